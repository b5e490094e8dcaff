/*
 * Profile screen adding nothing to BaseActivity.
 */
package com.au.calbelia.ui.activity;

public class UserInfo_Man_Activity extends BaseActivity
{
}
