/*
 * Receiver that refreshes home's grid on any broadcast it gets, without reading the intent.
 */
package com.renvenix.x431pro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 工具应用被卸载后刷新菜单 */
class HomePackageRemovedReceiver extends BroadcastReceiver {
	private final HomePageActivity home;

	HomePackageRemovedReceiver(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		home.refreshGrid();
	}
}
