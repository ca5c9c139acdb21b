/*
 * Dialog click listener that calls buy on its CyPayDialog, whatever button fired.
 */
package com.renvenix.x431pro.activity.pay.dialog;

import android.content.DialogInterface;

public class BuyClickListener implements DialogInterface.OnClickListener {
	private final CyPayDialog dialog;

	public BuyClickListener(CyPayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.buy();
	}
}
