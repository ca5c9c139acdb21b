/*
 * Main-thread handler that shows home's loading dialog and starts a request for each message.
 */
package com.renvenix.x431pro.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvenix.diagnosemodule.wiget.LoadDialog;

/** 消息的 what 为请求码 */
class HomePageHandler extends Handler {
	private final HomePageActivity home;

	HomePageHandler(HomePageActivity home) {
		super(Looper.getMainLooper());
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		// LoadDialog keeps one dialog per context, so repeated messages do not stack dialogs.
		LoadDialog.show(home);
		home.request(msg.what);
	}
}
