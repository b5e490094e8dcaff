/*
 * Message screen relying entirely on BaseActivity behaviour.
 */
package com.au.calbelia.ui.activity;

public class MessageActivity extends BaseActivity
{
}
