/*
 * Fetches configuration for the current user and stores the raw data JSON under the CONFIG
 * preference; a failure leaves the stored value as it was.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.ui.activity.BaseActivity;
import com.au.calbelia.util.PropertiesUtil;

public class ConfigTask extends BaseTask<BaseActivity>
{
    public ConfigTask(BaseActivity activity)
    {
        super(activity, "config");
    }

    @Override
    public void onSuccess(String data)
    {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.CONFIG, data);
    }
}
