/*
 * 256 matches the built-in menu item titled menu_mine in HomeMenuManager; the clicked view is
 * ignored.
 */
package com.renvenix.x431pro.activity;

import android.view.View;

/** 登录：打开账户界面，与菜单 256 相同 */
class HomeLoginClickListener implements View.OnClickListener {
	private final HomePageActivity home;

	HomeLoginClickListener(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.handleMenuItem(256);
	}
}
