/*
 * Screen for writing a comment or a reply. It reads the trend id and the reply target's id and
 * name from the intent, shows a hint naming the target, and on send posts the trimmed text through
 * serviceApi with service code 1. RETURN_Data closes the loading dialog, shows the server message,
 * and on status 200 returns RESULT_OK and finishes. initIntent must run before findID because the
 * hint depends on replyerName.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

/**
 * 评论动态，或回复某条评论（platUserId 为被回复人，空串为评论动态本身）。
 * 成功后返回 RESULT_OK，调用方重新加载动态。
 */
public class CommentActivity extends BaseActivity {

	/**
	 * Extra keys a caller uses to launch this screen; any absent extra leaves its field null.
	 */
	public static final String TREND_ID_KEY = "trendid";
	public static final String PLAT_USER_ID_KEY = "platUserId";
	public static final String REPLYER_NAME_KEY = "replyerName";

	private String trendId;// 动态id
	private String platUserId;// 被回复人id
	private String replyerName;// 被回复人昵称
	private EditText contentEditText;// 评论内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		initIntent();
		findID();
		initListener();
	}

	@Override
	protected void initIntent() {
		trendId = getIntent().getStringExtra(TREND_ID_KEY);
		platUserId = getIntent().getStringExtra(PLAT_USER_ID_KEY);
		replyerName = getIntent().getStringExtra(REPLYER_NAME_KEY);
	}

	@Override
	protected void findID() {
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		((TextView) findViewById(R.id.tv_Title)).setText(getResources().getString(R.string.comment));
		((TextView) findViewById(R.id.tv_TopRight)).setText(getResources().getString(R.string.send));
		contentEditText = (EditText) findViewById(R.id.et_content);
		// 回复某人时提示被回复人
		if (!CommonUtils.isNull(replyerName)) {
			contentEditText.setHint("回复" + replyerName + "：");
		}
	}

	@Override
	protected void initListener() {
		((RelativeLayout) findViewById(R.id.rl_TopLeft)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_TopRight)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_TopLeft:
			finish();
			// The custom exit animation only takes effect when called right after finish().
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.rl_TopRight:// 发送
			// Trimming means whitespace-only input counts as empty and is rejected.
			String content = contentEditText.getText().toString().trim();
			if (CommonUtils.isNull(content)) {
				ToastUtils.showToast(this, getResources().getString(R.string.content_not_empty), 0, 0);
				return;
			}
			// RETURN_Data dismisses this dialog before checking the code, so every reply ends the
			// wait.
			showLoadingDialog(false);
			// 1 is the serviceCode that RETURN_Data checks for. platUserId goes out as read, null
			// if the extra was absent.
			AppConfig.serviceApi.comment(this, 1, trendId, content, "", platUserId);
			break;
		default:
			break;
		}
	}

	@Override
	public void RETURN_Data(String result, int serviceCode, boolean bIsOnCache) {
		super.RETURN_Data(result, serviceCode, bIsOnCache);
		dismissLoadingDialog();
		if (serviceCode == 1) {
			JSONObject reJsonObject = JSON.parseObject(result);
			showToast(reJsonObject.getString("message"));
			// On any other status the screen stays open with the text kept, so the user can send
			// again.
			if (reJsonObject.getIntValue("status") == 200) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
