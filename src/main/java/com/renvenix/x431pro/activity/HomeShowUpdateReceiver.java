/*
 * Receiver that, on any intent, sends an empty message to home's message handler, using home's
 * requestSoftwareCode as the message's what.
 */
package com.renvenix.x431pro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "show_update"：检查软件订阅 */
class HomeShowUpdateReceiver extends BroadcastReceiver {
	private final HomePageActivity home;

	HomeShowUpdateReceiver(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		home.messageHandler.sendEmptyMessage(home.requestSoftwareCode);
	}
}
