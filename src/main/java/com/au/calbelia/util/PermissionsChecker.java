/*
 * Checks, against the given context, whether any listed permission is not granted; with no names
 * given it returns false.
 */
package com.au.calbelia.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionsChecker
{
    private final Context context;

    public PermissionsChecker(Context context)
    {
        this.context = context;
    }

    public boolean lacksPermissions(String... permissions)
    {
        return Arrays.stream(permissions).anyMatch(permission -> context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED);
    }
}
