package com.au.calbelia.ui.activity;

/**
 * 消息（界面内容不在这部分代码中）
 */
public class MessageActivity extends BaseActivity
{
}
