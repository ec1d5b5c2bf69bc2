/*
 * Helpers that pick a power-of-two sample size for decoding and build center-cropped thumbnails
 * from image files.
 */
package com.ixmerex.work.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * 图片采样与缩略图
 */
public class BitmapUtils {

	/**
	 * 采样率：最短边不小于 minSideLength，像素数不超过 maxNumOfPixels（-1 为不限），取 2 的幂
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth, h = options.outHeight;
		// Smallest factor that keeps the pixel count under the limit. For example, 4000x3000 with
		// a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
		int lower = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// Largest factor that keeps both sides at least minSideLength. For example, 4000x3000 with
		// 500 gives min(8, 6) = 6.
		int upper = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		// Takes the larger of the two bounds: 4 and 6 give 6.
		int initial = upper < lower ? lower : upper;
		int size = 1;
		// Rounds up to the next power of two, so 6 becomes 8.
		while (size < initial) {
			size <<= 1;
		}
		return size;
	}

	/**
	 * 按宽高采样读取文件，再裁成 width x height 的缩略图
	 */
	public static Bitmap getBitmapThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and does not allocate pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For example, a 4000x3000 file with a 200x200 target gives min(20, 15) = 15. The max
		// keeps the factor at 1 or more for images smaller than the target.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Null when the file cannot be decoded. Otherwise the bitmap is scaled and center-cropped
		// to exactly width x height.
		return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}
}
