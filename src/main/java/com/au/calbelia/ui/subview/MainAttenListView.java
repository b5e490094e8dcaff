/*
 * Inflates a layout with a loading view and a ListView, bound to an ArrayAdapter whose rows show a
 * face image and the text from text(). startRefreshing shows the loading view and calls request(),
 * which MainHotListView overrides. setData fills the adapter and completeRequest hides the loading
 * view, so subclasses change only the request and the row text.
 */
package com.au.calbelia.ui.subview;

import android.view.*;
import android.widget.*;

import com.au.calbelia.R;
import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.net.task.AttenListTask;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.widget.glide.GlideImageUtil;

import java.util.List;

// 关注列表，也是热门列表的公共部分
public class MainAttenListView<T extends AttGirlFriendModel> extends LinearLayout
{
    protected final MainActivity activity;
    private final View loading;

    /**
     * This field initializer runs after super(activity), so getContext() is set but activity is
     * still null; that is fine because activity is read only later, in getView.
     */
    protected final ArrayAdapter<T> adapter = new ArrayAdapter<T>(getContext(), android.R.layout.activity_list_item, android.R.id.text1)
    {
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = super.getView(position, convertView, parent);
            // Loads each row's face URL through Glide, using the default photo both as the
            // placeholder and as the error image.
            GlideImageUtil.setPhotoFast(activity, null, getItem(position).getFace(), (ImageView) row.findViewById(android.R.id.icon), R.drawable.photo_default);
            ((TextView) row.findViewById(android.R.id.text1)).setText(text(getItem(position)));
            return row;
        }
    };

    public MainAttenListView(MainActivity activity)
    {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_main_list, this);
        loading = findViewById(R.id.loading);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    protected void request()
    {
        // Always asks for page 1 with type 0, which setData treats as a replacement.
        new AttenListTask(activity).request(1, 0);
    }

    protected String text(T model)
    {
        return model.getNickName();
    }

    public void startRefreshing()
    {
        loading.setVisibility(VISIBLE);
        request();
    }

    public void setData(List<T> list, int type)
    {
        // Type 0 clears the adapter first, so a refresh replaces the list; any other type appends,
        // so two rows plus one appended row make three.
        if (type == 0)
            adapter.clear();
        adapter.addAll(list);
    }

    public void completeRequest()
    {
        loading.setVisibility(GONE);
    }

    public boolean hasData()
    {
        return !adapter.isEmpty();
    }
}
