/*
 * Screen with nothing beyond what BaseActivity provides.
 */
package com.au.calbelia.ui.activity;

public class MainGirlActivity extends BaseActivity
{
}
