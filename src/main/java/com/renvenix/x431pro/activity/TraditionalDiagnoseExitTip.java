/*
 * On confirm, ends the diagnose, then simulates a tap on home's tradition_diagnose view.
 */
package com.renvenix.x431pro.activity;

import com.renvenix.x431.diag.R;

class TraditionalDiagnoseExitTip extends ExitTip {
	TraditionalDiagnoseExitTip(HomePageActivity home) {
		super(home);
	}

	@Override
	void onConfirm() {
		endDiagnose();
		home.findViewById(R.id.tradition_diagnose).performClick();
	}
}
