package com.au.calbelia.widget.glide;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideImageUtil
{
    // 加载中、出错或没有地址时显示 placeholder；有 fragment 时跟随它的生命周期
    public static void setPhotoFast(Context context, Fragment fragment, String url, ImageView imageView, int placeholder)
    {
        RequestManager manager = fragment != null ? Glide.with(fragment) : Glide.with(context);
        manager.load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
