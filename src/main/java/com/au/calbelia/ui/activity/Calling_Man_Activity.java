/*
 * Call screen: callFail toasts the message and finishes the screen.
 */
package com.au.calbelia.ui.activity;

public class Calling_Man_Activity extends BaseActivity
{
    public void callFail(String msg, boolean isSelf)
    {
        showCustomToast(msg);
        finish();
    }
}
