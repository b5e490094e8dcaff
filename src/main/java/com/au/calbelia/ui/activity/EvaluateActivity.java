/*
 * Evaluation screen with only BaseActivity's registration and helpers.
 */
package com.au.calbelia.ui.activity;

public class EvaluateActivity extends BaseActivity
{
}
