/*
 * Shows the priced quantity list for one order. The order code from the intent drives a single
 * server request, and RETURN_Data fills in the total amount and an expandable list of groups. The
 * reply must carry a 200 backView, an orders object with projectSumAmt and a top-level children
 * array. Each missing piece stops processing with a toast, while a non-200 status stops it
 * silently.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.QuantityAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.QuantityGroup;
import com.ixmerex.work.util.CommonUtils;

import java.util.List;

public class QuantityOrderActivity extends BaseActivity{
	
	private String orderCode;
	private TextView tvTitle;
	private TextView tvTotalMoney;
	private ExpandableListView elQuantityOrder;
	private RelativeLayout rlTopLeft;
	private ImageView ivBack;
	private List<QuantityGroup> quantityGroups;
	private QuantityAdapter quantityAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quantity_order);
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
		orderCode = getIntent().getStringExtra("order");
	}
	
	@Override
	public void findID() {
        // The loading dialog is raised here, before initData sends the request, and closed at the
        // start of every reply.
        super.showLoadingDialog(false);
		tvTitle = (TextView) findViewById(R.id.tv_Title);
		tvTitle.setText(getResources().getString(R.string.publi_order));
		rlTopLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setImageResource(R.mipmap.basic_icon_back);
		elQuantityOrder = (ExpandableListView) findViewById(R.id.el_quantity_order);
		// A null group indicator removes the list's default expand arrow.
		elQuantityOrder.setGroupIndicator(null);
		tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
	}
	
	@Override
	public void initListener() {
		// Passing this works because onClick below overrides a click handler declared by
		// BaseActivity.
		rlTopLeft.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		AppConfig.serviceApi.quantityOrder(this, orderCode);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_TopLeft:
			finish();
			// No enter animation is used, and the closing screen slides out to the right.
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}
	
	@Override
	public void RETURN_Data(String resultMsg, int requestCode, boolean success) {
		super.RETURN_Data(resultMsg, requestCode, success);
        super.dismissLoadingDialog();
		if (CommonUtils.isNull(resultMsg)) {
			showToast(getString(R.string.quantity_list_exception));
			return;
		}
		BackView backView = JSON.parseObject(JSON.parseObject(resultMsg).get("backView").toString(), BackView.class);
		if (backView.status != 200) {
			return;
		}
        JSONObject orderJson = JSON.parseObject(resultMsg).getJSONObject("orders");
        if(orderJson == null){
            showToast(getString(R.string.order_exception));
            return;
        }
		String totalMoney = orderJson.getString("projectSumAmt");
		// The amount string is shown as received, with the yuan sign in front and no number
		// formatting.
		tvTotalMoney.setText("¥" + totalMoney);
		
		JSONArray array = JSON.parseObject(resultMsg).getJSONArray("children");
		if (array == null) {
			showToast(getString(R.string.quantity_list_exception));
			return;
		}
		// Each reply builds a new adapter over the freshly parsed groups instead of updating the
		// previous one.
		quantityGroups = JSON.parseArray(array.toString(), QuantityGroup.class);
		quantityAdapter = new QuantityAdapter(this, quantityGroups);
		elQuantityOrder.setAdapter(quantityAdapter);
	}
}
