/*
 * A single shared Gson instance that parses JSON text into the given class.
 */
package com.au.calbelia.util;

import com.google.gson.Gson;

public class JsonUtil
{
    private static final Gson gson = new Gson();

    public static <T> T Json2T(String json, Class<T> cls)
    {
        return gson.fromJson(json, cls);
    }
}
