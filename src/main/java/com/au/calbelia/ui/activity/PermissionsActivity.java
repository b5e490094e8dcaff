package com.au.calbelia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
        int result = 0;
        for (int grant : grantResults)
        {
            if (grant != 0)
                result = 1;
        }
        setResult(result);
        finish();
    }
}
