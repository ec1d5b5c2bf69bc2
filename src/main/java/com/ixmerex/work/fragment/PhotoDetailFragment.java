/*
 * One page of an image viewer. newInstance stores the image address in the arguments bundle and
 * onCreate reads it back. onCreateView inflates a zoomable PhotoView and passes it to the shared
 * ImageLoader, with the same placeholder for loading and for failure. resetScale lets the host
 * return a zoomed page to its minimum scale, and it does nothing until the view exists.
 */
package com.ixmerex.work.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerex.work.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览的一页：一张可缩放的图片。
 */
public class PhotoDetailFragment extends Fragment {

	/**
	 * Key under which the address travels in the arguments, so it is still there when the system
	 * recreates the fragment.
	 */
	static final String URL_KEY = "url";

	private String imageUrl;// 图片地址
	private PhotoView photoView;

	public static PhotoDetailFragment newInstance(String imageUrl) {
		PhotoDetailFragment fragment = new PhotoDetailFragment();
		Bundle args = new Bundle();
		args.putString(URL_KEY, imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment built without newInstance has no arguments, so the address stays null instead
		// of the call throwing.
		imageUrl = getArguments() != null ? getArguments().getString(URL_KEY) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root of the layout must be a PhotoView, or this cast fails.
		photoView = (PhotoView) inflater.inflate(R.layout.image_detail_fragment, container, false);
		// RGB_565 uses two bytes per pixel instead of four and drops alpha. Images are cached in
		// memory and on disk, and EXIF orientation is applied.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.normal_pic)
				.showImageOnFail(R.mipmap.normal_pic).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(imageUrl, photoView, options);
		return photoView;
	}

	/**
	 * 翻页时调用：已缩放的图片恢复原大小
	 */
	public void resetScale() {
		// photoView is null before onCreateView has run, so an early call is ignored.
		if (photoView != null) {
			photoView.setScale(photoView.getMinimumScale());
		}
	}
}
