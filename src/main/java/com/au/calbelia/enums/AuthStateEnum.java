package com.au.calbelia.enums;

/**
 * 认证状态
 */
public enum AuthStateEnum
{
    NOT_AUTH(0), AUTHING(1), AUTH(2), AUTH_FAIL(3);

    private final int type;

    AuthStateEnum(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public static AuthStateEnum getType(int type)
    {
        for (AuthStateEnum state : values())
        {
            if (state.type == type)
                return state;
        }
        return null;
    }
}
