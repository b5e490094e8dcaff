/*
 * Asks the server for the user's auth state. Success replaces and stores the user, then broadcasts
 * CHANGE_MAIN_AUTH_BTN; failure shows the message in a toast.
 */
package com.au.calbelia.net.task;

import android.content.Intent;

import com.au.calbelia.ui.activity.BaseActivity;

public class AuthCheckTask extends BaseTask<BaseActivity>
{
    public AuthCheckTask(BaseActivity activity)
    {
        super(activity, "authCheck");
    }

    @Override
    public void onSuccess(String data)
    {
        saveUser(data);
        activity.sendBroadcast(new Intent("com.au.calbelia.CHANGE_MAIN_AUTH_BTN"));
    }

    @Override
    public void onFailure(String msg)
    {
        activity.showCustomToast(msg);
    }
}
