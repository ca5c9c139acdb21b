/*
 * Callback for a scroll change, given the new and the previous left and top offsets.
 */
package com.renvenix.x431pro.widget;

public interface ScrollChangeListener {
	void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
