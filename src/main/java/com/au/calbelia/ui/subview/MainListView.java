package com.au.calbelia.ui.subview;

import android.view.*;
import android.widget.*;

import com.au.calbelia.R;
import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.widget.glide.GlideImageUtil;

import java.util.List;

// 首页两个列表共有的：加载标记，头像和昵称的行
public abstract class MainListView<T extends AttGirlFriendModel> extends LinearLayout
{
    protected final MainActivity activity;
    private final View loading;

    protected final ArrayAdapter<T> adapter = new ArrayAdapter<T>(getContext(), R.layout.item_girl, R.id.nick_name)
    {
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = super.getView(position, convertView, parent);
            T model = getItem(position);
            GlideImageUtil.setPhotoFast(activity, null, model.getFace(), (ImageView) row.findViewById(R.id.face), R.drawable.photo_default);
            ((TextView) row.findViewById(R.id.nick_name)).setText(model.getNickName());
            bindRow(row, model);
            return row;
        }
    };

    MainListView(MainActivity activity)
    {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_main_list, this);
        loading = findViewById(R.id.loading);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    protected abstract void request();

    protected void bindRow(View row, T model)
    {
    }

    public void startRefreshing()
    {
        loading.setVisibility(VISIBLE);
        request();
    }

    // type 为 0 时替换，其他追加
    public void setData(List<T> list, int type)
    {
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
