package com.au.calbelia.ui.activity;

/**
 * 视频结束后的评价（界面内容不在这部分代码中）
 */
public class EvaluateActivity extends BaseActivity
{
}
