/*
 * attachToActivity takes the decor view's first child, moves it into this layout, and adds this
 * layout to the decor in its place, so every touch on the screen passes through
 * dispatchTouchEvent. A press within edgeSize of the left edge followed by a rightward move past
 * the touch slop starts a drag. The drag moves the content with the finger and stops passing
 * events to the children. On release the activity finishes if the content has moved more than half
 * the width, and otherwise the content snaps back.
 */
package com.ixmerex.work.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回：attachToActivity 把界面内容放进本布局，从屏幕左边缘向右滑过一半宽度时关闭界面，
 * 否则内容弹回原位。
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity activity;
	private final int touchSlop;
	// 只有从左边缘按下才算右滑返回
	private final int edgeSize;
	private float downX;
	private boolean dragging;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 30dp in pixels, for example 90px at density 3.
		edgeSize = (int) (30 * getResources().getDisplayMetrics().density);
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	/**
	 * 在分发前处理，子 view（可缩放的图片、ViewPager）禁止父布局拦截时也能右滑返回
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		// Computed before the switch from the stored downX. Leftward movement clamps to 0, so the
		// content never moves left of its place.
		float distance = Math.max(ev.getRawX() - downX, 0);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// downX is a raw screen coordinate, so the edge test is measured from the screen's
			// left edge.
			if (!dragging && downX < edgeSize && distance > touchSlop) {
				dragging = true;
				// 子 view 正在处理的手势就此取消
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				// Sent through super so it reaches the children without running this switch again.
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			if (dragging) {
				content.setTranslationX(distance);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// For example, on a 1080px-wide layout a release past 540px finishes the activity.
			if (dragging && distance > getWidth() / 2) {
				activity.finish();
			} else {
				content.setTranslationX(0);
			}
			break;
		default:
			break;
		}
		// While dragging, events are consumed here and never reach the children.
		return dragging || super.dispatchTouchEvent(ev);
	}
}
