package com.au.calbelia;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.au.calbelia.net.okhttp.OkHttpUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import io.agora.rtc.RtcEngine;

public class AiAiApplication extends Application
{
    private static AiAiApplication instance;

    // 聊天管理器是全局的，消息转发只注册一次
    private static boolean isHXBrocastSet = false;

    private RtcEngine rtcEngine;

    private final Handler heartHandler = new Handler(Looper.getMainLooper());

    private boolean isHearBeating = false;

    // 心跳：每 30 秒发一次
    private final Runnable heart = new Runnable()
    {
        @Override
        public void run()
        {
            OkHttpUtils.getInstance().post(AiAiApplication.this, "heart", null, "userId", F.user.getUserId());
            heartHandler.postDelayed(this, 30 * 1000);
        }
    };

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
        if (rtcEngine == null)
            rtcEngine = RtcEngine.create(this, appId);
    }

    public RtcEngine getRtcEngine()
    {
        return rtcEngine;
    }

    // 把聊天消息转成广播：带 content 的是视频结束后需要评价的消息
    public void setHXBrocast()
    {
        if (isHXBrocastSet)
            return;
        isHXBrocastSet = true;
        EMChatManager.getInstance().registerMessageListener(new EMChatManager.MessageListener()
        {
            @Override
            public void onNewMessage(EMMessage message)
            {
                Intent intent;
                try
                {
                    message.getStringAttribute("content");
                    intent = new Intent("com.au.calbelia.NEED_EVALUATE").putExtra("Message", message);
                }
                catch (EaseMobException e)
                {
                    intent = new Intent("com.au.calbelia.NEW_MESSAGE");
                }
                getInstance().sendBroadcast(intent);
            }
        });
    }

    public void beginHeart()
    {
        heartHandler.removeCallbacks(heart);
        isHearBeating = true;
        heartHandler.post(heart);
    }

    public void endHeart()
    {
        heartHandler.removeCallbacks(heart);
        isHearBeating = false;
    }

    public boolean isHearBeating()
    {
        return isHearBeating;
    }
}
