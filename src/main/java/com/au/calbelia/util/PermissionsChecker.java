package com.au.calbelia.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检测
 */
public class PermissionsChecker
{
    private final Context mContext;

    public PermissionsChecker(Context context)
    {
        mContext = context.getApplicationContext();
    }

    // 缺少其中任何一个权限时返回 true
    public boolean lacksPermissions(String... permissions)
    {
        for (String permission : permissions)
        {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }
}
