package com.au.calbelia.ui.activity;

/**
 * 呼叫中（界面内容不在这部分代码中）
 */
public class Calling_Man_Activity extends BaseActivity
{
    // 呼叫失败：提示并关闭
    public void callFail(String msg, boolean isSelf)
    {
        showCustomToast(msg);
        finish();
    }
}
