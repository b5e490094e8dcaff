/*
 * Static globals shared across the app: the server base URL, current users, the version code and
 * shared collections.
 */
package com.au.calbelia;

import com.au.calbelia.model.getui.NotificationMsgModel;
import com.au.calbelia.model.user.UserModel;

import java.util.*;

public class F
{
    /**
     * Endpoint names are appended to this directly, so it must end with a slash.
     */
    public static String HOST = "http://127.0.0.1:8080/";
    public static UserModel user, user_consumed, user_serve;
    public static int versionCode;
    public static Map<Integer, Boolean> attenMap = new HashMap<>();
    public static List<NotificationMsgModel> msgs = new ArrayList<>();
}
