/*
 * Shared manager that stores each received message and notifies registered listeners in order.
 */
package com.easemob.chat;

import java.util.*;

// 聊天 SDK 的替身：存下消息并告诉监听者；没有已读接口，都算未读
public class EMChatManager
{
    public interface MessageListener
    {
        void onNewMessage(EMMessage message);
    }

    private static final EMChatManager instance = new EMChatManager();
    private final List<EMMessage> messages = new ArrayList<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    public static EMChatManager getInstance()
    {
        return instance;
    }

    public void registerMessageListener(MessageListener listener)
    {
        listeners.add(listener);
    }

    public void receiveMessage(EMMessage message)
    {
        messages.add(message);
        for (MessageListener listener : listeners)
            listener.onNewMessage(message);
    }

    public int getUnreadMsgsCount()
    {
        return messages.size();
    }
}
