/*
 * Empty BaseActivity subclass with only inherited behavior.
 */
package com.renvenix.x431pro.activity.tools;

import com.renvenix.x431pro.activity.BaseActivity;

public class ToolsActivity extends BaseActivity {
}
