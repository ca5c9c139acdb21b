/*
 * AlertDialog with helpers that set the positive and negative buttons from string resource ids and
 * set the message text.
 */
package com.renvenix.x431pro.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TipDialog extends AlertDialog {
	public TipDialog(Context context) {
		super(context);
	}

	public void setConfirmButton(int text, boolean dismiss, DialogInterface.OnClickListener listener) {
		// Each call replaces the earlier positive button's text and listener.
		setButton(BUTTON_POSITIVE, getContext().getString(text), listener);
	}

	public void setCancelButton(int text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, getContext().getString(text), listener);
	}

	public void setTipText(String text) {
		setMessage(text);
	}
}
