/*
 * Empty BaseActivity subclass that inherits all of its behavior.
 */
package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431pro.activity.BaseActivity;

public class MineActivity extends BaseActivity {
}
