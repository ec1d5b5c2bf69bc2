/*
 * Holds process-wide state set up in onCreate: a static reference to the application, one ACache
 * over the app cache directory, and the ImageLoader setup under which later displayImage calls
 * cache in memory and on disk. Activities register through addActivity, and exit() finishes those
 * still running.
 */
package com.ixmerex.work.application;

import android.app.Activity;
import android.app.Application;

import com.ixmerex.work.util.ACache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：初始化图片加载，记录打开的界面。
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance and getACache return null if called before the
	 * application is created.
	 */
	private static MyApplication instance;
	private static ACache aCache;

	/** 打开的界面，按打开顺序 */
	public List<Activity> activities = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		aCache = new ACache(getCacheDir());
		// Application.onCreate runs before any activity starts, so the shared ImageLoader is
		// configured before MyFragment or any screen calls displayImage.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()).build());
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static ACache getACache() {
		return aCache;
	}

	public void addActivity(Activity activity) {
		// No duplicate check: an activity added twice is finished once, because the second pass
		// sees isFinishing() already true.
		activities.add(activity);
	}

	/** 关闭所有界面，进程不退出；已关闭的不再关闭，记录保留（第一个仍是启动界面） */
	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing())
				activity.finish();
		}
	}
}
