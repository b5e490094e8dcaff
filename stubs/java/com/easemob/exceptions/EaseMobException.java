package com.easemob.exceptions;

// 聊天服务 SDK 的替身：SDK 的异常
public class EaseMobException extends Exception
{
    public EaseMobException(String message)
    {
        super(message);
    }
}
