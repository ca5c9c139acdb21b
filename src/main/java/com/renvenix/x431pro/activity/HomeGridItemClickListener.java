/*
 * Turns a grid tap into a home.handleMenuItem call with the tapped item's menu index. The adapter
 * must hold HomeMenuItem values, as HomeGridAdapter does.
 */
package com.renvenix.x431pro.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvenix.x431pro.activity.home.HomeMenuItem;

class HomeGridItemClickListener implements AdapterView.OnItemClickListener {
	private final HomePageActivity home;

	HomeGridItemClickListener(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		home.handleMenuItem(((HomeMenuItem) parent.getItemAtPosition(position)).index);
	}
}
