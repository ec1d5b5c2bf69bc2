/*
 * A ViewPager that stores an optional single-touch listener and passes onSingleTouch on to it when
 * one is set. It overrides no touch handling, so onSingleTouch runs only when other code calls it.
 */
package com.ixmerex.work.widget.pagemove;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ChildViewPagerMain extends ViewPager {

    PointF downPoint = new PointF();

    PointF currentPoint = new PointF();

    /**
     * Stays null until setOnSingleTouchListener is called, and onSingleTouch checks for that.
     */
    ChildViewPagerMain.OnSingleTouchListener singleTouchListener;

    public ChildViewPagerMain( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPagerMain(Context context) {
        super(context);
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
