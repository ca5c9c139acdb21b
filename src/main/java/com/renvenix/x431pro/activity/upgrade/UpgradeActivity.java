/*
 * BaseActivity subclass that defines nothing of its own.
 */
package com.renvenix.x431pro.activity.upgrade;

import com.renvenix.x431pro.activity.BaseActivity;

public class UpgradeActivity extends BaseActivity {
}
