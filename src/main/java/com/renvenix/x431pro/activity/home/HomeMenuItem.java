/*
 * Menu entry holding its index, a title resource id and a mutable badge count that starts at 0.
 */
package com.renvenix.x431pro.activity.home;

public class HomeMenuItem {
	/** 菜单序号（一个位） */
	public final int index;
	public final int title;
	public int badgeCount = 0;

	public HomeMenuItem(int index, int title) {
		this.index = index;
		this.title = title;
	}
}
