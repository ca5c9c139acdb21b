/*
 * Empty subclass of BaseActivity that keeps the inherited request handling.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431pro.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {
}
