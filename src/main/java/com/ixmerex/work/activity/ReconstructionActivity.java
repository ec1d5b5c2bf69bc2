/*
 * Shows one corrective request for the procedure id taken from the intent and lets the user agree
 * to it. initIntent also marks the linked message as read when the intent carries a message id,
 * and initData then requests the check detail. RETURN_Data fills the content, owner, phone, item
 * name and node name in case 5 and handles the agreement reply in case 6. onClick dials the owner,
 * sends the agreement or closes the screen.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ProcedureCheckInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

public class ReconstructionActivity extends BaseActivity {

	private String procedureId;
	private TextView tvFlowName, tvTitle, tvContent;
	private TextView tvOwner, tvPhone, tvAddress;
	private Button btnAgree;
	private RelativeLayout rlTopLeft;

    /**
     * Intent extra keys that carry the procedure to show and, optionally, the message that led to
     * this screen.
     */
    public static final String KEY_PROCEDURE_ID = "procedureId";
    public static final String KEY_MESSAGE_ID = "messageId";

	@Override
	@SuppressLint("WorldReadableFiles") @SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reconstruction);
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
    protected void initIntent() {
        procedureId = getIntent().getStringExtra(KEY_PROCEDURE_ID);
        String msgId = getIntent().getStringExtra(KEY_MESSAGE_ID);
        // An empty or missing message id skips the mark-read request.
        if (! CommonUtils.isNull(msgId)) {
            // msg marked as read
            AppConfig.serviceApi.markRead(this, msgId);
        }
    }
	
	@Override
	protected void findID() {
		tvContent = (TextView) findViewById(R.id.tv_content);
		btnAgree = (Button) findViewById(R.id.btn_agree);
		rlTopLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		tvTitle = (TextView) findViewById(R.id.tv_Title);
		tvTitle.setText(getResources().getString(R.string.reconstruction_agree_change));
		tvFlowName = (TextView) findViewById(R.id.tv_flow_name);
		tvOwner = (TextView) findViewById(R.id.tv_Owner);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvAddress = (TextView) findViewById(R.id.address);
	}
	
	@Override
	protected void initListener() {
		btnAgree.setOnClickListener(this);
		rlTopLeft.setOnClickListener(this);
		tvPhone.setOnClickListener(this);
	}

	@Override
	public void initData() {
        AppConfig.serviceApi.getCheckDetail(this,procedureId);
	}
	
	@Override
	public void RETURN_Data(String resultMsg, int requestCode, boolean result) {
		super.RETURN_Data(resultMsg, requestCode, result);
		switch (requestCode) {
		case 5:
			JSONObject object = JSON.parseObject(resultMsg);
			BackView backView = object.getObject("backView", BackView.class);
			// A missing backView or a non-200 status leaves every view unfilled.
			if (backView != null && backView.status == 200) {
				ProcedureCheckInfo procedureCheck = object.getObject("procedureCheck", ProcedureCheckInfo.class);
				tvContent.setText(procedureCheck.content);
				tvOwner.setText(procedureCheck.ownerName);
				tvPhone.setText(procedureCheck.ownerTel);
				tvAddress.setText(procedureCheck.itemName);
				tvFlowName.setText(procedureCheck.nodeName);
				// Any status other than "4" shows the button as already agreed: disabled,
				// relabelled and at half opacity. Only status "4" leaves it able to send an
				// agreement.
				if (!procedureCheck.status.equals("4")) {
					btnAgree.setEnabled(false);
					btnAgree.setText("已同意整改");
					btnAgree.setAlpha(0.5f);
				}
			}
			break;
		// Reply to the corrective request. Only a 200 status gives the success toast, result code 1
		// (equal to RESULT_FIRST_USER) and finish; otherwise the server's message is shown.
		case 6:
			BackView agreed = JSON.parseObject(resultMsg).getObject("backView", BackView.class);
			if (agreed != null && agreed.status == 200) {
				ToastUtils.showToast(this, "确认成功", 0, 0);
				setResult(1);
				finish();
			} else if (agreed != null) {
				showToast(agreed.message);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first for every click, and then the ids below are checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_phone:
			String callPhone = tvPhone.getText().toString().trim();
            // An empty number places no call.
            if (! CommonUtils.isNull(callPhone)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                    startActivity(intent);
                }catch (SecurityException e){
                    //用户手动设置禁止了拨打电话权限
                }
            }
			break;
		case R.id.btn_agree: // 同意整改
            // The agreement is sent for procedureId; the screen closes only once case 6 sees
            // status 200.
            AppConfig.serviceApi.corrective(this,procedureId);
			break;
		case R.id.rl_TopLeft:
			finish();
			break;
		default:
			break;
		}
	}
}
