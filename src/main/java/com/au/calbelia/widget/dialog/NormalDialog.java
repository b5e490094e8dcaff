/*
 * Extends AlertDialog.Builder with chainable setters that return NormalDialog. It keeps the
 * AlertDialog created by show so that button clicks, dismiss and isShowing can reach it. Buttons
 * take View listeners that receive the dialog's Button. Message centering is applied after show,
 * which is when the message view is looked up.
 */
package com.au.calbelia.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.*;
import android.widget.TextView;

public class NormalDialog extends AlertDialog.Builder
{
    private AlertDialog dialog;
    private boolean isMsgCenter;

    public NormalDialog(Context context)
    {
        super(context);
    }

    /**
     * Returns this same builder, so chained calls configure one dialog.
     */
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
        setMessage(isHtml ? Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY) : msg);
        return this;
    }

    @Override
    public NormalDialog setCancelable(boolean cancelable)
    {
        super.setCancelable(cancelable);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener)
    {
        // dialog is set in show, and show comes before any click, so getButton(which) returns the
        // button that was pressed.
        setPositiveButton(text, (d, which) -> listener.onClick(dialog.getButton(which)));
        return this;
    }

    public NormalDialog setNegativeButton(String text, View.OnClickListener listener)
    {
        setNegativeButton(text, (d, which) -> listener.onClick(dialog.getButton(which)));
        return this;
    }

    @Override
    public AlertDialog show()
    {
        dialog = super.show();
        if (isMsgCenter)
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Does nothing before the first show.
     */
    public void dismiss()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing()
    {
        // False until show has created a dialog.
        return dialog != null && dialog.isShowing();
    }
}
