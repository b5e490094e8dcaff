package com.au.calbelia.ui.activity;

/**
 * 对方的资料（界面内容不在这部分代码中）
 */
public class UserInfo_M_to_W_Activity extends BaseActivity
{
}
