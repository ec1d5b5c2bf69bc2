/*
 * Composes and publishes a construction trend made of text and images. Selected image paths come
 * back through onActivityResult and feed the grid adapter. publish either posts the text at once
 * or starts UploadImageTask, which compresses every image on a background thread and then starts
 * UploadTask for the first compressed file. UploadTask builds an UploadSession whose result goes
 * to TrendUploadCallback. publish resets uploadIndex, uploadFailed and uploadedPaths so each
 * attempt starts from the first image with an empty result list.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.a.e.UploadSession;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ImagePickerAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ProjectMainInfo;
import com.ixmerex.work.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 发布施工动态：文字（最多250字）和照片（最多9张）。照片压缩后逐张上传，再把地址随动态一起发布
 */
public class NewMessageActivity extends BaseActivity {

	/**
	 * Only the counter's starting text uses this limit here.
	 */
	private static final int MAX_WORDS = 250;// 最大字数
	public static final int REQUEST_SELECT_IMAGE = 2;// 选图片
	/**
	 * onActivityResult compares these codes, so they must match the ones used when launching the
	 * picker and the preview.
	 */
	static final int REQUEST_DELETE_IMAGE = 4;// 预览、删除图片

	RelativeLayout topLeftLayout, topRightLayout;// 返回，发布
	EditText contentEdit;// 动态内容
	TextView remainingWordsView;// 剩余字数
	private TextView flowNameView;// 当前工序
	private GridView imageGrid;
	ImagePickerAdapter imageAdapter;
	/** 发布后图片列表清空 */
	ArrayList<String> addImageItem = new ArrayList<String>();

	ArrayList<String> selectPaths = new ArrayList<String>();// 选中的图片路径
	ArrayList<String> imageUris = new ArrayList<String>();// 显示用的图片地址，与selectPaths一一对应
	ArrayList<String> compressedPaths = new ArrayList<String>();// 压缩后的图片路径
	ArrayList<String> uploadedPaths = new ArrayList<String>();// 已上传的图片
	/**
	 * Subfolder of the app cache directory, created in initData.
	 */
	File outputDir;// 压缩图片的目录
	int uploadIndex;// 正在上传第几张
	boolean uploadFailed;
	UploadImageTask uploadImageTask;

