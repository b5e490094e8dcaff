/*
 * Posts the user id to the sendMedia endpoint and ignores the reply.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.ui.activity.BaseActivity;

public class SendMediaTask extends BaseTask<BaseActivity>
{
    public SendMediaTask(BaseActivity activity)
    {
        super(activity, "sendMedia");
    }
}
