package com.au.calbelia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.au.calbelia.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：记录打开的界面
 */
public class BaseActivity extends Activity
{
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

    // 打开的该类界面，没有时为 null
    public static BaseActivity getActivity(Class<? extends BaseActivity> cls)
    {
        for (BaseActivity activity : activities)
        {
            if (activity.getClass() == cls)
                return activity;
        }
        return null;
    }

    // 关闭所有界面
    public static void clearAll()
    {
        for (BaseActivity activity : new ArrayList<>(activities))
            activity.finish();
    }

    public void showCustomToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 账号被冻结
    public void showFreezeDialog()
    {
        if (freezeDialog == null)
        {
            freezeDialog = new NormalDialog(this).builder().setMsgCenter().setMsg("您的账号已被冻结", false).setCancelable(false).setPositiveButton("退出", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    clearAll();
                }
            });
        }
        if (!freezeDialog.isShowing())
            freezeDialog.show();
    }

    public void dismissFreezeDialog()
    {
        if (freezeDialog != null)
            freezeDialog.dismiss();
    }

    // 金币不足
    public void showRechargeDialog()
    {
        new NormalDialog(this).builder().setMsgCenter().setMsg("您的金币不足，请充值", false).setPositiveButton("知道了", null).show();
    }
}
