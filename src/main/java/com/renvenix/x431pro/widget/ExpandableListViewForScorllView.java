/*
 * ExpandableListView meant to sit inside a ScrollView. On touch down it asks the ScrollView given
 * to setScrollView not to intercept events, so the list scrolls itself, and on lift it allows
 * interception again. With no ScrollView set it acts as a plain list.
 */
package com.renvenix.x431pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

public class ExpandableListViewForScorllView extends ExpandableListView {
	private ScrollView scrollView;

	public ExpandableListViewForScorllView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ExpandableListViewForScorllView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableListViewForScorllView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (scrollView != null) {
				scrollView.requestDisallowInterceptTouchEvent(true);// 请求父控件不要拦截触摸事件
			}

			break;
		case MotionEvent.ACTION_UP:
			if (scrollView != null) {
				scrollView.requestDisallowInterceptTouchEvent(false);// 请求父控件拦截触摸事件
			}
			break;

		}
		// The list's own touch handling stays with ExpandableListView; only the parent's
		// interception changes.
		return super.onTouchEvent(ev);
	}

	public ScrollView getScrollView() {
		return scrollView;
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}
}
