/*
 * On confirm, ends the diagnose, then handles menu item 1.
 */
package com.renvenix.x431pro.activity;

class ResetDiagnoseExitTip extends ExitTip {
	ResetDiagnoseExitTip(HomePageActivity home) {
		super(home);
	}

	@Override
	void onConfirm() {
		endDiagnose();
		home.handleMenuItem(1);
	}
}
