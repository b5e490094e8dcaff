/*
 * Converts an auth state to its ordinal and back; an index outside 0 to 3 gives null.
 */
package com.au.calbelia.enums;

public enum AuthStateEnum
{
    NOT_AUTH, AUTHING, AUTH, AUTH_FAIL;

    public int getType()
    {
        return ordinal();
    }

    public static AuthStateEnum getType(int type)
    {
        return type >= 0 && type < values().length ? values()[type] : null;
    }
}
