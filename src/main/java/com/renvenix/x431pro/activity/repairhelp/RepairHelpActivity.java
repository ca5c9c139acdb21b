/*
 * BaseActivity subclass adding no fields or methods.
 */
package com.renvenix.x431pro.activity.repairhelp;

import com.renvenix.x431pro.activity.BaseActivity;

public class RepairHelpActivity extends BaseActivity {
}
