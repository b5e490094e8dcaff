/*
 * Wraps a shared OkHttp client that sends form POSTs to F.HOST plus an endpoint. post builds the
 * form from alternating name/value arguments, tags the call so cancelTag can find it, and enqueues
 * it. The reply envelope becomes success with the data field as raw JSON text, or failure with the
 * server's msg or a fixed local message. The result is delivered on the main thread, and only if a
 * callback was given and the call was not canceled.
 */
package com.au.calbelia.net.okhttp;

import android.os.*;

import com.au.calbelia.F;
import com.google.gson.*;

import java.io.IOException;
import java.util.*;

import okhttp3.*;

// 回复 {"code":0,"msg":"…","data":…}，code 为 0 是成功
public class OkHttpUtils
{
    /**
     * Both methods default to doing nothing, so a task overrides only the outcome it needs.
     */
    public interface Callback
    {
        default void onSuccess(String data)
        {
        }

        default void onFailure(String msg)
        {
        }
    }

    private static final OkHttpUtils instance = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance()
    {
        return instance;
    }

    public void post(Object tag, String endpoint, Callback callback, Object... form)
    {
        FormBody.Builder body = new FormBody.Builder();
        // form alternates names and values: ("userId", 7, "page", 1) becomes userId=7&page=1. Each
        // part goes through toString, so a null value or an odd count throws here, before anything
        // is sent.
        for (int i = 0; i < form.length; i += 2)
            body.add(form[i].toString(), form[i + 1].toString());
        client.newCall(new Request.Builder().url(F.HOST + endpoint).tag(tag).post(body.build()).build()).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                deliver(call, callback, false, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try
                {
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement data = json.get("data");
                    // If data is missing or JSON null, null is passed on; otherwise its JSON text
                    // is passed, so data:[{state:1}] arrives as [{"state":1}].
                    if (json.get("code").getAsInt() == 0)
                        deliver(call, callback, true, data == null || data.isJsonNull() ? null : data.toString());
                    else
                        deliver(call, callback, false, json.get("msg").getAsString());
                }
                catch (RuntimeException e)
                {
                    // Gson throws a RuntimeException for a body that is not a JSON object, has no
                    // code, or has a nonzero code without msg; all of these end in the same fixed
                    // message.
                    deliver(call, callback, false, "数据错误");
                }
            }
        });
    }

    // 在主线程回调，已取消的不回调
    private void deliver(Call call, Callback callback, boolean success, String result)
    {
        // OkHttp calls back on a worker thread, so the result is posted to the main looper. The
        // cancel check runs at that point, so a tag canceled after the reply arrived but before
        // delivery still suppresses the callback.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (callback == null || call.isCanceled())
                return;
            if (success)
                callback.onSuccess(result);
            else
                callback.onFailure(result);
        });
    }

    public void cancelTag(Object tag)
    {
        // Queued and running calls are gathered together, so a tag cancels a call whether or not
        // it has started.
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        // Tags are compared with equals; BaseTask passes the owning activity as the tag.
        calls.stream().filter(call -> tag.equals(call.request().tag())).forEach(Call::cancel);
    }
}
