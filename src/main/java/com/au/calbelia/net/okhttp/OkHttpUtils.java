package com.au.calbelia.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.au.calbelia.F;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单 POST 到 F.HOST + 接口名，回复 {"code":0,"msg":"…","data":…}，code 为 0 表示成功
 */
public class OkHttpUtils
{
    // 在主线程回调
    public interface Callback
    {
        void onSuccess(String data);

        void onFailure(String msg);
    }

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance()
    {
        if (instance == null)
            instance = new OkHttpUtils();
        return instance;
    }

    // form 依次为 键, 值, 键, 值...
    public void post(Object tag, String endpoint, final Callback callback, Object... form)
    {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2)
            body.add(String.valueOf(form[i]), String.valueOf(form[i + 1]));
        Request request = new Request.Builder().url(F.HOST + endpoint).tag(tag).post(body.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                deliver(call, callback, false, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                boolean success = false;
                String result = "数据错误";
                try
                {
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    success = json.get("code").getAsInt() == 0;
                    JsonElement value = json.get(success ? "data" : "msg");
                    if (value != null && !value.isJsonNull())
                        result = success ? value.toString() : value.getAsString();
                    else if (success)
                        result = null;
                }
                catch (RuntimeException e)
                {
                    success = false;
                }
                deliver(call, callback, success, result);
            }
        });
    }

    // 取消的请求不再回调
    private void deliver(final Call call, final Callback callback, final boolean success, final String result)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback == null || call.isCanceled())
                    return;
                if (success)
                    callback.onSuccess(result);
                else
                    callback.onFailure(result);
            }
        });
    }

    public void cancelTag(Object tag)
    {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls)
        {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }
}
