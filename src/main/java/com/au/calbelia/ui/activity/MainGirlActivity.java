package com.au.calbelia.ui.activity;

/**
 * 认证后的主界面（界面内容不在这部分代码中）
 */
public class MainGirlActivity extends BaseActivity
{
}
