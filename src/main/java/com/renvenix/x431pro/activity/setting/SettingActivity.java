/*
 * BaseActivity subclass with an empty body.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431pro.activity.BaseActivity;

public class SettingActivity extends BaseActivity {
}
