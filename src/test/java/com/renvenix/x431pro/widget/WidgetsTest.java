/*
 * Robolectric tests for two custom views. The expandable list should ask a ScrollView set on it to
 * stop intercepting touches on ACTION_DOWN and allow interception again on ACTION_UP. MyWebView
 * should pass each scroll change to its listener. Each test first sends an event before anything
 * is attached.
 */
package com.renvenix.x431pro.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void expandableListTellsItsScrollViewWhetherToIntercept() {
		final List<Boolean> requests = new ArrayList<>();
		ExpandableListViewForScorllView list = new ExpandableListViewForScorllView(context);
		// This down event comes before any ScrollView is set, so it must not throw, and it must
		// not be recorded later.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.setScrollView(new ScrollView(context) {
			@Override
			public void requestDisallowInterceptTouchEvent(boolean disallow) {
				requests.add(disallow);
			}
		});
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// The expected order is true from ACTION_DOWN, then false from ACTION_UP.
		assertEquals(List.of(true, false), requests);
	}

	@Test
	public void webViewHandsEachScrollToItsListener() {
		final List<int[]> scrolls = new ArrayList<>();
		MyWebView webView = new MyWebView(context);
		// This scroll happens before a listener exists. The size check of 1 shows it is dropped,
		// not replayed.
		webView.onScrollChanged(0, 5, 0, 0);
		webView.setListener((left, top, oldLeft, oldTop) -> scrolls.add(new int[] {left, top, oldLeft, oldTop}));
		webView.onScrollChanged(1, 20, 0, 5);
		assertEquals(1, scrolls.size());
		// The listener gets its arguments in the order left, top, oldLeft, oldTop.
		assertArrayEquals(new int[] {1, 20, 0, 5}, scrolls.get(0));
	}
}
