/*
 * Grid adapter for home menu items, where callers set the public menuItems and size fields and
 * then call applyChanges to make them current. Positions follow the SparseArray's ascending key
 * order, so items appear sorted by menu index, and each item's id is that index.
 */
package com.renvenix.x431pro.activity.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

public class HomeGridAdapter extends BaseAdapter {
	private final Context context;
	public SparseArray<HomeMenuItem> menuItems;
	public int itemWidth;
	public int itemHeight;
	/**
	 * Snapshot read by the adapter; it stays as it was until applyChanges runs.
	 */
	private SparseArray<HomeMenuItem> shownItems;
	private int cellWidth;
	private int cellHeight;
	private int currentPage = 0;

	public HomeGridAdapter(Context context, int itemWidth, int itemHeight, SparseArray<HomeMenuItem> menuItems) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.menuItems = menuItems;
		applyChanges();
	}

	/** 使用新的菜单和格子大小 */
	public void applyChanges() {
		// Only swaps references; redrawing the grid is left to the caller.
		shownItems = menuItems;
		cellWidth = itemWidth;
		cellHeight = itemHeight;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shownItems.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return shownItems.keyAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
		// Set on every bind, so reused cells also take the current size.
		view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		HomeMenuItem item = shownItems.valueAt(position);
		((TextView) view.findViewById(R.id.title)).setText(item.title);
		TextView badge = view.findViewById(R.id.badge);
		badge.setText(String.valueOf(item.badgeCount));
		// A zero or negative count hides the badge.
		badge.setVisibility(item.badgeCount > 0 ? View.VISIBLE : View.GONE);
		return view;
	}
}
