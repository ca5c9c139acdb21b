/*
 * Exit prompt whose confirm action finishes the activity that hosts home.
 */
package com.renvenix.x431pro.activity;

class AppExitTip extends ExitTip {
	AppExitTip(HomePageActivity home) {
		super(home);
	}

	@Override
	void onConfirm() {
		home.getParent().finish();
	}
}
