/*
 * Loads bitmaps for image views through a process-wide singleton. A non-null URL goes straight to
 * Universal Image Loader, optionally with a progress bar. Otherwise a DownloadTask on a fixed pool
 * of threadCount threads calls downloadDrawable and passes the bitmap to an ImageViewHandler for
 * display. downloadDrawable reads or fetches a file under the "hmy" folder and stores a soft
 * reference in softCache keyed by URL, so the collector can clear an entry under memory pressure
 * unless recentBitmaps still holds that bitmap.
 */
package com.ixmerex.work.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak")
public class BitmapCache {

	/**
	 * Once recentBitmaps holds more than this many entries, putCachedBitmap drops the oldest
	 * maxCacheSize * 3 / 4 of them, which is 13 for 18 by integer division.
	 */
	public static int maxCacheSize = 18;

	public final LinkedHashMap<String, SoftReference<Bitmap>> softCache = new LinkedHashMap<String, SoftReference<Bitmap>>();

	/**
	 * Strong references that keep recent downloads from being cleared out of softCache;
	 * DownloadTask appends at the end and putCachedBitmap trims from the front.
	 */
	final LinkedList<Bitmap> recentBitmaps = new LinkedList<>();

	private ExecutorService executor;

	public int threadCount = 5;

	private static BitmapCache sInstance;

	public static BitmapCache getInstance() {
		if (sInstance == null) {
			sInstance = new BitmapCache();
		}
		return sInstance;
	}

	private BitmapCache() {
		executor = Executors.newFixedThreadPool(threadCount);
	}

	public void Reset() {
		// The new pool is installed before shutdownNow is called on the old one; shutdownNow
		// interrupts running downloads and discards queued ones.
		ExecutorService executorTemp = executor;
		executor = Executors.newFixedThreadPool(threadCount);
		executorTemp.shutdownNow();
		recentBitmaps.clear();
		softCache.clear();
	}

	public void loadDrawable(String avatarUrl, ImageView imageView, Drawable placeholder, String folderName) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (avatarUrl != null) {
			ImageLoader.getInstance().displayImage(avatarUrl, imageView);
		} else {
			imageView.setImageDrawable(placeholder);
			submitDownloadTask(avatarUrl, imageView, folderName);
		}
	}

	public Bitmap getBitmap(String avatarUrl, String folderName) {
		Bitmap bitmap = getCachedBitmap(avatarUrl);
        if(bitmap == null)
        {
            bitmap = downloadDrawable(avatarUrl, folderName);
        }
        return bitmap;
	}

	private Bitmap getCachedBitmap(String key) {
		// Returns null both for an unknown key and for one whose soft reference has already been
		// cleared, and getBitmap then downloads again.
		return this.softCache.containsKey(key) ? this.softCache.get(key).get()
				: null;
	}

	private synchronized void putCachedBitmap(String key, Bitmap bitmap) {
		// With maxCacheSize 18 the trim happens once the list has 19 entries, and it leaves the
		// newest 6.
		if (recentBitmaps.size() > maxCacheSize) {
			recentBitmaps.subList(0, maxCacheSize * 3 / 4).clear();
		}
		softCache.put(key, new SoftReference<Bitmap>(bitmap));
	}

	private void submitDownloadTask(String key, ImageView imageView, String folderName) {
		ImageViewHandler handler = new ImageViewHandler(this, imageView);
		executor.submit(new DownloadTask(this, key, folderName, handler));
	}

	public Bitmap downloadDrawable(String url, String folderName) {
		Bitmap bitmap = getBitmapByUrl(url, folderName);
		putCachedBitmap(url, bitmap);
		return bitmap;
	}

	public static Bitmap getBitmapByUrl(String url, String folderName) {
		File file = null;
		Bitmap bitmap = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmy/" + folderName);
		} else {
			file = new File(Environment.getDownloadCacheDirectory().getAbsolutePath() + "/hmy/" + folderName);
		}

		if (!file.exists())
			file.mkdirs();
		String fileUrl = url;
		if (url.indexOf("?") > -1) {
			String param = url.substring(url.indexOf("?") + 1);
			// 扩展名取查询串之前、文件名里的最后一个点；文件名没有点时为空
			int dot = url.lastIndexOf(".", url.indexOf("?"));
			if (dot < url.lastIndexOf("/", url.indexOf("?")))
				dot = url.indexOf("?");
			String ext = url.substring(dot, url.indexOf("?"));
			fileUrl = url.substring(0, dot) + param + ext;
			url = url.substring(0, url.indexOf("?"));
		}
		// The local name is the last path segment of fileUrl, so a later call with the same URL
		// finds the file and makes no request.
		File localFile = new File(file.getAbsolutePath() + fileUrl.substring(fileUrl.lastIndexOf("/")));
		if (localFile.exists()) {
			bitmap = getBitmapByFile(localFile);
		} else {
			try {
				URL u = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) u.openConnection();
				conn.connect();
				// getContentLength gives -1 when the server sends no length, and the size check
				// below is then skipped.
				long fileSize = conn.getContentLength();
				InputStream inStream = conn.getInputStream();
				int bufferSize = 1024 * 10;
				byte[] buffer = new byte[bufferSize];
				FileOutputStream fs = new FileOutputStream(localFile);
				BufferedInputStream bis = new BufferedInputStream(inStream);
				BufferedOutputStream bos = new BufferedOutputStream(fs);

				int len = 0;
				while ((len = bis.read(buffer)) != -1) {

					bos.write(buffer, 0, len);

					bos.flush();

				}
				conn.disconnect();
				inStream.close();
				fs.close();

				// 校验文件的完整性
				if (fileSize >= 0 && fileSize != localFile.length()) {
					// 文件完整性校验失败，删除下载的文件
					localFile.delete();
				} else {
					bitmap = getBitmapByFile(localFile);
				}
			} catch (MalformedURLException e) {
				// A failed download removes any partial file so that a later call does not decode
				// it as cached; the method then returns null.
				if (localFile.exists()) {
					localFile.delete();
				}
			} catch (IOException e) {
				if (localFile.exists()) {
					localFile.delete();
				}
			}
		}
		return bitmap;
	}

	public static Bitmap getBitmapByFile(File file) {
		Bitmap bitmap = null;
		if (file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);

				FileDescriptor fd = fis.getFD();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeFileDescriptor(fd);
				opts.inSampleSize = BitmapUtils.computeSampleSize(opts, 80, 64 * 1024);
				opts.inJustDecodeBounds = false;
				bitmap = BitmapUtils.getBitmapThumbnail(file.getAbsolutePath(), 320, 240);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError er) {
				Runtime.getRuntime().runFinalization();

			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

		}
		return bitmap;

	}

	public void loadDrawable(String imageUrl, ImageView imageView,
			Drawable placeholder, String folderName, ProgressBar progressBar) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (imageUrl != null) {
			loadWithProgress(imageUrl, imageView, progressBar);
		} else {
			imageView.setImageDrawable(placeholder);
			submitDownloadTask(imageUrl, imageView, folderName);
		}
	}

	private void loadWithProgress(String imageUrl, ImageView imageView,
			final ProgressBar progressBar) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ProgressLoadingListener listener = new ProgressLoadingListener(this, progressBar);
		imageLoader.displayImage(imageUrl, imageView, listener);
	}
}
