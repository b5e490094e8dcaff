package com.au.calbelia.model.getui;

/**
 * 滚动通知
 */
public class NotificationMsgModel
{
    private int serveUserId;
    private String msg;
    private long displayTime;// 显示时长（毫秒）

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
