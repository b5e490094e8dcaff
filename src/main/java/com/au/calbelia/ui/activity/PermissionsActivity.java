/*
 * Requests the given runtime permissions as soon as it is created, then finishes with result 0
 * when every one was granted and 1 when any was denied. Callers start it with
 * startActivityForResult, which passes the permission names as an extra, and then read the result
 * code.
 */
package com.au.calbelia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;

public class PermissionsActivity extends BaseActivity
{
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions)
    {
        activity.startActivityForResult(new Intent(activity, PermissionsActivity.class).putExtra("permissions", permissions), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // An empty results array counts as granted, because anyMatch on nothing is false and gives
        // 0; {0, -1, 0} gives 1.
        setResult(Arrays.stream(grantResults).anyMatch(grant -> grant != PackageManager.PERMISSION_GRANTED) ? 1 : 0);
        finish();
    }
}
