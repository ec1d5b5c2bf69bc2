/*
 * Test screen that picks one image and uploads it. showPhotoChooser opens
 * MultiImageSelectorActivity in single mode with the camera offered. onActivityResult takes the
 * chosen path, names the upload after the current time and starts UploadTask off the main thread.
 * UploadTask builds an UploadSession from AppConfig's upload host and bucket, with progress and
 * result listeners that receive the task.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.b.a.a.e.UploadSession;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;

import java.io.File;
import java.io.IOException;

/**
 * 上传测试页：选一张图片上传
 */
public class ZzMainActivity extends BaseActivity {

	private static final int REQUEST_IMAGE = 1;

	String fileName;// 上传后的文件名
	String uploadedUrl;// 上传成功后的图片地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zz_activity_main);
		findViewById(R.id.btn).setOnClickListener(new MainButtonClickListener(this));
		findViewById(R.id.btn2).setOnClickListener(new MainListClickListener(this));
	}

	/**
	 * 单选一张图片
	 */
	void showPhotoChooser() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored.
		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			// Single mode still returns a list, and only its first entry is used.
			String path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_SELECT_RESULT).get(0);
			// Example: a current time of 1234 ms gives "1234.jpg". The field is set before the
			// task starts because doInBackground reads it from the activity.
			fileName = System.currentTimeMillis() + ".jpg";
			new UploadTask(path).execute(new Void[0]);
		}
	}

	class UploadTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Keeps the outer activity so that code given this task, such as the two listeners, can
		 * reach it.
		 */
		final ZzMainActivity activity = ZzMainActivity.this;
		final String path;

		UploadTask(String path) {
			this.path = path;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// An IOException from building or starting the session is printed and dropped, and the
			// task returns null either way.
			try {
				new UploadSession(AppConfig.UPLOAD_HOST, AppConfig.UPLOAD_BUCKET, new File(path), fileName,
						new MainUploadProgressListener(this), new UploadResultListener(this)).start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
