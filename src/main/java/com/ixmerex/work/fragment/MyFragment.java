package com.ixmerex.work.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.CompletedItemActivity;
import com.ixmerex.work.activity.UpdatePasswordActivity;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

	private ImageView headImage;
	private TextView userNameText;
	// 修改中的头像地址和姓名，修改成功后保存
	private String pendingHead, pendingName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		userNameText = (TextView) view.findViewById(R.id.tv_user_name);
		userNameText.setOnClickListener(this);
		view.findViewById(R.id.rl_update_password).setOnClickListener(this);
		view.findViewById(R.id.rl_completed_project).setOnClickListener(this);
		showUser();
		return view;
	}

	/**
	 * 显示登录时保存的姓名和头像
	 */
	private void showUser() {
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
		case R.id.rl_update_password:
			startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
			break;
		case R.id.rl_completed_project:
			startActivity(new Intent(getActivity(), CompletedItemActivity.class));
			break;
		}
	}

	private void showNameDialog() {
		final EditText nameEdit = new EditText(getActivity());
		nameEdit.setText(userNameText.getText());
		new AlertDialog.Builder(getActivity()).setTitle(R.string.add_name).setView(nameEdit)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameEdit.getText().toString().trim();
						if (CommonUtils.isNull(name)) {
							showToast(getResources().getString(R.string.name_Null));
						} else {
							updateUser(PreferenceUtils.getString(getActivity(), "USER_HEAD", ""), name);
						}
					}
				}).show();
	}

	/**
	 * 提交头像地址和姓名
	 */
	void updateUser(String head, String name) {
		pendingHead = head;
		pendingName = name;
		AppConfig.serviceApi.uploadheaderAndUpdateName(this, head, name);
	}

	@Override
	public void RETURN_Data(String data, int flag, boolean fromCache) {
		switch (flag) {
		case 4:// 修改头像和姓名
			JSONObject object = JSON.parseObject(data);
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
