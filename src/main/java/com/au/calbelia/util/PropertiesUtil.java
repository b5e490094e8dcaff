/*
 * Typed access to the app's "properties" SharedPreferences. Each getInstance builds a new wrapper
 * over the same file and needs AiAiApplication.onCreate to have run first. Writes use apply, so
 * they show in memory at once and reach disk later.
 */
package com.au.calbelia.util;

import android.content.*;

import com.au.calbelia.AiAiApplication;

public class PropertiesUtil
{
    public enum SpKey
    {
        /**
         * The constant names are the stored keys, so renaming a constant leaves its saved value
         * under the old key.
         */
        ROOM_ID, HOT_LIST_TIP, AUTH_BEFORE, CONFIG
    }

    private final SharedPreferences sp = AiAiApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE);

    public static PropertiesUtil getInstance()
    {
        return new PropertiesUtil();
    }

    public int getInt(SpKey key, int defValue)
    {
        return sp.getInt(key.name(), defValue);
    }

    public boolean getBoolean(SpKey key, boolean defValue)
    {
        return getBoolean(key.name(), defValue);
    }

    /**
     * The String overload accepts keys outside SpKey.
     */
    public boolean getBoolean(String key, boolean defValue)
    {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(SpKey key, boolean value)
    {
        sp.edit().putBoolean(key.name(), value).apply();
    }

    public void setString(SpKey key, String value)
    {
        sp.edit().putString(key.name(), value).apply();
    }
}
