/*
 * Dialog click listener that calls trial on its CyPayDialog, whatever button fired.
 */
package com.renvenix.x431pro.activity.pay.dialog;

import android.content.DialogInterface;

public class TrialClickListener implements DialogInterface.OnClickListener {
	private final CyPayDialog dialog;

	public TrialClickListener(CyPayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.trial();
	}
}
