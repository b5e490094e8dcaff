/*
 * Phone binding screen with only BaseActivity's behaviour.
 */
package com.au.calbelia.ui.activity;

public class PhoneBindActivity extends BaseActivity
{
}
