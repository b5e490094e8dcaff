/*
 * Holds app-wide state for the whole process. onCreate sets a static self reference, a single
 * RtcEngine is created on demand, a chat listener turns incoming messages into broadcasts, and a
 * heartbeat post repeats. Other classes reach it through getInstance, so none of it works before
 * onCreate has run. The heartbeat reposts itself on a main-thread Handler until endHeart removes
 * it.
 */
package com.au.calbelia;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.au.calbelia.net.okhttp.OkHttpUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

import io.agora.rtc.RtcEngine;

public class AiAiApplication extends Application
{
    private static AiAiApplication instance;
    /**
     * This flag is static, so the chat listener is registered at most once per process, however
     * often setHXBrocast is called.
     */
    private static boolean isHXBrocastSet;
    private RtcEngine rtcEngine;
    private final Handler handler = new Handler();
    /**
     * One Runnable instance is kept so that removeCallbacks matches the exact object that was
     * posted.
     */
    private final Runnable heart = this::heart;
    private boolean isHearBeating;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public static AiAiApplication getInstance()
    {
        return instance;
    }

    public void setRtcEngine(String appId)
    {
        // Only the first call creates the engine; a later call with another appId keeps the first
        // engine.
        if (rtcEngine == null)
            rtcEngine = RtcEngine.create(this, appId);
    }

    public RtcEngine getRtcEngine()
    {
        return rtcEngine;
    }

    public void setHXBrocast()
    {
        if (isHXBrocastSet)
            return;
        isHXBrocastSet = true;
        EMChatManager.getInstance().registerMessageListener(message ->
        {
            Intent intent = new Intent("com.au.calbelia.NEW_MESSAGE");
            try
            {
                // getStringAttribute throws when the message has no content attribute, which
                // leaves the NEW_MESSAGE action in place; when the attribute is present the
                // broadcast switches to NEED_EVALUATE and carries the message.
                message.getStringAttribute("content");
                intent = new Intent("com.au.calbelia.NEED_EVALUATE").putExtra("Message", message);
            }
            catch (EaseMobException e)
            {
            }
            getInstance().sendBroadcast(intent);
        });
    }

    private void heart()
    {
        OkHttpUtils.getInstance().post(this, "heart", null, "userId", F.user.getUserId());
        // Each run schedules the next one, giving one heart post every 30000 ms.
        handler.postDelayed(heart, 30000);
    }

    public void beginHeart()
    {
        // Stopping first means a second beginHeart call still leaves only one chain of posts.
        endHeart();
        isHearBeating = true;
        handler.post(heart);
    }

    public void endHeart()
    {
        handler.removeCallbacks(heart);
        isHearBeating = false;
    }

    public boolean isHearBeating()
    {
        return isHearBeating;
    }
}
