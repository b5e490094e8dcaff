/*
 * Message that keeps string attributes in a Bundle, the only state it writes to a Parcel.
 */
package com.easemob.chat;

import android.os.*;

import com.easemob.exceptions.EaseMobException;

// 聊天 SDK 的替身：带字符串属性的消息
public class EMMessage implements Parcelable
{
    private Bundle attributes = new Bundle();

    public void setAttribute(String name, String value)
    {
        attributes.putString(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException
    {
        String value = attributes.getString(name);
        if (value == null)
            throw new EaseMobException(name);
        return value;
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
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>()
    {
        @Override
        public EMMessage createFromParcel(Parcel in)
        {
            EMMessage message = new EMMessage();
            message.attributes = in.readBundle();
            return message;
        }

        @Override
        public EMMessage[] newArray(int size)
        {
            return new EMMessage[size];
        }
    };
}
