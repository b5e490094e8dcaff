package com.au.calbelia.ui.subview;

import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.net.task.AttenListTask;
import com.au.calbelia.ui.activity.MainActivity;

public class MainAttenListView extends MainListView<AttGirlFriendModel>
{
    public MainAttenListView(MainActivity activity)
    {
        super(activity);
    }

    @Override
    protected void request()
    {
        new AttenListTask(activity).request(1, 0);
    }
}
