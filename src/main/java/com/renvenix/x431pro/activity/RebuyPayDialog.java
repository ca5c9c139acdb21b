/*
 * Pay dialog for the home page: buy sends home's requestHeavydutyCode as an empty message, and
 * trial does nothing here.
 */
package com.renvenix.x431pro.activity;

import android.content.Context;

import com.renvenix.x431pro.activity.pay.dialog.CyPayDialog;

/** 购买：查询订单 */
class RebuyPayDialog extends CyPayDialog {
	final HomePageActivity home;

	RebuyPayDialog(Context context, HomePageActivity home, String title, String token) {
		super(context, title, token);
		this.home = home;
	}

	@Override
	public void trial() {
	}

	@Override
	public void buy() {
		home.messageHandler.sendEmptyMessage(home.requestHeavydutyCode);
	}
}
