package com.au.calbelia.ui.subview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.au.calbelia.R;
import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.widget.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页两个列表的公共部分：加载标记，头像和昵称的列表
 */
public abstract class MainListView<T extends AttGirlFriendModel> extends LinearLayout
{
    protected final MainActivity activity;
    protected final List<T> data = new ArrayList<>();
    private final TextView loading;

    protected final BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int position)
        {
            return data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_girl, parent, false);
            T model = data.get(position);
            GlideImageUtil.setPhotoFast(activity, null, model.getFace(), (ImageView) convertView.findViewById(R.id.face), R.drawable.photo_default);
            ((TextView) convertView.findViewById(R.id.nick_name)).setText(model.getNickName());
            bindRow(convertView, model);
            return convertView;
        }
    };

    MainListView(MainActivity activity)
    {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_main_list, this);
        loading = (TextView) findViewById(R.id.loading);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    // 请求第一页
    protected abstract void request();

    // 行中头像和昵称以外的内容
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
            data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void completeRequest()
    {
        loading.setVisibility(GONE);
    }

    public boolean hasData()
    {
        return !data.isEmpty();
    }
}
