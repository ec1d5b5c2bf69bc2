/*
 * Ring-shaped progress indicator. A light grey full circle is drawn first, then a coloured arc
 * from the top whose sweep is progress/max of 360 degrees. Each setter stores its value and calls
 * invalidate so onDraw repaints. setProgress also reports the value and the rate to the listener
 * before the redraw.
 */
package com.ixmerex.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆环进度条
 */
public class CircularProgressBar extends View {

	private int max = 100;
	/**
	 * Not clamped to the range 0 to max.
	 */
	private int progress;
	// 圆环宽度(px)
	private float circleWidth = 10;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private OnProgressChangeListener onProgressChangeListener;

	public CircularProgressBar(Context context) {
		super(context);
		// STROKE draws the circle and arc as outlines whose thickness is the stroke width.
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		if (onProgressChangeListener != null) {
			// A max of 0 or less reports a rate of 0 instead of dividing by zero. For example, 25
			// of 100 gives 0.25.
			onProgressChangeListener.onChange(progress, max, max > 0 ? (float) progress / max : 0);
		}
		invalidate();
	}

	public void setCircleWidth(float circleWidth) {
		this.circleWidth = circleWidth;
		invalidate();
	}

	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.onProgressChangeListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on the path, so half its width is taken off to keep the ring
		// inside the view. A 200x150 view with width 10 gives 75 - 5 = 70.
		float radius = Math.min(getWidth(), getHeight()) / 2f - circleWidth / 2;
		// A view too small to hold the ring draws nothing.
		if (radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setStrokeWidth(circleWidth);
		// 底环
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		// 进度弧，从顶部顺时针
		if (max > 0) {
			paint.setColor(Color.rgb(0x2e, 0x9a, 0xfe));
			// -90 degrees is the top, and a positive sweep runs clockwise. 25 of 100 sweeps 90
			// degrees, to the right-hand side.
			canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		}
	}

	/**
	 * 进度变化监听，rate 为 0~1
	 */
	public interface OnProgressChangeListener {
		void onChange(int curProgress, int max, float rate);
	}
}
