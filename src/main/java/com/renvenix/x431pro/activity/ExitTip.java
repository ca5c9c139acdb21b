/*
 * Confirm dialog for the home page; subclasses supply onConfirm and may call endDiagnose.
 */
package com.renvenix.x431pro.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.renvenix.x431.diag.R;

/** 退出提示：确认后执行 onConfirm */
abstract class ExitTip {
	final HomePageActivity home;

	ExitTip(HomePageActivity home) {
		this.home = home;
	}

	/**
	 * The negative button has no listener, so it only closes the dialog.
	 */
	public void showTip(Context context, int title, int message, boolean cancelable) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(R.string.btn_confirm, (dialog, which) -> onConfirm())
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/** 结束正在运行的诊断 */
	void endDiagnose() {
		((MainActivity) home.getParent()).endDiagnose();
		// Runs after the embedded diagnose is destroyed; the cast above requires home's parent to
		// be MainActivity.
		HomePageActivity.resetDiagnoseState();
	}

	abstract void onConfirm();
}
