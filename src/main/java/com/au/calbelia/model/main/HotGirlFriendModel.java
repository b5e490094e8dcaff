package com.au.calbelia.model.main;

/**
 * 热门列表的一行
 */
public class HotGirlFriendModel extends AttGirlFriendModel
{
    private int state;// 0 离线，1 在线，2 通话中
    private String video;

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getVideo()
    {
        return video;
    }
}
