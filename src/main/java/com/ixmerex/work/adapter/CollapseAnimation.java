/*
 * Animates a view's height from its starting value down to zero; MessageAdapter runs it before a
 * message row is removed.
 */
package com.ixmerex.work.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final MessageAdapter adapter;
	final View view;
	final int origHeight;

	CollapseAnimation(MessageAdapter adapter, View view,
			int origHeight) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.origHeight = origHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		// The shrink is linear: with origHeight 200 and interpolatedTime 0.25 the height becomes
		// 200 - 50 = 150, and it reaches 0 at the end.
		view.getLayoutParams().height = origHeight - (int) (origHeight * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		// Reports a bounds change so the parent lays out again during the animation.
		return true;
	}
}
