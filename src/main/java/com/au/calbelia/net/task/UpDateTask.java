/*
 * Sends the installed version code. When the server reports a higher one, it shows a dialog whose
 * update button opens the returned URL with ACTION_VIEW.
 */
package com.au.calbelia.net.task;

import android.content.Intent;
import android.net.Uri;

import com.au.calbelia.F;
import com.au.calbelia.ui.activity.BaseActivity;
import com.au.calbelia.widget.dialog.NormalDialog;
import com.google.gson.*;

public class UpDateTask extends BaseTask<BaseActivity>
{
    public UpDateTask(BaseActivity activity)
    {
        super(activity, "update");
    }

    /**
     * The int is sent as the version code here, not used as a type.
     */
    @Override
    public void request(int versionCode)
    {
        post("versionCode", versionCode);
    }

    @Override
    public void onSuccess(String data)
    {
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        // An equal or lower server version shows nothing; a server value of 2 against an
        // F.versionCode of 1 shows the dialog.
        if (json.get("versionCode").getAsInt() <= F.versionCode)
            return;
        new NormalDialog(activity).builder().setMsg(json.get("msg").getAsString(), false).setPositiveButton("更新", v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.get("url").getAsString())))).setNegativeButton("取消", v -> { }).show();
    }
}
