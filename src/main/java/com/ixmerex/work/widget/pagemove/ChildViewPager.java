/*
 * A ViewPager that takes every touch event away from its children and watches for taps. An up
 * event at exactly the down coordinates goes to an optional OnSingleTouchListener and does not
 * reach the pager. Every other event goes to normal paging. On down and move events it asks its
 * parent not to intercept, so an enclosing scrolling container does not take over the gesture.
 */
package com.ixmerex.work.widget.pagemove;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

    /**
     * Where the current gesture started. onTouchEvent compares it with currentPoint when the
     * finger lifts.
     */
    PointF downPoint = new PointF();

    PointF currentPoint = new PointF();

    ChildViewPager.OnSingleTouchListener singleTouchListener;

    public ChildViewPager( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to onTouchEvent from the first down event, so page
        // views never get the gesture themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            // The request is repeated on each move, so the parent keeps leaving the gesture to
            // this pager while it is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // This is exact float equality, so even a one-pixel shift counts as a drag and is
            // handed to super.
            if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                onSingleTouch();
            } else {
                consumed = super.onTouchEvent(event);
            }
        } else {
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    public void onSingleTouch() {
        if(singleTouchListener!=null){
            singleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener){
        singleTouchListener = listener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
