package com.easemob.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

/**
 * 聊天服务 SDK 的替身：一条消息，带字符串属性，可放进 Intent 传递。
 */
public class EMMessage implements Parcelable
{
    private final Bundle attributes;
    private boolean unread = true;

    public EMMessage()
    {
        attributes = new Bundle();
    }

    private EMMessage(Parcel in)
    {
        attributes = in.readBundle(getClass().getClassLoader());
        unread = in.readInt() == 1;
    }

    public void setAttribute(String name, String value)
    {
        attributes.putString(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException
    {
        String value = attributes.getString(name);
        if (value == null)
            throw new EaseMobException("attribute " + name + " not found");
        return value;
    }

    public boolean isUnread()
    {
        return unread;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeBundle(attributes);
        dest.writeInt(unread ? 1 : 0);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>()
    {
        @Override
        public EMMessage createFromParcel(Parcel in)
        {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size)
        {
            return new EMMessage[size];
        }
    };
}