	private ProjectMainInfo projectInfo;
	String orderNo;// 订单号
	String procedureId;// 工序id，可为空

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_message);
		initIntent();
		findID();
		initListener();
		initData();
	}

	@Override
	public void initIntent() {
		// The "orders" extra wins over projectInfo.orders; if both are absent, orderNo stays null.
		projectInfo = (ProjectMainInfo) getIntent().getSerializableExtra("ProjectMainInfo");
		orderNo = getIntent().getStringExtra("orders");
		if (orderNo == null && projectInfo != null) {
			orderNo = projectInfo.orders;
		}
		// A null value is passed on unchanged to publishTrend.
		procedureId = getIntent().getStringExtra("procedureId");
	}

	@Override
	public void findID() {
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		((TextView) findViewById(R.id.tv_Title)).setText(getResources().getString(R.string.send_dynamic));
		((TextView) findViewById(R.id.tv_TopRight)).setText(getResources().getString(R.string.publish));
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		topRightLayout = (RelativeLayout) findViewById(R.id.rl_TopRight);
		flowNameView = (TextView) findViewById(R.id.cur_construct_flow_name);
		contentEdit = (EditText) findViewById(R.id.et_content);
		remainingWordsView = (TextView) findViewById(R.id.tv_remaining_words);
		// The counter starts full, as "250/250".
		remainingWordsView.setText(MAX_WORDS + "/" + MAX_WORDS);
		imageGrid = (GridView) findViewById(R.id.gv_main);
	}

	@Override
	public void initListener() {
		topLeftLayout.setOnClickListener(this);
		topRightLayout.setOnClickListener(this);
		contentEdit.addTextChangedListener(new MessageTextWatcher(this));
		imageGrid.setOnItemClickListener(new ImageThumbClickListener(this));
	}

	@Override
	public void initData() {
		// 从工序进入时带工序名，否则显示项目的当前工序
		String flowName = getIntent().getStringExtra("curConstructFlowName");
		// Same fallback order as orderNo: the extra first, then the project object.
		if (flowName == null && projectInfo != null) {
			flowName = projectInfo.curConstructFlowName;
		}
		flowNameView.setText(flowName);
		imageAdapter = new ImagePickerAdapter(this);
		// The adapter gets this list object itself; showImages later swaps in a new list and hands
		// that to the adapter again.
		imageAdapter.setmSelectPath(selectPaths);
		imageGrid.setAdapter(imageAdapter);
		outputDir = new File(getCacheDir(), "compress");
		outputDir.mkdirs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_TopLeft:
			finish();
			break;
		case R.id.rl_TopRight:
			publish();
			break;
		default:
			break;
		}
	}

	/**
	 * 没有文字也没有照片时不发布；有照片先上传照片
	 */
	private void publish() {
		String content = contentEdit.getText().toString().trim();
		// Whitespace-only text with no images is rejected before anything is sent.
		if (content.length() == 0 && selectPaths.size() == 0) {
			showToast(getResources().getString(R.string.please_enter_send_dynamic_content));
			return;
		}
		// The button stays disabled until a failure path re-enables it or the screen finishes,
		// which blocks double submission.
		topRightLayout.setEnabled(false);
		showLoadingDialog(false);
		if (selectPaths.size() == 0) {
			// Without images the trend is published straight away and the reply arrives in
			// RETURN_Data.
			AppConfig.serviceApi.publishTrend(this, orderNo, content, "", procedureId);
		} else {
			uploadIndex = 0;
			uploadFailed = false;
			// A fresh list per attempt keeps uploads from a failed earlier attempt out of this
			// one.
			uploadedPaths = new ArrayList<String>();
			uploadImageTask = new UploadImageTask();
			uploadImageTask.execute(new Void[0]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or preview, or one with no data, leaves the current selection as it
		// was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_SELECT_IMAGE) {
			// The picker and the preview return their lists under different extra keys; either one
			// replaces the whole selection.
			showImages(data.getStringArrayListExtra("select_result"));
		} else if (requestCode == REQUEST_DELETE_IMAGE) {
			showImages(data.getStringArrayListExtra("selectPath"));
		}
	}

	private void showImages(ArrayList<String> paths) {
		// Keeps the returned list object rather than a copy.
		selectPaths = paths;
		imageUris = new ArrayList<String>();
		for (String path : paths) {
			imageUris.add("file://" + path);
		}
		imageAdapter.setmSelectPath(selectPaths);
		imageAdapter.setDataList(imageUris);
	}

	@Override
	public void RETURN_Data(String responseBody, int flag, boolean fromCache) {
		// 1: 发布动态
		JSONObject backView = JSON.parseObject(responseBody).getJSONObject("backView");
		// Every reply is treated as the publish reply; the flag is never checked.
		dismissLoadingDialog();
		if (backView.getIntValue("status") == 200) {
			showToast(getResources().getString(R.string.published_successfully));
			setResult(ConstructionActivity.RESULT_OK_TREND);
			finish();
		} else {
			// On failure the screen stays with its text and images so the user can try again.
			topRightLayout.setEnabled(true);
			showToast(backView.getString("message"));
		}
	}

	/**
	 * 压缩选中的图片，然后上传第一张
	 */
	class UploadImageTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// A fresh list each run. It is filled on the background thread and read in
			// onPostExecute, which runs on the main thread after doInBackground ends.
			compressedPaths = new ArrayList<String>();
			try {
				for (int i = 0; i < selectPaths.size(); i++) {
					Bitmap bitmap = CommonUtils.getimage(selectPaths.get(i), 720f, 1280f);
					// The index suffix keeps names distinct within one run even when the
					// millisecond clock does not move between images.
					File file = new File(outputDir, System.currentTimeMillis() + "_" + i + ".jpg");
					FileOutputStream out = new FileOutputStream(file);
					// Re-encoded as JPEG at quality 80.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
					out.close();
					compressedPaths.add(file.getAbsolutePath());
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Any IOException aborts the whole batch, so no upload is started.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			if (ok) {
				// Only the first compressed image is started here. Its local absolute path is also
				// passed as the save path.
				new UploadTask(compressedPaths.get(0), compressedPaths.get(0)).execute(new Void[0]);
			} else {
				dismissLoadingDialog();
				topRightLayout.setEnabled(true);
				showToast(getResources().getString(R.string.image_upload_failure));
			}
		}
	}

	/**
	 * 上传一张图片，结果由 TrendUploadCallback 处理
	 */
	class UploadTask extends AsyncTask<Void, Void, String> {
		final NewMessageActivity activity = NewMessageActivity.this;
		final String path;// 本地文件
		final String fileName;// 上传后的路径

		UploadTask(String path, String fileName) {
			this.path = path;
			this.fileName = fileName;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The UploadSession constructor reads and hashes the file, which is why it runs in
				// doInBackground; start() then moves the upload itself to the main thread.
				new UploadSession(AppConfig.UPLOAD_HOST, AppConfig.UPLOAD_BUCKET, new File(path), fileName,
						new UploadProgressListener(uploadImageTask), new TrendUploadCallback(this)).start();
			} catch (IOException e) {
				// null means only that the session was started, not that the upload finished.
				return e.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String error) {
			if (error != null) {
				// Constructor failures go through the same callback as upload failures, with
				// success false and the raw message.
				new TrendUploadCallback(this).result(false, null, error);
			}
		}
	}
}
