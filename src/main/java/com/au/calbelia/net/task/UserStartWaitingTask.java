package com.au.calbelia.net.task;

import com.au.calbelia.AiAiApplication;
import com.au.calbelia.F;
import com.au.calbelia.ui.activity.BaseActivity;

public class UserStartWaitingTask extends BaseTask<BaseActivity>
{
    public UserStartWaitingTask(BaseActivity activity)
    {
        super(activity);
    }

    public void request(int type)
    {
        post("startWaiting", "userId", F.user.getUserId());
    }

    @Override
    public void onSuccess(String data)
    {
        AiAiApplication.getInstance().beginHeart();
    }
}
