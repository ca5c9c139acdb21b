/*
 * Adapter whose items are just page numbers; setSelectedPage redraws the list so the chosen page
 * shows filled.
 */
package com.renvenix.x431pro.activity.diagnose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** 页码指示：每页一个点 */
public class PageIndicatorAdapter extends BaseAdapter {
	private final Context context;
	private final int pageCount;
	private int selectedPage = 0;

	public PageIndicatorAdapter(Context context, int pageCount) {
		this.context = context;
		this.pageCount = pageCount;
	}

	/**
	 * A page outside 0 to pageCount-1 leaves every dot hollow.
	 */
	public void setSelectedPage(int page) {
		selectedPage = page;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views get their text reset, so a dot never keeps an old state.
		TextView dot = convertView != null ? (TextView) convertView : new TextView(context);
		dot.setText(position == selectedPage ? "●" : "○");
		return dot;
	}
}
