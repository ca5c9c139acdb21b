/*
 * TipDialog whose title and tip text come from resources, with the text resolved through home.
 */
package com.renvenix.x431pro.activity;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.widget.dialog.TipDialog;

/** 第一次意见反馈前的提示 */
class FeedbackTipDialog extends TipDialog {
	FeedbackTipDialog(Context context, HomePageActivity home) {
		super(context);
		setTitle(R.string.custom_diaglog_title);
		setTipText(home.getString(R.string.feedback_tip));
	}
}
