package com.au.calbelia.ui.activity;

/**
 * 绑定手机（界面内容不在这部分代码中）
 */
public class PhoneBindActivity extends BaseActivity
{
}
