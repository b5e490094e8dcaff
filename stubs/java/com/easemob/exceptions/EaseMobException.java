/*
 * Checked exception carrying only a message.
 */
package com.easemob.exceptions;

// 聊天 SDK 的替身：异常
public class EaseMobException extends Exception
{
    public EaseMobException(String message)
    {
        super(message);
    }
}
