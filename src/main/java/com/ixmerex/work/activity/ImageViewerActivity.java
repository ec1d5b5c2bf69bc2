/*
 * Lets the user swipe through a list of images one at a time, starting at a chosen position.
 * initIntent reads the URL list and starting index from the intent, and initData binds them to a
 * FragmentPagerAdapter that builds one ImageDetailFragment per page. A page-change listener that
 * receives this activity is attached in initListener, before the adapter is set.
 */
package com.ixmerex.work.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;

import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.fragment.ImageDetailFragment;
import com.ixmerex.work.widget.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * 浏览图片集
 * 用户可以通过左右手势滑动浏览单张图片
 * 
 * 
 */
public class ImageViewerActivity extends BaseActivity {
	
	/**
	 * Intent key for the starting page; it defaults to 0 when absent.
	 */
	public static final String EXTRA_INDEX = "index";
	
	/**
	 * Intent key for the ArrayList of image URLs.
	 */
	public static final String EXTRA_DATA = "data";
	
    public static final String EXTRA_POSITION = "position";
	
	private HackyViewPager viewPager;
	
	ImageFragmentAdapter imageAdapter;
	
	private int currentIndex = 0;
	
	/**
	 * initIntent replaces this list with the intent's list, which can be null; the adapter's
	 * getCount then reports zero pages.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_viewer);
		initIntent();
		findID();
		initListener();
		initData();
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
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				
			}
		} catch (Exception e) {
			
		}
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	public void initIntent() {
		currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
		imageUrls = getIntent().getStringArrayListExtra(EXTRA_DATA);
	}

	@Override
	public void findID() {
		viewPager = (HackyViewPager)findViewById(R.id.pager);
	}

	@Override
	public void initListener() {
		viewPager.addOnPageChangeListener(new ImageViewerPageListener(this));
	}
	
	@Override
	public void initData() {
		imageAdapter = new ImageFragmentAdapter(getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(imageAdapter);
		// Must come after setAdapter; before an adapter is set the pager has no pages to jump to.
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}
	
	/**
	 * 适配器
	 */
	class ImageFragmentAdapter extends FragmentPagerAdapter {
		
		/**
		 * Positions that already have a fragment, used by getItem to avoid creating another one.
		 */
		public ArrayList<Integer> loadedPositions = new ArrayList<Integer>();
		
		public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		
		public ArrayList<String> urls;

		public ImageFragmentAdapter(FragmentManager fm,ArrayList<String> urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null URL list gives zero pages.
			return urls == null ? 0 : urls.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls.get(position);
			Fragment fragment;
			// The first request for a position creates an ImageDetailFragment and appends it to
			// fragments; repeat requests read it from fragments by position.
			if (!loadedPositions.contains(position)){
				fragment = ImageDetailFragment.newInstance(url);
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
		public void setItemNotify(){
			// getItem only ever stores ImageDetailFragment instances, so this cast holds; each
			// created page gets its zoom reset.
			for(int i=0;i<fragments.size();i++){
				ImageDetailFragment one = (ImageDetailFragment) fragments.get(i);
                one.resetScale();
			}
		}
	}
}
