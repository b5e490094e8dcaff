/*
 * Loads an image URL into an ImageView through Glide, scoped to the fragment when one is given and
 * otherwise to the context. One drawable is shown both while loading and on error.
 */
package com.au.calbelia.widget.glide;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageUtil
{
    public static void setPhotoFast(Context context, Fragment fragment, String url, ImageView imageView, int placeholder)
    {
        (fragment != null ? Glide.with(fragment) : Glide.with(context)).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
