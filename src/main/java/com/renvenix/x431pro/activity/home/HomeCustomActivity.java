/*
 * BaseActivity subclass that adds nothing and uses the inherited request handling.
 */
package com.renvenix.x431pro.activity.home;

import com.renvenix.x431pro.activity.BaseActivity;

public class HomeCustomActivity extends BaseActivity {
}
