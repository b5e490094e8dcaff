package com.au.calbelia.net.task;

import com.au.calbelia.F;
import com.au.calbelia.ui.activity.BaseActivity;

public class SendMediaTask extends BaseTask<BaseActivity>
{
    public SendMediaTask(BaseActivity activity)
    {
        super(activity);
    }

    public void request(int type)
    {
        post("sendMedia", "userId", F.user.getUserId());
    }
}
