package com.au.calbelia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// 申请权限：全部允许返回 0，有拒绝的返回 1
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
