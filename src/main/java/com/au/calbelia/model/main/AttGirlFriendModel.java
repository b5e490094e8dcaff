package com.au.calbelia.model.main;

/**
 * 关注列表的一行
 */
public class AttGirlFriendModel
{
    private int userId;
    private String nickName;
    private String face;

    public String getNickName()
    {
        return nickName;
    }

    public String getFace()
    {
        return face;
    }
}
