package com.au.calbelia.widget.dialog;

import android.app.AlertDialog;
import android.content.*;
import android.text.Html;
import android.view.*;
import android.widget.TextView;

public class NormalDialog
{
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private boolean isMsgCenter = false;

    public NormalDialog(Context context)
    {
        builder = new AlertDialog.Builder(context);
    }

    public NormalDialog builder()
    {
        return this;
    }

    public NormalDialog setMsgCenter()
    {
        isMsgCenter = true;
        return this;
    }

    public NormalDialog setMsg(String msg, boolean isHtml)
    {
        builder.setMessage(isHtml ? Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY) : msg);
        return this;
    }

    public NormalDialog setCancelable(boolean cancelable)
    {
        builder.setCancelable(cancelable);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener)
    {
        builder.setPositiveButton(text, onButton(listener));
        return this;
    }

    public NormalDialog setNegativeButton(String text, View.OnClickListener listener)
    {
        builder.setNegativeButton(text, onButton(listener));
        return this;
    }

    private DialogInterface.OnClickListener onButton(View.OnClickListener listener)
    {
        return (d, which) ->
        {
            if (listener != null)
                listener.onClick(dialog.getButton(which));
        };
    }

    public void show()
    {
        dialog = builder.show();
        if (isMsgCenter)
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    public void dismiss()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }
}
