package com.au.calbelia.ui.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.au.calbelia.R;
import com.au.calbelia.model.main.BannerModel;
import com.au.calbelia.model.main.HotGirlFriendModel;
import com.au.calbelia.net.task.HotListTask;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.widget.glide.GlideImageUtil;

import java.util.List;

/**
 * 热门列表：上面是广告图和视频
 */
public class MainHotListView extends MainListView<HotGirlFriendModel>
{
    private final LinearLayout banners;
    private final VideoView video;
    private final String[] states;
    private String videoUrl;

    public MainHotListView(MainActivity activity)
    {
        super(activity);
        banners = (LinearLayout) findViewById(R.id.banners);
        video = (VideoView) findViewById(R.id.video);
        states = getResources().getStringArray(R.array.girl_state);
    }

    @Override
    protected void request()
    {
        new HotListTask(activity).request(1, 0);
    }

    @Override
    protected void bindRow(View row, HotGirlFriendModel model)
    {
        ((TextView) row.findViewById(R.id.state)).setText(states[model.getState()]);
    }

    public void refreshGirlsState(int state, int position)
    {
        data.get(position).setState(state);
        adapter.notifyDataSetChanged();
    }

    public void setBanners(List<BannerModel> list)
    {
        banners.removeAllViews();
        int height = (int) (80 * getResources().getDisplayMetrics().density);
        for (BannerModel banner : list)
        {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banners.addView(image, new LinearLayout.LayoutParams(0, height, 1));
            GlideImageUtil.setPhotoFast(activity, null, banner.getImage(), image, R.drawable.photo_default);
        }
        banners.setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }

    // 播放第一个有视频的女生的视频
    public void startVideo()
    {
        for (HotGirlFriendModel girl : data)
        {
            if (!TextUtils.isEmpty(girl.getVideo()))
            {
                videoUrl = girl.getVideo();
                video.setVisibility(VISIBLE);
                video.setVideoPath(videoUrl);
                video.start();
                return;
            }
        }
    }

    public void resumeVideo()
    {
        if (videoUrl != null)
            video.start();
    }

    public void stopVideo()
    {
        video.pause();
    }
}
