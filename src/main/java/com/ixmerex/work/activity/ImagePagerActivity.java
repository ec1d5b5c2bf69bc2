/*
 * Full-screen, swipeable viewer for the URL list passed under EXTRA_IMAGE_URLS, with one
 * PhotoDetailFragment per page. When the page count is not exactly one, it builds a row of
 * indicator dots and attaches a page listener that receives this activity. The current page is
 * saved under STATE_POSITION and restored when the activity is recreated. It also posts one
 * ImagePageSwitchTask to its handler for each number from 1 to pageCount.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.fragment.PhotoDetailFragment;
import com.ixmerex.work.widget.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片展示
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * The launching intent must put the URLs here as an ArrayList of strings.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";//数据

	private static final String STATE_POSITION = "STATE_POSITION";//标记

	HackyViewPager viewPager;//Viewpager滚动多图

	private LinearLayout pointLayout = null;//轮播点布局

	/**
	 * Dot i matches page i; the dots are created only when the page count is not one.
	 */
	List<ImageView> pointViews = null;//页面滚动点开合点

	/**
	 * Upper bound of the task-posting loop in onCreate; each value from 1 to pageCount gets its
	 * own task.
	 */
	private int pageCount;//页数

	@SuppressLint("HandlerLeak")
	Handler handler = new ImagePagerHandler(this);//轮播消息队列

	ImageStateAdapter imageAdapter;//图片适配器

	private RelativeLayout topLeftLayout;//顶部左边布局

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_detail_pager);
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		topLeftLayout.setOnClickListener(this);
		ArrayList<String> urlStrings = getIntent().getStringArrayListExtra(
				EXTRA_IMAGE_URLS);
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		imageAdapter = new ImageStateAdapter(getSupportFragmentManager(),
				urlStrings);//绑定列表
		viewPager.setAdapter(imageAdapter);
		// Zero pages also passes this test, but the dot loop then adds no dots.
		if (viewPager.getAdapter().getCount() != 1) {
			createPointIndicators();//创建轮播点
			addPageListener();//监听页面变化事件
		}
		if (savedInstanceState != null) {//重建时回到保存的图片
			// Restores the page that onSaveInstanceState stored when the activity was torn down.
			viewPager.setCurrentItem(savedInstanceState.getInt(STATE_POSITION));
		}
		for (int i = 1; i < pageCount + 1; i++) {
			// postAtTime takes an uptime-based timestamp, and 50 ms after boot is always in the
			// past, so each task runs as soon as the queue reaches it, in posting order.
			handler.postAtTime(new ImagePageSwitchTask(this,i), 50);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * 创建轮播点
	 */
	private void createPointIndicators() {
		pointLayout = (LinearLayout) findViewById(R.id.showPointLayout);
		LinearLayout.LayoutParams marginS = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 10-pixel margins on each side place neighbouring dots 20 pixels apart.
		marginS.setMargins(10, 0, 10, 0);
		pointViews = new ArrayList<ImageView>();
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			ImageView imageView = new ImageView(getApplicationContext());
			// Page 0 is shown first, so its dot starts green and the rest start white.
			if (i == 0) {
				imageView.setBackgroundResource(R.mipmap.issue_circlegreen);
			} else {
				imageView.setBackgroundResource(R.mipmap.issue_circlewhite);
			}
			imageView.setLayoutParams(marginS);
			pointViews.add(imageView);
			pointLayout.addView(imageView);
		}
	}

	/**
	 * 监听轮播页面事件
	 */
	private void addPageListener() {
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
	}

	/**
	 * 保存状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The current page index is stored so onCreate can restore it after recreation.
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_TopLeft:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;

		default:
			break;
		}
	}

	/**
	 * 定制实现滑动切换图片图函数
	 */
	class ImageStateAdapter extends FragmentStatePagerAdapter {

		/**
		 * Positions that already have a fragment; getItem checks this before creating another one.
		 */
		public ArrayList<Integer> loadedPositions = new ArrayList<Integer>();//定制数据
		public ArrayList<Fragment> fragments = new ArrayList<Fragment>();//碎片列表
		public ArrayList<String> urls;//访问路径地址

		public ImageStateAdapter(FragmentManager fm,
				ArrayList<String> urlStrings) {
			super(fm);
			this.urls = urlStrings;
		}

		@Override
		public int getCount() {
			// A missing extra gives a null list, which counts as zero pages instead of failing.
			return urls == null ? 0 : urls.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls.get(position);
			Fragment fragment;
			// The first request for a position creates and records a fragment; later requests
			// return an entry from fragments instead of building a new one.
			if (!loadedPositions.contains(position)) {
				fragment = PhotoDetailFragment.newInstance(url);
				loadedPositions.add(position);
				fragments.add(fragment);
			} else {
				fragment = fragments.get(position);
			}
			return fragment;

		}

		/*
		 * 动态刷新 Adapter
		 */
		public void setItemNotify() {
			// Every fragment here was made by getItem as a PhotoDetailFragment, so the cast holds;
			// each one gets its zoom reset.
			for (int i = 0; i < fragments.size(); i++) {
				PhotoDetailFragment one = (PhotoDetailFragment) fragments.get(i);
				one.resetScale();
			}
		}
	}

}
