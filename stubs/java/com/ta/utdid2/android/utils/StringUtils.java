/*
 * Null-or-empty string check.
 */
package com.ta.utdid2.android.utils;

// 设备标识 SDK 里字符串工具的替身
public class StringUtils
{
    public static boolean isEmpty(String str)
    {
        return str == null || str.isEmpty();
    }
}
