/*
 * Profile screen: shows the name and head image saved in preferences, refreshes the unread count
 * on each resume, and lets the user edit the name or replace the head image. Both edits go through
 * updateUser, which keeps the new values in pendingHead and pendingName; only a code 4 reply with
 * status 200 writes them to preferences and redisplays them. A new head image takes camera or
 * album, then BaseActivity.startPhotoZoom, then a JPEG upload in HeadUploadTask, whose returned
 * url feeds updateUser. The camera, album and crop results land in onActivityResult by request
 * code.
 */
package com.ixmerex.work.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.a.d.ResultCallback;
import com.b.a.a.e.UploadSession;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.AboutUsActivity;
import com.ixmerex.work.activity.BaseActivity;
import com.ixmerex.work.activity.CompletedItemActivity;
import com.ixmerex.work.activity.FeedbackActivity;
import com.ixmerex.work.activity.MessagesActivity;
import com.ixmerex.work.activity.SettingsActivity;
import com.ixmerex.work.activity.UpdatePasswordActivity;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

	// 拍照、相册、裁剪的请求码，由MainActivity转交结果
	private static final int REQUEST_CAMERA = 1, REQUEST_ALBUM = 2, REQUEST_CROP = 3;

	private ImageView headImage;
	private TextView userNameText;
	// 未读消息数
	private TextView messageNumText;
	// 修改中的头像地址和姓名，修改成功后保存
	private String pendingHead, pendingName;
	// 拍照保存的文件
	private File photoFile;
	private AlertDialog photoDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		userNameText = (TextView) view.findViewById(R.id.tv_user_name);
		messageNumText = (TextView) view.findViewById(R.id.tv_message_num);
		userNameText.setOnClickListener(this);
		// rl_takePhone and rl_nativePhone are not wired here; they belong to the photo dialog and
		// get this listener in showPhotoDialog.
		for (int id : new int[] { R.id.rl_head, R.id.rl_TopRight, R.id.rl_update_password, R.id.rl_completed_project,
				R.id.rl_feedback, R.id.rl_about_us, R.id.rl_account }) {
			view.findViewById(id).setOnClickListener(this);
		}
		showUser();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从消息页回来时未读数可能已变
		AppConfig.serviceApi.getUnreadNum(this);
	}

	/**
	 * 显示登录时保存的姓名和头像
	 */
	private void showUser() {
		// The empty-string defaults mean that with nothing saved the name shows blank and no image
		// is requested.
		userNameText.setText(PreferenceUtils.getString(getActivity(), "USER_NAME", ""));
		String head = PreferenceUtils.getString(getActivity(), "USER_HEAD", "");
		if (!CommonUtils.isNull(head)) {
			ImageLoader.getInstance().displayImage(head, headImage);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_name:// 修改姓名
			showNameDialog();
			break;
		case R.id.rl_head:// 修改头像
			showPhotoDialog();
			break;
		// Reached only from a row of the photo dialog, so showPhotoDialog has already set
		// photoDialog.
		case R.id.rl_takePhone:
			photoDialog.dismiss();
			// A fixed name in the external cache directory: each capture overwrites the last, and
			// onActivityResult reads the picture back through photoFile.
			photoFile = new File(getActivity().getExternalCacheDir(), "head.jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// Started on the activity rather than the fragment, so the request code reaches the
			// activity's onActivityResult unchanged.
			getActivity().startActivityForResult(camera, REQUEST_CAMERA);
			break;
		case R.id.rl_nativePhone:
			photoDialog.dismiss();
			getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
			break;
		case R.id.rl_update_password:
			startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
			break;
		case R.id.rl_completed_project:
			startActivity(new Intent(getActivity(), CompletedItemActivity.class));
			break;
		case R.id.rl_TopRight:// 消息
			startActivity(new Intent(getActivity(), MessagesActivity.class));
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.rl_about_us:
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		case R.id.rl_account:// 设置
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			break;
		}
	}

	private void showNameDialog() {
		final EditText nameEdit = new EditText(getActivity());
		// Starts from the name currently shown.
		nameEdit.setText(userNameText.getText());
		new AlertDialog.Builder(getActivity()).setTitle(R.string.add_name).setView(nameEdit)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Spaces at both ends are dropped before the empty check and before
						// sending.
						String name = nameEdit.getText().toString().trim();
						if (CommonUtils.isNull(name)) {
							showToast(getResources().getString(R.string.name_Null));
						} else {
							// The saved head address is resent unchanged, so a name edit keeps the
							// current image.
							updateUser(PreferenceUtils.getString(getActivity(), "USER_HEAD", ""), name);
						}
					}
				}).show();
	}

	private void showPhotoDialog() {
		// A new dialog is built on each call; the field always holds the latest one, which the two
		// row clicks dismiss.
		photoDialog = new AlertDialog.Builder(getActivity()).create();
		photoDialog.show();
		Window window = photoDialog.getWindow();
		// Replaces the default AlertDialog content with the two-row chooser and wires both rows to
		// this fragment.
		window.setContentView(R.layout.change_phone);
		window.findViewById(R.id.rl_takePhone).setOnClickListener(this);
		window.findViewById(R.id.rl_nativePhone).setOnClickListener(this);
	}

	/**
	 * 拍好或选好的照片裁剪成100x100，再上传
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, album or crop step ends the chain here; nothing is uploaded.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		BaseActivity activity = (BaseActivity) getActivity();
		switch (requestCode) {
		case REQUEST_CAMERA:
			// The camera was given EXTRA_OUTPUT, so the picture is read from photoFile rather than
			// from data.
			activity.startPhotoZoom(Uri.fromFile(photoFile), "image/*", REQUEST_CROP);
			break;
		case REQUEST_ALBUM:
			// An album result carries the chosen image's URI in data.
			activity.startPhotoZoom(data.getData(), "image/*", REQUEST_CROP);
			break;
		case REQUEST_CROP:
			// The crop step returns the image as a Bitmap extra named data; writing and uploading
			// it run off the main thread.
			new HeadUploadTask((Bitmap) data.getParcelableExtra("data")).execute();
			break;
		}
	}

	/**
	 * 保存裁剪后的头像并上传，成功后提交它的地址
	 */
	class HeadUploadTask extends AsyncTask<Void, Void, String> implements ResultCallback {
		final Bitmap head;

		HeadUploadTask(Bitmap head) {
			this.head = head;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The timestamped name gives each upload its own remote name under head/, so a new
				// image never reuses an earlier address.
				File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".jpg");
				FileOutputStream out = new FileOutputStream(file);
				head.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// The task itself is the ResultCallback for the session; only local file errors
				// come back through the return value.
				new UploadSession(AppConfig.UPLOAD_HOST, AppConfig.UPLOAD_BUCKET, file, "head/" + file.getName(), null, this).start();
			} catch (IOException e) {
				// The IOException message becomes the error string handed to onPostExecute.
				return e.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String error) {
			// Null means the file was written and the session started, so nothing is reported
			// here.
			if (error != null) {
				result(false, null, error);
			}
		}

		@Override
		public void result(boolean success, String result, String error) {
			if (success) {
				// The upload reply is parsed as JSON for its url field; the saved name is resent
				// so only the head changes.
				updateUser(JSON.parseObject(result).getString("url"), PreferenceUtils.getString(getActivity(), "USER_NAME", ""));
			} else {
				// A local write error and a failed upload both end in this same toast.
				showToast(getResources().getString(R.string.image_upload_failure));
			}
		}
	}

	/**
	 * 提交头像地址和姓名
	 */
	void updateUser(String head, String name) {
		// Held until the code 4 reply arrives, since that reply carries only status and message; a
		// second call before it arrives overwrites both.
		pendingHead = head;
		pendingName = name;
		AppConfig.serviceApi.uploadheaderAndUpdateName(this, head, name);
	}

	@Override
	public void RETURN_Data(String data, int flag, boolean fromCache) {
		switch (flag) {
		case 2:// 未读消息数
			// getIntValue yields 0 when unreadNum is absent, which hides the badge.
			int num = JSON.parseObject(data).getIntValue("unreadNum");
			messageNumText.setText(String.valueOf(num));
			messageNumText.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
			break;
		case 4:// 修改头像和姓名
			JSONObject object = JSON.parseObject(data);
			// Only status 200 commits: on any other status the saved values and display stay as
			// they were, but the server's message is still shown.
			if (object.getIntValue("status") == 200) {
				PreferenceUtils.putString(getActivity(), "USER_HEAD", pendingHead);
				PreferenceUtils.putString(getActivity(), "USER_NAME", pendingName);
				showUser();
			}
			showToast(object.getString("message"));
			break;
		}
	}
}
