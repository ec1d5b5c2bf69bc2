/*
 * Shows one web page in a WebView with JavaScript on. The URL and a from_type flag arrive as
 * intent extras. Page and chrome events go to WebPageClient and WebViewChromeClient, which are
 * both given this activity, and handleSpecialUrl passes tel: links to the dialer. A from_type of 1
 * makes leaving open MainActivity.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmerex.work.R;

/**
 * 内置浏览器，打开 URL_EXTRA 指定的网页。
 */
public class WebActivity extends BaseActivity {

	public static final String URL_EXTRA = "url";

	WebView webView;
	TextView titleView;
	private String url;
	/** 1：从广告页打开，返回时进入主界面 */
	private int fromType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		initIntent();
		findID();
		initListener();
		initData();
	}

	@Override
	protected void initIntent() {
		url = getIntent().getStringExtra(URL_EXTRA);
		// A missing extra gives 0, so only callers that pass 1 get the main screen started in
		// finish.
		fromType = getIntent().getIntExtra("from_type", 0);
	}

	@Override
	protected void findID() {
		webView = (WebView) findViewById(R.id.webView);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	public void initData() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		// The loading dialog is raised before loadUrl; nothing in this class closes it.
		showLoadingDialog(true);
		webView.loadUrl(url);
	}

	/** 电话链接交给拨号程序，其它链接在本页打开 */
	boolean handleSpecialUrl(String url) {
		// True means the URL went to the dialer via ACTION_DIAL; false leaves the URL to the
		// caller.
		if (url.startsWith("tel:")) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			return true;
		}
		return false;
	}

	@Override
	public void finish() {
		// MainActivity is started before super.finish; the iv_back button also ends up here
		// through onClick.
		if (fromType == 1) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
