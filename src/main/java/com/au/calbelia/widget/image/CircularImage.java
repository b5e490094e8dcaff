/*
 * ImageView clipped to an oval: the oval background supplies the outline, and setClipToOutline
 * crops drawing to that shape.
 */
package com.au.calbelia.widget.image;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImage extends ImageView
{
    public CircularImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackground(new ShapeDrawable(new OvalShape()));
        setClipToOutline(true);
    }
}
