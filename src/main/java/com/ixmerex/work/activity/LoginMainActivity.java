/*
 * Shows a single login button that opens LoginActivity, and reports page start and end to
 * analytics in onResume and onPause. The screen is not finished when the form opens, so it stays
 * underneath it.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.application.MyApplication;

public class LoginMainActivity extends BaseActivity {

	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_main);

		initIntent();
		findID();
		initListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void initIntent() {
		// Adds this screen to MyApplication's activity list, the same instance that LoginActivity
		// calls exit on after a successful login.
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void findID() {

		loginButton=(Button) findViewById(R.id.btn_Login);
	}

	@Override
	public void initListener() {

		loginButton.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_Login:
			Intent login = new Intent();
			login.setClass(LoginMainActivity.this, LoginActivity.class);
			// This screen is not finished, so Back from the login form returns here.
			startActivity(login);
			
			break;
		}

	}

}
