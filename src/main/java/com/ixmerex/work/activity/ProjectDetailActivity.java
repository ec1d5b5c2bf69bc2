/*
 * Shows a project package's HTML description. initData requests the detail with skuCode and
 * designCode. RETURN_Data checks backView, empties imageUrls, renders the description through
 * Html.fromHtml with an HtmlImageGetter, then adds one tappable ImageView per URL found in
 * imageUrls. Any click other than back opens ImagePagerActivity with the full list. Page start and
 * end are reported to PageAnalytics in onResume and onPause.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.PageAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;

import java.util.ArrayList;

/**
 * 项目（包）详情：图文描述，描述中的图片列在下方
 */
public class ProjectDetailActivity extends BaseActivity {

	private RelativeLayout topLeftLayout;
	private TextView descriptionView;
	private String skuCode;
	private String designCode;
	private String title;
	// HtmlImageGetter 收集描述中的图片地址，有图片时显示图片区
	View imageLayout;
	ArrayList<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_project_detail);
		initIntent();
		findID();
		initListener();
		initData();
		// The request is already sent by initData; RETURN_Data dismisses this dialog before
		// anything else.
		showLoadingDialog(false);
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
		skuCode = getIntent().getStringExtra("projectSkuCode");
		designCode = getIntent().getStringExtra("designCode");
		title = getIntent().getStringExtra("title");
	}

	@Override
	public void findID() {
		((TextView) findViewById(R.id.tv_Title)).setText(title);
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		descriptionView = (TextView) findViewById(R.id.tv_ProjectDescription);
		imageLayout = findViewById(R.id.ll_projectImg);
	}

	@Override
	public void initListener() {
		topLeftLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		AppConfig.serviceApi.getprojectDetail(this, skuCode, designCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_TopLeft:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		// Every other view given this listener is an image view, so any image tap lands here. The
		// pager always gets the whole list, with no start index.
		default: // 图片区的图片：全屏浏览
			startActivity(new Intent(this, ImagePagerActivity.class).putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, imageUrls));
			break;
		}
	}

	@Override
	public void RETURN_Data(String result, int type, boolean fromCache) {
		dismissLoadingDialog();
		JSONObject jsonObj = JSON.parseObject(result);
		// backView is turned back into a string and parsed again into the BackView type.
		BackView backView = JSON.parseObject(jsonObj.getJSONObject("backView").toString(), BackView.class);
		if (backView.status != 200) {
			showToast(backView.message);
			return;
		}
		// Cleared before rendering so that a repeated reply does not list the same URLs twice.
		imageUrls.clear();
		String html = jsonObj.getJSONObject("project").getString("description");
		// Html.fromHtml calls the image getter synchronously while parsing, so imageUrls is
		// complete when the loop below reads it.
		descriptionView.setText(Html.fromHtml(html, new HtmlImageGetter(this), null));
		// 描述中的图片依次显示在图片区
		for (String url : imageUrls) {
			ImageView imageView = new ImageView(this);
			// With full width and wrap-content height, adjustViewBounds keeps each image's aspect
			// ratio.
			imageView.setAdjustViewBounds(true);
			imageView.setOnClickListener(this);
			((LinearLayout) imageLayout).addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Loading is asynchronous through the ImageLoader singleton, which must already be
			// initialized when this runs.
			ImageLoader.getInstance().displayImage(url, imageView);
		}
	}
}
