/*
 * Logs in again with the current user id. Success replaces and stores F.user; failure asks
 * MainActivity for its auto-login dialog.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.ui.activity.MainActivity;

public class AutoLoginTask extends BaseTask<MainActivity>
{
    public AutoLoginTask(MainActivity activity)
    {
        super(activity, "autoLogin");
    }

    @Override
    public void onSuccess(String data)
    {
        saveUser(data);
    }

    @Override
    public void onFailure(String msg)
    {
        activity.showAutoLoginDialog();
    }
}
