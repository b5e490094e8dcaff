/*
 * Base activity that keeps a static list of live instances: each is added in onCreate and removed
 * in onDestroy. Tasks use the list to find an activity by class, and clearAll uses it to finish
 * them all. It also offers a toast, a reusable non-cancelable freeze dialog whose button calls
 * clearAll, and a recharge notice.
 */
package com.au.calbelia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.au.calbelia.widget.dialog.NormalDialog;

import java.util.*;

public class BaseActivity extends Activity
{
    /**
     * Static, so it outlives any one activity; an entry leaves only through onDestroy.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();
    private NormalDialog freezeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        activities.remove(this);
    }

    public static BaseActivity getActivity(Class<? extends BaseActivity> cls)
    {
        // The class must match exactly, so a subclass instance does not match its parent class;
        // the earliest registered match wins.
        return activities.stream().filter(activity -> activity.getClass() == cls).findFirst().orElse(null);
    }

    public static void clearAll()
    {
        // Iterates over a copy, so removals from onDestroy cannot disturb the loop.
        new ArrayList<>(activities).forEach(Activity::finish);
    }

    public void showCustomToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showFreezeDialog()
    {
        // Built once per activity and then reused; together with the isShowing check, repeated
        // calls show at most one freeze dialog.
        if (freezeDialog == null)
        {
            freezeDialog = new NormalDialog(this).builder().setMsgCenter().setMsg("账号已被冻结", false).setCancelable(false).setPositiveButton("退出", v -> clearAll());
        }
        if (!freezeDialog.isShowing())
            freezeDialog.show();
    }

    public void dismissFreezeDialog()
    {
        if (freezeDialog != null)
            freezeDialog.dismiss();
    }

    public void showRechargeDialog()
    {
        new NormalDialog(this).builder().setMsgCenter().setMsg("金币不足，请充值", false).setPositiveButton("知道了", v -> { }).show();
    }
}
