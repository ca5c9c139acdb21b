/*
 * BaseActivity subclass that declares nothing beyond what it inherits.
 */
package com.renvenix.x431pro.activity.pay;

import com.renvenix.x431pro.activity.BaseActivity;

public class PlaceOrderActivity extends BaseActivity {
}
