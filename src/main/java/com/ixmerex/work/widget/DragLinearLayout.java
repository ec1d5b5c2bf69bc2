/*
 * Pressing a registered handle only marks its row as pressed, because the handle listener returns
 * false. Any part of the gesture the children do not consume reaches this layout's onTouchEvent.
 * Once the finger moves past the touch slop, the row follows it through translationY. drag moves
 * the row one slot each time it passes half the height of the neighbouring draggable row. On
 * release the translation is cleared and the listener is told once, with the start and final
 * positions, while the outer ScrollView, if set, is kept from intercepting during the gesture.
 */
package com.ixmerex.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

/**
 * 可拖动排序的竖直LinearLayout：按住行的拖动区（子View没有处理的地方）上下拖动，
 * 越过相邻可拖动行的一半即与之换位；松手时行保持此时的顺序，只通知OnViewSwapListener一次
 */
public class DragLinearLayout extends LinearLayout {

	public interface OnViewSwapListener {
		/**
		 * @param firstView 被拖动的行
		 * @param firstPosition 它拖动前的位置
		 * @param secondView 原在松手处的行
		 * @param secondPosition 它拖动前的位置，即松手处
		 */
		void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
	}

	/**
	 * Only rows in this set can be passed over. Other children act as fixed barriers.
	 */
	private final Set<View> dragViews = new HashSet<View>();
	private final int touchSlop;
	private OnViewSwapListener swapListener;
	private ScrollView containerScrollView;
	// 按下的行、正在拖动的行
	private View pressedView, dragView;
	private float downY;
	/**
	 * Index of the row when dragging began, reported later as firstPosition.
	 */
	private int startPosition;

	public DragLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewSwapListener(OnViewSwapListener swapListener) {
		this.swapListener = swapListener;
	}

	public void setContainerScrollView(ScrollView scrollView) {
		this.containerScrollView = scrollView;
	}

	/**
	 * 添加一行，按住dragHandle可拖动它
	 */
	public void addDragView(final View child, View dragHandle) {
		addView(child);
		dragViews.add(child);
		dragHandle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					pressedView = child;
				}
				// Returning false leaves the event free to travel on, so this layout's
				// onTouchEvent can handle the gesture.
				return false;
			}
		});
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Keeps the set of draggable rows in step with the children after everything is removed.
		dragViews.clear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no pressed row, the layout handles touches normally.
		if (pressedView == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// 拖动时不让外面的ScrollView滚动
			if (containerScrollView != null) {
				containerScrollView.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging starts only after the finger moves past the touch slop, so a plain tap on a
			// handle never moves the row.
			if (dragView == null && Math.abs(event.getY() - downY) > touchSlop) {
				dragView = pressedView;
				startPosition = indexOfChild(dragView);
			}
			// 列表刷新后行已不在
			if (dragView != null && indexOfChild(dragView) >= 0) {
				drag(event.getY() - downY);
			}
			break;
		default:
			if (dragView != null) {
				dragView.setTranslationY(0);
				int position = indexOfChild(dragView);
				// A row released where it started causes no callback.
				if (position >= 0 && position != startPosition) {
					// 行停在松手时的顺序，other是原在松手处的行
					View other = getChildAt(position > startPosition ? position - 1 : position + 1);
					if (swapListener != null) {
						swapListener.onSwap(dragView, startPosition, other, position);
					}
				}
			}
			pressedView = null;
			dragView = null;
			break;
		}
		return true;
	}

	private void drag(float dy) {
		dragView.setTranslationY(dy);
		int position = indexOfChild(dragView);
		// The sign of the offset picks the neighbour below (positive) or above (negative).
		int otherPosition = dy > 0 ? position + 1 : position - 1;
		View other = getChildAt(otherPosition);
		// Stops at either end, where getChildAt returns null, at rows that are not draggable, and
		// until the offset reaches half the neighbour's height.
		if (other == null || !dragViews.contains(other) || Math.abs(dy) < other.getHeight() / 2) {
			return;
		}
		removeView(dragView);
		// Reinserting at the neighbour's index moves the neighbour into the slot that was freed.
		addView(dragView, otherPosition);
		// 行的位置变了，按下的位置随之移动
		downY += dy > 0 ? other.getHeight() : -other.getHeight();
		// Rebases the offset on the new slot so the row stays under the finger. For example, with
		// rows 100 high, dy 60 downward moves one slot and leaves a translation of -40.
		dragView.setTranslationY(dy > 0 ? dy - other.getHeight() : dy + other.getHeight());
	}
}
