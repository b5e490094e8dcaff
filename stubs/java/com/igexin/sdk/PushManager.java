package com.igexin.sdk;

import android.content.Context;

// 推送 SDK 的替身：只记下别名
public class PushManager
{
    private static final PushManager instance = new PushManager();
    public String alias;

    public static PushManager getInstance()
    {
        return instance;
    }

    /**
     * Empty here, unlike the real push SDK, whose initialize starts its push service.
     */
    public void initialize(Context context)
    {
    }

    public void bindAlias(Context context, String alias)
    {
        this.alias = alias;
    }
}
