/*
 * Shows a feedback form with name, contact and message fields, and fills name and contact from the
 * saved login record when one exists. Focus on each field turns its wrapper layout's enabled state
 * on or off. Submit opens a confirmation dialog whose buttons are handled by separate listener
 * objects. A server reply with status 200 shows a toast and closes the screen through the
 * back-button path. onCreate runs initIntent, findID, initListener and initData in that order, and
 * the later steps depend on the views findID assigns.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.info.DecorationUserInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.ToastUtils;

/**
 * 意见反馈Avtivity
 * 
 * 
 */
public class FeedbackActivity extends BaseActivity implements View.OnFocusChangeListener{

	/**
	 * 顶部栏返回键
	 */
	private RelativeLayout topLeftLayout;

	/**
	 * 底部栏发送留言键
	 */
	private TextView submitView;// 发送留言

	private static final String ROLE_LABEL = "施工方";// 角色

	/**
	 * Limit on message length; findID shows it as the starting remaining-word count.
	 * Package-private, like the views below, so classes in the same package can read it.
	 */
	static final int MAX_WORDS = 250;// 最大字数
	TextView remainingWordsView;// 剩余字数
	EditText nameEdit, numEdit, talkEdit;// 姓名，联系方式，留言信息
	private RelativeLayout talkLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout numLayout;
	/**
	 * Set to this in findID and used as the toast context in RETURN_Data.
	 */
	BaseActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		initIntent();
		findID();
		initListener();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void findID() {
		((ImageView) findViewById(R.id.iv_back))
				.setImageResource(R.mipmap.basic_icon_back);
		((TextView) findViewById(R.id.tv_Title)).setText(getResources()
				.getString(R.string.opinion));
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		submitView = (TextView) findViewById(R.id.tv_submit);
		talkLayout = (RelativeLayout) findViewById(R.id.rl_talk);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
		numLayout = (RelativeLayout) findViewById(R.id.rl_num);
		nameEdit = (EditText) findViewById(R.id.et_name);
		numEdit = (EditText) findViewById(R.id.et_num);
		talkEdit = (EditText) findViewById(R.id.et_talk);
		remainingWordsView = (TextView) findViewById(R.id.tv_remaining_words);
		// With nothing typed yet, the counter shows the full limit, "250".
		remainingWordsView.setText(MAX_WORDS+"");
		
		activity = this;
	}

	@Override
	public void initListener() {
		nameEdit.setOnFocusChangeListener(this);
		numEdit.setOnFocusChangeListener(this);
		talkEdit.setOnFocusChangeListener(this);
		// This compiles only because this is a View.OnClickListener; the class declares just
		// OnFocusChangeListener, so the listener interface comes from BaseActivity.
		topLeftLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
		// The watcher gets the activity, so it can reach the counter and limit fields.
		talkEdit.addTextChangedListener(new FeedbackTextWatcher(this));// 添加留言文本监听器
	}

	@Override
	public void initData() {
		// Contact and message wrappers start disabled; onFocusChange enables each one only while
		// its field holds focus.
		numLayout.setEnabled(false);
		talkLayout.setEnabled(false);
		/**
		 * 从SharedPreferenceUtils中取值
		 */
		String loginString = PreferenceUtils.getString(this,"USER","");
		if (!CommonUtils.isNull(loginString)) {
			DecorationUserInfo info = JSONObject.parseObject(
					loginString, DecorationUserInfo.class);
			if (info != null) {
				// The name comes from a separate "USER_NAME" shared value, while the phone number
				// comes from the parsed record's tel field.
				nameEdit.setText(getShareValue("USER_NAME"));
				numEdit.setText(info.tel);
				nameEdit.setTextColor(getResources().getColor(R.color.login_line_password));
				numEdit.setTextColor(getResources().getColor(R.color.login_line_password));
			}
		}
	}


	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only the three edit fields are matched; focus changes on any other view are ignored.
		switch(v.getId()){
		case R.id.et_name:
			nameLayout.setEnabled(hasFocus);
			break;
		case R.id.et_num:
			numLayout.setEnabled(hasFocus);
			break;
		case R.id.et_talk:
			talkLayout.setEnabled(hasFocus);
			break;
		}
	}

	/**
	 * 点击监听器
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_submit:
			showConfirmDialog();// 发送留言
			break;
		case R.id.rl_TopLeft:
			finish();
			// A 0 enter animation means only the outgoing slide-right animation plays.
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}
	
	/**
	 * 返回数据处理
	 */
	@Override
	public void RETURN_Data(String result, int type, boolean isBase64) {
		super.RETURN_Data(result, type, isBase64);
		JSONObject jsonObject = JSON.parseObject(result);
		// getIntValue yields 0 when "status" is absent, so a reply without it takes no action.
		int status = jsonObject.getIntValue("status");
		if(status == 200){
			ToastUtils.showToast(activity, "提交成功",R.color.login_line_blue,Toast.LENGTH_SHORT);
			// Reuses the back-button branch, so a successful submit closes the screen with the
			// same slide-out animation.
			onClick(topLeftLayout);
		}
	}

	/**
	 * 对话框
	 */
	protected void showConfirmDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced; the custom layout's views are
		// looked up from that window afterwards.
		dialog.show();
		// The back key and outside touches no longer dismiss the dialog, so only the two buttons
		// can close it.
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.messagedialog);
		RelativeLayout sureLayout = (RelativeLayout) window
				.findViewById(R.id.sure);
		RelativeLayout cancelLayout = (RelativeLayout) window
				.findViewById(R.id.cancel);
		TextView contentView = (TextView) window
				.findViewById(R.id.tv_content);
		contentView.setText("确定提交内容？");
		contentView.setTextColor(getResources().getColor(
				R.color.setting_update_content));
		// Both listeners get the dialog so they can dismiss it, and the activity so they can act
		// on the form.
		sureLayout.setOnClickListener(new FeedbackSubmitListener(this, dialog));
		cancelLayout.setOnClickListener(new FeedbackCancelListener(this, dialog));
	}
}
