package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天服务 SDK 的替身（聊天服务器在这里没有）：保存收到的消息，统计未读数，把新消息告诉登记的监听者。
 * 聊天服务器那一端通过 receiveMessage 把消息交给它。
 */
public class EMChatManager
{
    public interface MessageListener
    {
        void onNewMessage(EMMessage message);
    }

    private static EMChatManager instance;

    private final List<EMMessage> messages = new ArrayList<>();

    private final List<MessageListener> listeners = new ArrayList<>();

    public static synchronized EMChatManager getInstance()
    {
        if (instance == null)
            instance = new EMChatManager();
        return instance;
    }

    public synchronized void registerMessageListener(MessageListener listener)
    {
        listeners.add(listener);
    }

    // 聊天服务器一端收到一条发给本用户的消息
    public void receiveMessage(EMMessage message)
    {
        List<MessageListener> current;
        synchronized (this)
        {
            messages.add(message);
            current = new ArrayList<>(listeners);
        }
        for (MessageListener listener : current)
            listener.onNewMessage(message);
    }

    public synchronized int getUnreadMsgsCount()
    {
        int count = 0;
        for (EMMessage message : messages)
        {
            if (message.isUnread())
                count++;
        }
        return count;
    }
}
