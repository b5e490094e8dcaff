/*
 * Gson-filled list entry with a user id, nickname and face image URL; only the last two have
 * getters.
 */
package com.au.calbelia.model.main;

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
