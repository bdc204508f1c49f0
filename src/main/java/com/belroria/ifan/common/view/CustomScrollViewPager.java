/*
 * Works as a ViewPager whose finger swiping can be switched off through scrollEnabled, or
 * setScrollable. When it is off, both touch hooks return false, so the pager neither intercepts
 * nor consumes drags. Code can still change pages through setCurrentItem.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {

	public boolean scrollEnabled = true;

	public CustomScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollViewPager(Context context) {
		super(context);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	/**
	 * 滑动到指定坐标点，不带动画
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onTouchEvent(ev);
		} else {
			// Returning false leaves the touch unhandled, so the pager does not move.
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Not intercepting lets child views receive the touch stream instead.
			return false;
		}
	}

	/**
	 * 设置ViewPager滚动开关，true为能滚动
	 * 
	 * @param enable
	 */
	public void setScrollable(boolean enable) {
		scrollEnabled = enable;
	}
}
