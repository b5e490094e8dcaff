package com.au.calbelia.net.task;

import com.au.calbelia.F;
import com.au.calbelia.ui.activity.BaseActivity;
import com.au.calbelia.util.PropertiesUtil;

public class ConfigTask extends BaseTask<BaseActivity>
{
    public ConfigTask(BaseActivity activity)
    {
        super(activity);
    }

    public void request(int type)
    {
        post("config", "userId", F.user.getUserId());
    }

    @Override
    public void onSuccess(String data)
    {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.CONFIG, data);
    }
}
