package com.au.calbelia.net.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.au.calbelia.ui.activity.BaseActivity;
import com.au.calbelia.widget.dialog.NormalDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UpDateTask extends BaseTask<BaseActivity>
{
    private int versionCode;

    public UpDateTask(BaseActivity activity)
    {
        super(activity);
    }

    public void request(int versionCode)
    {
        this.versionCode = versionCode;
        post("update", "versionCode", versionCode);
    }

    @Override
    public void onSuccess(String data)
    {
        final JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        if (json.get("versionCode").getAsInt() <= versionCode)
            return;
        new NormalDialog(activity).builder().setMsg(json.get("msg").getAsString(), false).setPositiveButton("更新", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.get("url").getAsString())));
            }
        }).setNegativeButton("取消", null).show();
    }
}
