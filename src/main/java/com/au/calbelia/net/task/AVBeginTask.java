/*
 * Tells the server a call is starting, with the consumer, the server and the room number. On
 * success it joins the RtcEngine channel named after the room number, using the consuming user's
 * id. On failure it hands the message to an open Calling_Man_Activity, if there is one.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.AiAiApplication;
import com.au.calbelia.ui.activity.*;

public class AVBeginTask extends BaseTask<BaseActivity>
{
    /**
     * Kept from request so that onSuccess can read them.
     */
    private int consumedUserId, roomNum;

    public AVBeginTask(BaseActivity activity)
    {
        super(activity, "avBegin");
    }

    public void request(int consumedUserId, int serveUserId, int roomNum)
    {
        this.consumedUserId = consumedUserId;
        this.roomNum = roomNum;
        post("consumedUserId", consumedUserId, "serveUserId", serveUserId, "roomNum", roomNum);
    }

    @Override
    public void onSuccess(String data)
    {
        // getRtcEngine returns the engine only after setRtcEngine has created it.
        AiAiApplication.getInstance().getRtcEngine().joinChannel(String.valueOf(roomNum), consumedUserId);
    }

    @Override
    public void onFailure(String msg)
    {
        Calling_Man_Activity acc = (Calling_Man_Activity) BaseActivity.getActivity(Calling_Man_Activity.class);
        if (acc != null)
            acc.callFail(msg, false);
    }
}
