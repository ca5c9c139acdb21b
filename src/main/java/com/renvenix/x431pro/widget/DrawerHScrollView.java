/*
 * Horizontal scroller that moves by whole pages: setPages builds a table of page offsets and
 * scrolls to one page, and fling moves one page per gesture and reports the new index to the
 * listener given to setPresenter. The offset table is static, so every instance shares the table
 * from the latest setPages call.
 */
package com.renvenix.x431pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.Hashtable;

public class DrawerHScrollView extends HorizontalScrollView {
	private static Hashtable<Integer, Integer> pageOffsets = new Hashtable<Integer, Integer>();
	private OnPageSelectedListener listener = null;

	/** 当前页面位置 */
	private int currentPage = 0;
	/** 页数 */
	private int pageCount = 1;

	public DrawerHScrollView(Context context) {
		super(context);
	}

	public DrawerHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * <p>
	 * 功能：设置页面
	 * </p>
	 * 
	 * @param count
	 *            页数
	 * @param position
	 *            当前页面位置
	 * @param width
	 *            每页宽度
	 */
	public final void setPages(int count, int position, int width) {
		pageCount = count;
		currentPage = position;
		pageOffsets.clear();
		for (int i = 0; i < count; i++) {
			// Offsets are multiples of width: with width 300 and count 3, pages start at 0, 300
			// and 600.
			pageOffsets.put(i, i * width);
		}
		// position must lie between 0 and count - 1, because only those keys have offsets.
		smoothScrollTo(pageOffsets.get(position), 0);
	}

	/**
	 * <p>
	 * 功能：设置页面控制器
	 * </p>
	 * 
	 * @param aplistener
	 *            页面选择监听
	 */
	public void setPresenter(OnPageSelectedListener aplistener) {
		listener = aplistener;
	}

	/**
	 * <p>
	 * 功能：滑动翻页处理
	 * </p>
	 * 
	 * @param velocityX
	 *            水平速度
	 */
	@Override
	public void fling(int velocityX) {
		boolean pageChanged = false;
		if (velocityX > 0 && (currentPage < pageCount - 1)) {
			pageChanged = true;
			currentPage++;
		} else if (velocityX < 0 && (currentPage > 0)) {
			pageChanged = true;
			currentPage--;
		}
		if (pageChanged) {
			smoothScrollTo(pageOffsets.get(currentPage), 0);
			if (listener != null) {
				listener.onPageSelected(currentPage);
			}
		}
	}

	/*** 页面选择事件 ***/
	public interface OnPageSelectedListener {
		/*** 选择页面 ***/
		void onPageSelected(int index);
	}
}
