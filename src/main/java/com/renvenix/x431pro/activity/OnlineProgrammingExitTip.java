/*
 * On confirm, ends the diagnose, then handles menu item 2, the entry titled
 * menu_online_programming.
 */
package com.renvenix.x431pro.activity;

class OnlineProgrammingExitTip extends ExitTip {
	OnlineProgrammingExitTip(HomePageActivity home) {
		super(home);
	}

	@Override
	void onConfirm() {
		endDiagnose();
		home.handleMenuItem(2);
	}
}
