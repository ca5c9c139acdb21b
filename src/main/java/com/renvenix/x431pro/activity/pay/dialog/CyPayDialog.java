/*
 * Abstract TipDialog for subscription offers; it holds a token for subclasses and leaves trial and
 * buy to them.
 */
package com.renvenix.x431pro.activity.pay.dialog;

import android.content.Context;

import com.renvenix.x431pro.widget.dialog.TipDialog;

/** 软件订阅：试用或购买 */
public abstract class CyPayDialog extends TipDialog {
	protected final String token;

	public CyPayDialog(Context context, String title, String token) {
		super(context);
		setTitle(title);
		this.token = token;
	}

	/** 只能用按钮关闭 */
	public void initButtons() {
		setCanceledOnTouchOutside(false);
	}

	public abstract void trial();

	public abstract void buy();
}
