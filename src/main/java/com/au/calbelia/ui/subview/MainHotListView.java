/*
 * Hot-list variant of the followed list: rows add a state label, banners fill a header row, and
 * one entry's video can play. The field initializers below run after the super constructor has
 * inflated the layout, so findViewById already finds the banner and video views.
 */
package com.au.calbelia.ui.subview;

import android.text.TextUtils;
import android.widget.*;

import com.au.calbelia.R;
import com.au.calbelia.model.main.*;
import com.au.calbelia.net.task.HotListTask;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.widget.glide.GlideImageUtil;

import java.util.List;

public class MainHotListView extends MainAttenListView<HotGirlFriendModel>
{
    private final LinearLayout banners = (LinearLayout) findViewById(R.id.banners);
    private final VideoView video = (VideoView) findViewById(R.id.video);
    /**
     * Labels indexed by the state value; text() reads them.
     */
    private final String[] states = getResources().getStringArray(R.array.girl_state);
    private String videoUrl;

    public MainHotListView(MainActivity activity)
    {
        super(activity);
    }

    @Override
    protected void request()
    {
        new HotListTask(activity).request(1, 0);
    }

    @Override
    protected String text(HotGirlFriendModel model)
    {
        // Two spaces separate name and label, and a null nickname prints as null: state 2 with no
        // nickname gives "null", two spaces, then label 2.
        return model.getNickName() + "  " + states[model.getState()];
    }

    public void refreshGirlsState(int state, int position)
    {
        // position indexes the adapter; notifyDataSetChanged redraws the rows with the new label.
        adapter.getItem(position).setState(state);
        adapter.notifyDataSetChanged();
    }

    public void setBanners(List<BannerModel> list)
    {
        banners.removeAllViews();
        for (BannerModel banner : list)
        {
            ImageView image = new ImageView(activity);
            // Width 0 with weight 1 splits the row evenly between the banners, each 200 pixels
            // high.
            banners.addView(image, new LinearLayout.LayoutParams(0, 200, 1));
            GlideImageUtil.setPhotoFast(activity, null, banner.getImage(), image, R.drawable.photo_default);
        }
    }

    public void startVideo()
    {
        // Plays the first entry whose video URL is not empty and stops there. If none has one,
        // videoUrl holds the last entry's empty or null value, or keeps its earlier value when the
        // list is empty.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            videoUrl = adapter.getItem(i).getVideo();
            if (!TextUtils.isEmpty(videoUrl))
            {
                video.setVisibility(VISIBLE);
                video.setVideoPath(videoUrl);
                video.start();
                return;
            }
        }
    }

    public void resumeVideo()
    {
        // Restarts playback only when videoUrl holds a URL.
        if (!TextUtils.isEmpty(videoUrl))
            video.start();
    }

    public void stopVideo()
    {
        video.pause();
    }
}
