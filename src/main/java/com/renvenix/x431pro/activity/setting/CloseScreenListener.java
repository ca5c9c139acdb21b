/*
 * Dialog listener that finishes the given activity on any button.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;

/** 确认后关闭界面 */
class CloseScreenListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	CloseScreenListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
