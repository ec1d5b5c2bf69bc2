/*
 * Overlays a centred percentage label on a CircularProgressBar. Max and progress calls are
 * forwarded to the bar. The wrapper registers itself as the bar's change listener and rewrites the
 * label on each change it reports.
 */
package com.ixmerex.work.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 进度条上显示百分比
 *
 */
public class RateTextCircularProgressBar extends FrameLayout implements CircularProgressBar.OnProgressChangeListener{

    /**
     * Created in code; callers reach it through getCircularProgressBar for settings not exposed
     * here.
     */
    private CircularProgressBar circularProgressBar;

    private TextView progressText;

    public RateTextCircularProgressBar(Context context) {
        super(context);
        initViews();
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors run this, so the child views exist before any setter can be called.
     */
    private void initViews() {
        circularProgressBar = new CircularProgressBar(getContext());
        addView(circularProgressBar);
        // One params object, filling the frame and centred, is shared by both children so the text
        // sits over the ring. Because the text is added second, it draws on top.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(layoutParams);
        progressText = new TextView(getContext());
        addView(progressText);
        progressText.setLayoutParams(layoutParams);
        progressText.setGravity(Gravity.CENTER);
        progressText.setTextColor(Color.WHITE);
        // The default is 40sp white text; setTextSize and setTextColor override it.
        progressText.setTextSize(40);
        // Without this registration, onChange is never called and the label stays blank.
        circularProgressBar.setOnProgressChangeListener(this);
    }

    public void setMax(int max) {
        circularProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setTextSize(float sp) {
        progressText.setTextSize(sp);
    }

    public void setTextColor(int color) {
        progressText.setTextColor(color);
    }

    /**
     * The rate is a fraction of max. For example, 0.456 becomes 45.6, and the int cast truncates
     * it to show "45%".
     */
    @Override
    public void onChange(int curProgress, int max, float rate) {
        float percent = rate*100;
        String rateStr = (int)percent + "%";
        progressText.setText(rateStr);
    }
}
