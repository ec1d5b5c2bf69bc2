/*
 * Adds only a factory: the image address goes into the arguments Bundle under the inherited
 * URL_KEY, so it survives fragment re-creation.
 */
package com.ixmerex.work.fragment;

import android.os.Bundle;

/**
 * ImageViewerActivity 的一页，与 PhotoDetailFragment 相同。
 */
public class ImageDetailFragment extends PhotoDetailFragment {

	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString(URL_KEY, imageUrl);
		fragment.setArguments(args);
		return fragment;
	}
}
