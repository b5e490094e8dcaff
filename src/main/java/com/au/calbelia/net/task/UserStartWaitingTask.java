package com.au.calbelia.net.task;

import com.au.calbelia.AiAiApplication;
import com.au.calbelia.F;
import com.au.calbelia.ui.activity.BaseActivity;

/**
 * 已认证用户开始等待接听，成功后开始心跳
 */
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
