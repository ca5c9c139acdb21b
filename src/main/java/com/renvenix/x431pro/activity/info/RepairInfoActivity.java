/*
 * BaseActivity subclass with no members of its own.
 */
package com.renvenix.x431pro.activity.info;

import com.renvenix.x431pro.activity.BaseActivity;

public class RepairInfoActivity extends BaseActivity {
}
