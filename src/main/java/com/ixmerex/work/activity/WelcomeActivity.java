/*
 * First-launch guide showing three inflated pages in a ViewPager, with one indicator dot per page.
 * initData builds the pages and wires the last page's button to WelcomeStartClickListener. It then
 * adds the dots and hands the activity to WelcomePagerAdapter, and attaches
 * WelcomePageChangeListener for page changes. selectIndicator(0) runs before the adapter is set,
 * so the first dot is already marked when paging starts.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，最后一页的按钮返回启动界面。
 */
public class WelcomeActivity extends BaseActivity {

	private ViewPager viewPager;
	/** 引导页 */
	List<View> pages = new ArrayList<View>();
	/** 指示点 */
	LinearLayout pointGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		// There is no initIntent or initListener call here; findID must run before initData, which
		// uses both looked-up views.
		findID();
		initData();
	}

	@Override
	protected void findID() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pointGroup = (LinearLayout) findViewById(R.id.viewGroup);
	}

	@Override
	public void initData() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages.add(inflater.inflate(R.layout.welcome_page1, null));
		pages.add(inflater.inflate(R.layout.welcome_page2, null));
		View lastPage = inflater.inflate(R.layout.welcome_page3, null);
		lastPage.findViewById(R.id.btn_welcome).setOnClickListener(new WelcomeStartClickListener(this));
		pages.add(lastPage);

		// One blank ImageView per page, added after all pages exist so that the dot count matches
		// pages.size().
		for (int i = 0; i < pages.size(); i++) {
			pointGroup.addView(new ImageView(this));
		}
		selectIndicator(0);

		viewPager.setAdapter(new WelcomePagerAdapter(this));
		viewPager.addOnPageChangeListener(new WelcomePageChangeListener(this));
	}

	/** 选中第index个指示点 */
	void selectIndicator(int index) {
		// Every dot is reset on each call, so exactly one is marked; an index out of range leaves
		// all dots normal.
		for (int i = 0; i < pointGroup.getChildCount(); i++) {
			((ImageView) pointGroup.getChildAt(i)).setImageResource(
					i == index ? R.mipmap.zhishiqi_pressed : R.mipmap.zhishiqi_normal);
		}
	}
}
