package com.au.calbelia;

import com.au.calbelia.model.getui.NotificationMsgModel;
import com.au.calbelia.model.user.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局数据
 */
public class F
{
    // 服务器地址，测试和启动时可改
    public static String HOST = "http://127.0.0.1:8080/";

    public static UserModel user;
    public static UserModel user_consumed;// 呼叫方
    public static UserModel user_serve;// 被呼叫方

    public static int versionCode;

    public static Map<Integer, Boolean> attenMap = new HashMap<>();

    // 滚动通知
    public static List<NotificationMsgModel> msgs = new ArrayList<>();
}
