/*
 * User info screen with only what BaseActivity provides.
 */
package com.au.calbelia.ui.activity;

public class UserInfo_M_to_W_Activity extends BaseActivity
{
}
