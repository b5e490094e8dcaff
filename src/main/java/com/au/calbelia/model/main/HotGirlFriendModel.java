/*
 * Adds to the followed-list entry a state index, which can be changed after parsing, and a video
 * URL.
 */
package com.au.calbelia.model.main;

public class HotGirlFriendModel extends AttGirlFriendModel
{
    private int state;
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
