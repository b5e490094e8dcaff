/*
 * Gson-filled notification with a serving user id, a message text and a display time, exposed
 * through getters only.
 */
package com.au.calbelia.model.getui;

public class NotificationMsgModel
{
    private int serveUserId;
    private String msg;
    private long displayTime;

    public int getServeUserId()
    {
        return serveUserId;
    }

    public String getMsg()
    {
        return msg;
    }

    public long getDisplayTime()
    {
        return displayTime;
    }
}
