/*
 * Gson-filled user record with getters only. phone starts as an empty string, so a reply that
 * omits phone leaves it empty rather than null.
 */
package com.au.calbelia.model.user;

public class UserModel
{
    private int userId;
    private String phone = "";
    private String face;
    private int sex;
    private int auth;
    private boolean freeze;

    public int getUserId()
    {
        return userId;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getFace()
    {
        return face;
    }

    public int getSex()
    {
        return sex;
    }

    public int getAuth()
    {
        return auth;
    }

    public boolean isFreeze()
    {
        return freeze;
    }
}
