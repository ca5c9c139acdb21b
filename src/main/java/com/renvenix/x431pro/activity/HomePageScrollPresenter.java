/*
 * When the horizontal scroll view selects a page, stores the index on home and pushes it to both
 * the indicator adapter and the grid adapter.
 */
package com.renvenix.x431pro.activity;

import com.renvenix.x431pro.widget.DrawerHScrollView;

class HomePageScrollPresenter implements DrawerHScrollView.OnPageSelectedListener {
	private final HomePageActivity home;

	HomePageScrollPresenter(HomePageActivity home) {
		this.home = home;
	}

	@Override
	public void onPageSelected(int index) {
		home.currentPage = index;
		home.horizontalAdapter.setSelectedPage(index);
		home.gridAdapter.setCurrentPage(index);
	}
}
