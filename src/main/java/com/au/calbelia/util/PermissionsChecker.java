package com.au.calbelia.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker
{
    private final Context context;

    public PermissionsChecker(Context context)
    {
        this.context = context;
    }

    public boolean lacksPermissions(String... permissions)
    {
        for (String permission : permissions)
        {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }
}
