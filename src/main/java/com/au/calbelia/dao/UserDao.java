package com.au.calbelia.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.util.JsonUtil;
import com.google.gson.Gson;

/**
 * 已登录用户（一张表，一行）
 */
public class UserDao extends SQLiteOpenHelper
{
    private UserDao(Context context)
    {
        super(context.getApplicationContext(), "user.db", null, 1);
    }

    public static UserDao getInstance(Context context)
    {
        return new UserDao(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public UserModel getUser()
    {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.rawQuery("SELECT json FROM user WHERE id = ?", new String[]{"1"}))
        {
            return cursor.moveToFirst() ? JsonUtil.Json2T(cursor.getString(0), UserModel.class) : null;
        }
    }

    public void saveUser(UserModel user)
    {
        try (SQLiteDatabase db = getWritableDatabase())
        {
            db.execSQL("REPLACE INTO user (id, json) VALUES (1, ?)", new Object[]{new Gson().toJson(user)});
        }
    }
}
