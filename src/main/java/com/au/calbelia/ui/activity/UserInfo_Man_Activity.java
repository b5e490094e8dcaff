package com.au.calbelia.ui.activity;

/**
 * 个人中心（界面内容不在这部分代码中）
 */
public class UserInfo_Man_Activity extends BaseActivity
{
}
