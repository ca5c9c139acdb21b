/*
 * Dialog listener that ignores which button fired and acts on home.
 */
package com.renvenix.x431pro.activity;

import android.content.DialogInterface;

import com.renvenix.x431pro.activity.setting.FeedbackActivity;

/** 提示已看过，进入意见反馈 */
class FeedbackTipConfirmListener implements DialogInterface.OnClickListener {
	private final HomePageActivity home;

	FeedbackTipConfirmListener(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is stored as false before home navigates away.
		home.userPrefs.putBoolean("is_show_diaglog_tip", false);
		home.startActivityViaMain(FeedbackActivity.class, null);
	}
}
