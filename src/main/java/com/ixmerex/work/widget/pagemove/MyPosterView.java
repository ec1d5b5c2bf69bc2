/*
 * Shows a looping carousel of drawable resources in a ChildViewPager, with optional dot indicators
 * and an optional timed advance. The adapter reports Integer.MAX_VALUE pages and maps each
 * position to the image at position % count, and setData jumps to count × 100 so the user can
 * swipe both ways. Taps detected by ChildViewPager come back through onSingleTouch. When an
 * interval is given, a background thread posts to PosterViewScrollHandler, which calls
 * rightScroll. PosterPageChangeListener stores the raw pager position in currentIndex, and
 * clearMemory stops the thread and drops references.
 */
package com.ixmerex.work.widget.pagemove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.work.R;

import java.util.ArrayList;
import java.util.List;

public class MyPosterView extends FrameLayout implements
        ChildViewPager.OnSingleTouchListener, Runnable {

    PosterItemClickListener itemClickListener = null;
    private ChildViewPager viewPager = null;
    private PosterPagerAdapter adapter = null;
    private List<View> views = null;
    private List<ImageView> pointViews = null;
    private PosterPageChangeListener pageChangeListener = null;
    private LinearLayout pointLayout = null;
    private int[] imageResIds = null;
    private boolean showPoints = true;
    private boolean autoPlay = true;
    private int intervalSeconds = 1;
    private int currentIndex = 0;
    /**
     * getCount sets this to Integer.MAX_VALUE once the adapter has a list, and leftScroll and
     * rightScroll wrap against it.
     */
    private int pageCount = 0;
    private Thread scrollThread = null;
    private boolean running = true;
    private Context context;

    @SuppressLint("HandlerLeak")
    private Handler handler = new PosterViewScrollHandler(this);

    public MyPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("000", "MyPosterView");
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tabmain_posterview, this, true);
        pageChangeListener = new PosterPageChangeListener();
        viewPager = (ChildViewPager) findViewById(R.id.posterview);
        // Taps found by ChildViewPager arrive at onSingleTouch here.
        viewPager.setOnSingleTouchListener(this);
        views = new ArrayList<View>();
        pointLayout = (LinearLayout) findViewById(R.id.showPointLayout);
        // The adapter is built once over this list. setData adds pages to the same list and never
        // sets a new adapter.
        adapter = new PosterPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    public void setData(int[] drawbleIds) {
        if (drawbleIds != null) {
            this.imageResIds = drawbleIds;
            if (showPoints) {
                // A new dot list is made only when dots are shown.
                pointViews = new ArrayList<ImageView>();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            // views and pointLayout are not cleared first, so a second call puts its pages and
            // dots after those of the first.
            for (int i = 0; i < imageResIds.length; i++) {
                if (showPoints) {
                    ImageView imageView = new ImageView(context);
                    if (i == 0) {
                        imageView.setBackgroundResource(R.mipmap.zhishiqi_normal);
                    } else
                        imageView.setBackgroundResource(R.mipmap.zhishiqi_pressed);
                    imageView.setLayoutParams(layoutParams);
                    pointViews.add(imageView);
                    pointLayout.addView(imageView);
                }
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setBackgroundResource(imageResIds[i]);
                if (itemClickListener != null)
                    imageView.setOnClickListener(new PosterViewClickListener(this, i));

                views.add(imageView);
            }
            // start far into the endless pager so it can scroll both ways
            viewPager.setCurrentItem(imageResIds.length * 100);
        }
    }

    public void setData(int[] drawableIds, boolean showPoints) {
        this.showPoints = showPoints;
        setData(drawableIds);
        if (pointLayout != null) {
            pointLayout.setVisibility(showPoints ? VISIBLE : GONE);
        }
    }

    public void setData(int[] drawableIds, PosterItemClickListener onClickListener,
                        boolean showPoints) {
        // The listener is stored before setData runs, so each new page gets its own click
        // listener.
        setMyOnClickListener(onClickListener);
        this.showPoints = showPoints;
        setData(drawableIds);
        if (pointLayout != null) {
            pointLayout.setVisibility(showPoints ? VISIBLE : GONE);
        }
    }


    public void setData(int[] drawableIds, PosterItemClickListener onClickListener,
                        boolean showPoints, int intervalSeconds) {
        Log.e("000", "setData");
        setData(drawableIds, onClickListener, showPoints);
        this.intervalSeconds = intervalSeconds;
        // Each call starts another thread. An earlier thread ends after its current pass once
        // scrollThread no longer holds it.
        scrollThread = new Thread(this);
        scrollThread.start();
    }

    public void setMyOnClickListener(PosterItemClickListener onClickListener) {
        itemClickListener = onClickListener;
    }

    public void leftScroll() {
        if (viewPager != null) {
            currentIndex--;
            // Stepping to 0 or below targets pageCount, which is Integer.MAX_VALUE, and the pager
            // clamps that to its last position. Before getCount has run, pageCount is 0.
            int dstIndex = currentIndex <= 0 ? pageCount : currentIndex;
            viewPager.setCurrentItem(dstIndex);
        }
    }

    public void rightScroll() {
        if (viewPager != null) {
            currentIndex++;
            // The wrap to 0 needs currentIndex to reach Integer.MAX_VALUE, so steps from 300 go to
            // 301, 302 and so on.
            int dstIndex = currentIndex >= pageCount ? 0 : currentIndex;
            viewPager.setCurrentItem(dstIndex);
        }

    }

    public void setCurrentPage(int position) {
        if (imageResIds != null) {
            // Offsets into the same block that setData starts in: 3 images and position 1 give
            // 301, which shows the second image.
            int dstIndex = position + (imageResIds.length * 100);
            viewPager.setCurrentItem(dstIndex);
        }
    }

    @Override
    public void run() {
        Log.e("000", "run");
        Thread thread = Thread.currentThread();
        // Stops when running is cleared, when the thread is interrupted, or when scrollThread
        // names another thread.
        while (running && !Thread.interrupted() && thread == scrollThread) {
            try {
                Thread.sleep(intervalSeconds * 1000);
            } catch (InterruptedException e) {
                // Sets the interrupt again so the loop condition sees it, unless clearMemory has
                // already set the field to null.
                if (scrollThread != null) {
                    scrollThread.interrupt();
                }
            }
            // Read once, as clearMemory may clear the field meanwhile on the UI thread.
            Handler handler = this.handler;
            if (handler != null)
                handler.sendMessage(Message.obtain(handler));
        }
    }

    /**
     * Afterwards the scroll methods do nothing because viewPager is null, and setCurrentPage
     * returns early because imageResIds is null.
     */
    public void clearMemory() {
        if (scrollThread != null) {
            running = false;
            scrollThread.interrupt();
            scrollThread = null;
        }
        itemClickListener = null;
        context = null;
        viewPager = null;
        adapter = null;
        if (views != null) {
            views.clear();
            views = null;
        }
        if (pointViews != null) {
            pointViews.clear();
            pointViews = null;
        }
        pageChangeListener = null;
        imageResIds = null;
        handler = null;
    }

    @Override
    public void onSingleTouch() {
        if (itemClickListener != null) {
            // currentIndex is a raw pager position, so the modulo maps it to the image, for
            // example 3 images and position 302 give 2, with or without dots.
            itemClickListener.onMyclick(currentIndex % views.size());
        }
    }

    class PosterPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            if (showPoints && pointViews != null) {
                for (int i = 0; i < pointViews.size(); i++) {
                    pointViews.get(i).setBackgroundResource(
                            i == position % pointViews.size() ? R.mipmap.zhishiqi_pressed
                                    : R.mipmap.zhishiqi_normal);
                }
            }
        }
    }

    class PosterPagerAdapter extends PagerAdapter {

        List<View> views;

        public PosterPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE makes the pager look endless, and instantiateItem maps positions
            // back to images with the modulo.
            pageCount = views == null ? 0 : Integer.MAX_VALUE;
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only positions below the image count remove their own view; a page made before
            // setData has none. Other positions reuse the same view objects through the modulo in
            // instantiateItem.
            if (position < views.size())
                container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One view object serves every position with the same remainder, so adding a view that
            // is already in the container throws. The catch absorbs that and leaves the view where
            // it is. An empty list divides by zero, which is also absorbed, and null is returned.
            try {
                ((ViewPager) container).addView(views.get(position
                        % views.size()), 0);
            } catch (Exception e) {
            }
            return views.size() > 0 ? views.get(position % views.size()) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
