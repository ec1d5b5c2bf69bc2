/*
 * Shows a banner carousel of images loaded from ImgInfo entries in a ChildViewPagerMain, with an
 * optional row of dot indicators and an optional timed advance. The setData overloads feed into
 * one another, from the six-argument form, which builds an image-loading listener, down to the
 * one-argument form, which rebuilds the dots, the pages and the adapter. When an interval is
 * given, a background thread runs the run loop and posts one message per interval to
 * PosterScrollHandler, which calls rightScroll. MainPageChangeListener keeps currentIndex and the
 * dots in step with the pager, and clearMemory stops the thread and drops the view's references.
 */
package com.ixmerex.work.widget.pagemove;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import android.widget.ProgressBar;

import com.ixmerex.work.R;
import com.ixmerex.work.info.ImgInfo;
import com.ixmerex.work.util.BitmapCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is the default click listener of each page and the Runnable of its own scroll thread.
 */
@SuppressLint("HandlerLeak")
public class MainMyPosterViewt extends FrameLayout implements
        ChildViewPager.OnSingleTouchListener, Runnable, View.OnClickListener {
    /**
     * Package-private so that PosterClickListener can read it at click time.
     */
    PosterItemClickListener itemClickListener = null;
    private ChildViewPagerMain viewPager = null;
    private MainPosterPagerAdapter adapter = null;
    private List<View> views = null;
    private List<ImageView> pointViews = null;
    private MainPageChangeListener pageChangeListener = null;
    private LinearLayout pointLayout = null;
    private List<ImgInfo> imgInfos = null;
    private boolean showPoints = true;
    /**
     * Seconds between automatic steps. run multiplies it by 1000, so 3 gives a 3000 ms pause.
     */
    private int intervalSeconds = 1;
    /**
     * The last known page index. onPageSelected writes it, and leftScroll and rightScroll step it
     * before the pager confirms the move.
     */
    private int currentIndex = 0;
    private int pageCount = 0;
    /**
     * run keeps looping only while this field holds the running thread, so replacing it or setting
     * it to null ends the old loop after its current pass.
     */
    private Thread scrollThread = null;
    private boolean running = true;
    private Context context;
    /**
     * PosterScrollHandler takes the looper of the thread that builds this view, so rightScroll
     * runs there rather than on the scroll thread.
     */
    private Handler handler = new PosterScrollHandler(this);
    private ProgressBar progressBar;
    private PosterImageLoadingListener imageLoadingListener;

    public MainMyPosterViewt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflated layout must hold a ChildViewPagerMain with id posterview and a LinearLayout
        // with id showPointLayout. The cast and the listener registration below depend on both.
        LayoutInflater.from(context).inflate(R.layout.view_tabmain_posterview_main, this, true);
        pageChangeListener = new MainPageChangeListener();
        viewPager = (ChildViewPagerMain) findViewById(R.id.posterview);
        // No adapter is set until setData runs, so the pager starts out empty.
        views = new ArrayList<View>();
        pointLayout = (LinearLayout) findViewById(R.id.showPointLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Rebuilds dots and pages from scratch and sets a new adapter. A null list leaves the current
     * content as is, and an empty list gives zero pages. Each image loads through BitmapCache
     * under the "banner" tag with a transparent placeholder, or, once the six-argument setData has
     * built a loading listener, through the image loader with that listener.
     */
    public void setData(List<ImgInfo> imgInfos) {
        if (imgInfos != null) {
            this.imgInfos = imgInfos;
            pointViews = new ArrayList<ImageView>();
            views = new ArrayList<View>();
            // Old dots are removed so that a second setData call does not add a second row.
            pointLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            BitmapCache bitmapCache = BitmapCache.getInstance();
            Drawable defaultDrawable = getResources().getDrawable(R.drawable.transparent);
            for (int i = 0; i < this.imgInfos.size(); i++) {
                if (showPoints) {
                    ImageView imageView = new ImageView(context);
                    // The first dot starts highlighted because a fresh adapter shows page 0.
                    if (i == 0) {
                        imageView.setBackgroundResource(R.mipmap.biaoqian_pressed);
                    } else
                        imageView.setBackgroundResource(R.mipmap.biaoqian_normal);
                    imageView.setLayoutParams(layoutParams);
                    pointViews.add(imageView);
                    pointLayout.addView(imageView);
                }
                ImgInfo imgInfo = imgInfos.get(i);
                ImageView imageView = new ImageView(context);
                // By default a click goes to onClick, which uses currentIndex. When an item
                // listener is set, the page reports its own fixed index i instead.
                imageView.setOnClickListener(this);
                if (itemClickListener != null)
                    imageView.setOnClickListener(new PosterClickListener(this, i));

                // The progress bar is used only if setProgressBar was called before setData; with a
                // loading listener it is handed to that listener.
                if (imageLoadingListener != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(imgInfo.img_save_name, imageView, imageLoadingListener);
                } else if (progressBar != null) {
                    bitmapCache.loadDrawable(imgInfo.img_save_name, imageView, defaultDrawable, "banner", progressBar);
                } else {
                    bitmapCache.loadDrawable(imgInfo.img_save_name, imageView, defaultDrawable, "banner");
                }
                views.add(imageView);
            }
            // The new adapter replaces the old one, so the pager shows the new list from its first
            // page.
            adapter = new MainPosterPagerAdapter(views);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * When showPoints is false no dots are built, and the dot row is hidden; otherwise it is shown.
     */
    public void setData(List<ImgInfo> imgInfos, boolean showPoints) {
        this.showPoints = showPoints;
        setData(imgInfos);
        if (pointLayout != null) {
            pointLayout.setVisibility(showPoints ? VISIBLE : GONE);
        }
    }

    public void setData(List<ImgInfo> imgInfos, PosterItemClickListener onClickListener,
                        boolean showPoints) {
        setMyOnClickListener(onClickListener);
        setData(imgInfos, showPoints);
    }


    public void setData(List<ImgInfo> imgInfos, PosterItemClickListener onClickListener,
                        boolean showPoints, int intervalSeconds) {
        // Each call starts another thread. An earlier thread sees that scrollThread no longer
        // holds it and stops after its current pass, which may still send one message.
        setData(imgInfos, onClickListener, showPoints);
        this.intervalSeconds = intervalSeconds;
        scrollThread = new Thread(this);
        scrollThread.start();
    }

    public void setData(List<ImgInfo> imgInfos, PosterItemClickListener onClickListener,
                        boolean showPoints, int intervalSeconds, int width, Activity activity) {
        // progressBar is read at this point, so setProgressBar must be called first for the
        // listener to hide it. With dots the height is fixed from myPosterHeight; without dots the
        // listener works it out from each image's aspect ratio.
        if(showPoints){
            int height = (int) getResources().getDimension(R.dimen.myPosterHeight);
            imageLoadingListener = new PosterImageLoadingListener(activity,width,height,progressBar);
        }else {
            imageLoadingListener = new PosterImageLoadingListener(activity,width,progressBar);
        }
        setData(imgInfos,onClickListener,showPoints,intervalSeconds);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setMyOnClickListener(PosterItemClickListener onClickListener) {
        itemClickListener = onClickListener;
    }

    /**
     * Moving left from page 0 targets views.size(), which ViewPager clamps to the last page.
     */
    public void leftScroll() {
        if (viewPager != null) {
            currentIndex--;
            int dstIndex = currentIndex < 0 ? views.size() : currentIndex;
            viewPager.setCurrentItem(dstIndex);
        }
    }

    public void rightScroll() {
        if (viewPager != null) {
            currentIndex++;
            // Example with 3 pages: currentIndex 2 becomes 3, which is not below 3, so the target
            // is 0, and onPageSelected then sets currentIndex back to 0.
            int dstIndex = currentIndex >= views.size() ? 0 : currentIndex;
            viewPager.setCurrentItem(dstIndex);
        }

    }

    public void setCurrentPage(int position) {
        // Does nothing until setData has supplied a list.
        if (imgInfos != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void run() {
        Log.e("000", "run");
        Thread thread = Thread.currentThread();
        // The loop ends when running is cleared, when the interrupt flag is set, or when another
        // thread is stored in scrollThread.
        while (running && !Thread.interrupted() && thread == scrollThread) {
            try {
                Thread.sleep(intervalSeconds * 1000);
            } catch (InterruptedException e) {
                // Sets the interrupt again on the scroll thread, so the Thread.interrupted check
                // in the loop condition ends it. After clearMemory this field is null, and the
                // cleared running flag ends the loop instead.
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
     * After this, viewPager is null, so leftScroll and rightScroll do nothing and setCurrentPage
     * returns early. getCurrentPage, or setData with a list, would throw.
     */
    public void clearMemory() {
        if (scrollThread != null) {
            // running is cleared first, so the loop stops at its next check whatever state the
            // interrupt leaves.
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
        imgInfos = null;
        handler = null;
    }

    @Override
    public void onSingleTouch() {
        if (itemClickListener != null) {
            // The index wraps by page count, for example 4 pages and index 6 give 2.
            itemClickListener.onMyclick(currentIndex % views.size());
        }
    }

    class MainPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentIndex equal to the shown page, which rightScroll, leftScroll and both
            // click paths read.
            currentIndex = position;
            if (showPoints && pointViews != null) {
                for (int i = 0; i < pointViews.size(); i++) {
                    pointViews.get(i).setBackgroundResource(
                            i == position % pointViews.size() ? R.mipmap.biaoqian_pressed
                                    : R.mipmap.biaoqian_normal);
                }
            }
        }
    }

    class MainPosterPagerAdapter extends PagerAdapter {

        List<View> views;

        public MainPosterPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Also stores the count in the outer view's pageCount as a side effect.
            pageCount = views == null ? 0 : views.size();
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position < views.size())
                container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An empty list makes the modulo divide by zero; the catch absorbs that and null is
            // returned. A view that already has a parent makes addView throw, and that is absorbed
            // as well.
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

    /**
     * Default page click; reports currentIndex wrapped by the page count, with or without dots.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onMyclick(currentIndex % views.size());
        }
    }
}
