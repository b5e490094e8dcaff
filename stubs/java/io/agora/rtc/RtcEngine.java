package io.agora.rtc;

import android.content.Context;

// 音视频 SDK 的替身：只记下加入的频道和用户
public class RtcEngine
{
    public String channel;
    public int uid;

    /**
     * Ignores both arguments, unlike Agora's create, which sets up the engine with the given app
     * ID.
     */
    public static RtcEngine create(Context context, String appId)
    {
        return new RtcEngine();
    }

    public void joinChannel(String channel, int uid)
    {
        this.channel = channel;
        this.uid = uid;
    }
}
