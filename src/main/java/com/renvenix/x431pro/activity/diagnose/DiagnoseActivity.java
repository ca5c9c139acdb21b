/*
 * Diagnose screen that records a cloud diagnose in the shared constants.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.os.Bundle;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431pro.activity.BaseActivity;

/** 诊断入口，diagnose_flag 为诊断模式 */
public class DiagnoseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The comparison is null-safe; any other flag leaves isCloudDiagnose unchanged rather than
		// setting it to false.
		if ("cloud".equals(getIntent().getStringExtra("diagnose_flag"))) {
			DiagnoseConstants.isCloudDiagnose = true;
		}
	}
}
