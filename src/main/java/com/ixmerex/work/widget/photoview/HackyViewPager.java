/*
 * Wraps ViewPager's touch interception so that a failing intercept check becomes a plain refusal.
 * Construction and all other behavior pass straight through to ViewPager.
 */
package com.ixmerex.work.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片时多点触控会让 ViewPager 抛出 IllegalArgumentException（pointerIndex out of range），
 * 这里吞掉该异常，其余同 ViewPager。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child view, such as a zooming image.
			return false;
		}
	}
}
