/*
 * Tells the server the user has started waiting and, on success, starts the heartbeat, restarting
 * it if it was already running.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.AiAiApplication;
import com.au.calbelia.ui.activity.BaseActivity;

public class UserStartWaitingTask extends BaseTask<BaseActivity>
{
    public UserStartWaitingTask(BaseActivity activity)
    {
        super(activity, "startWaiting");
    }

    @Override
    public void onSuccess(String data)
    {
        AiAiApplication.getInstance().beginHeart();
    }
}
