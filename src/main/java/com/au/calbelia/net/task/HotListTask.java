/*
 * Fetches a page of the hot list without a user id. It hands the parsed entries and the caller's
 * type to MainActivity and ends the loading state after either outcome.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.model.main.HotGirlFriendModel;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.util.JsonUtil;

import java.util.Arrays;

public class HotListTask extends BaseTask<MainActivity>
{
    private int type;

    public HotListTask(MainActivity activity)
    {
        super(activity, "hotList");
    }

    public void request(int page, int type)
    {
        // type is kept for the reply handling and is not sent.
        this.type = type;
        post("page", page);
    }

    @Override
    public void onSuccess(String data)
    {
        activity.setHotData(Arrays.asList(JsonUtil.Json2T(data, HotGirlFriendModel[].class)), type);
        activity.completeHotRequest();
    }

    @Override
    public void onFailure(String msg)
    {
        activity.completeHotRequest();
    }
}
