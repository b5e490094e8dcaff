/*
 * Fetches one page of followed entries for the current user and passes them to MainActivity
 * together with the type saved at request time. completeAttenRequest runs after both success and
 * failure, so the loading view is hidden in both cases.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.F;
import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.util.JsonUtil;

import java.util.Arrays;

public class AttenListTask extends BaseTask<MainActivity>
{
    private int type;

    public AttenListTask(MainActivity activity)
    {
        super(activity, "attenList");
    }

    public void request(int page, int type)
    {
        // type is never sent to the server; it only travels back to setAttenData.
        this.type = type;
        post("userId", F.user.getUserId(), "page", page);
    }

    @Override
    public void onSuccess(String data)
    {
        activity.setAttenData(Arrays.asList(JsonUtil.Json2T(data, AttGirlFriendModel[].class)), type);
        activity.completeAttenRequest();
    }

    @Override
    public void onFailure(String msg)
    {
        activity.completeAttenRequest();
    }
}
