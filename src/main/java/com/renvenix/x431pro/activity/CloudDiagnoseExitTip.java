/*
 * On confirm, ends the running diagnose first, then simulates a tap on home's cloud_diagnose view.
 */
package com.renvenix.x431pro.activity;

import com.renvenix.x431.diag.R;

class CloudDiagnoseExitTip extends ExitTip {
	CloudDiagnoseExitTip(HomePageActivity home) {
		super(home);
	}

	@Override
	void onConfirm() {
		endDiagnose();
		home.findViewById(R.id.cloud_diagnose).performClick();
	}
}
