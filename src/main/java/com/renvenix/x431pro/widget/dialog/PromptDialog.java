/*
 * TipDialog preset with a title, a message and whether it can be cancelled; the resource-id
 * constructor resolves both strings and delegates to the String one.
 */
package com.renvenix.x431pro.widget.dialog;

import android.content.Context;

public class PromptDialog extends TipDialog {
	public PromptDialog(Context context, int title, int message, boolean cancelable, byte type) {
		this(context, context.getString(title), context.getString(message), cancelable, type);
	}

	public PromptDialog(Context context, String title, String message, boolean cancelable, byte type) {
		super(context);
		setTitle(title);
		setTipText(message);
		setCancelable(cancelable);
	}
}
