/*
 * Stores one UserModel as Gson JSON in a single-row SQLite table under id 1. Each call opens the
 * database and creates the table if needed, so no setup order is required. getUser returns null
 * until saveUser has run once.
 */
package com.au.calbelia.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.util.JsonUtil;
import com.google.gson.Gson;

public class UserDao
{
    private final Context context;

    private UserDao(Context context)
    {
        this.context = context;
    }

    public static UserDao getInstance(Context context)
    {
        return new UserDao(context);
    }

    private SQLiteDatabase open()
    {
        SQLiteDatabase db = context.openOrCreateDatabase("user.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY, json TEXT)");
        return db;
    }

    public UserModel getUser()
    {
        // The try block closes both the cursor and the database after the read.
        try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery("SELECT json FROM user WHERE id = 1", null))
        {
            return cursor.moveToFirst() ? JsonUtil.Json2T(cursor.getString(0), UserModel.class) : null;
        }
    }

    public void saveUser(UserModel user)
    {
        try (SQLiteDatabase db = open())
        {
            // REPLACE overwrites the row with id 1, so only the latest user is kept.
            db.execSQL("REPLACE INTO user (id, json) VALUES (1, ?)", new Object[]{new Gson().toJson(user)});
        }
    }
}
