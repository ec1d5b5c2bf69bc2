/*
 * Splash screen that runs a version check at start when the network is up. Every outcome except a
 * newer version ends in scheduleLogin, which arms a one-second LoadingStartupTimerTask on the
 * shared Timer. When the server reports a newer version, IS_NEW is stored and an update dialog
 * opens; its buttons and the download thread each receive this activity and the dialog. enterMain
 * and enterLogin finish this screen as they open the next one. onDestroy cancels the task and the
 * timer, so scheduleLogin checks first that the activity is not destroyed.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsSettings;
import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.util.AppUpdateUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.RateTextCircularProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class LoginingActivity extends BaseActivity {

	private final int MSG_DEFAULT=0;
	/**
	 * Request code for checkVersion, matched in RETURN_Data; RETURN_Failure ignores the code.
	 */
	private final int REQUEST_CHECK_VERSION = 1; // 检查更新
	private final int CODE_UNUSED = 10; // 未使用

	RateTextCircularProgressBar progressBar;

	private String latestVersion, whatNews;
	String newAddress;

	// 延迟进入后续的下一个界面。
	TimerTask delayTask;
	Timer timer = new Timer();

	/**
	 * LoadingHandler is given this activity.
	 */
	Handler handler = new LoadingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logining);

		initAnalytics();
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
	public void onDestroy() {
		super.onDestroy();
		
		// Cancelling here stops a pending transition from firing after the screen is gone.
		if (delayTask != null) {
			delayTask.cancel();
		}
		timer.cancel();
	}

	/**
	 * 统计分析初始化：关闭Activity自动时长统计，更新在线参数，开启加密。
	 * */
	private void initAnalytics(){
	    PageAnalytics.openActivityDurationTrack(false);
	    PageAnalytics.updateOnlineConfig(this);
	    AnalyticsSettings.enableEncrypt(true);
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void findID() {
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {
		// 有网络时检查版本更新，否则延时进入下一个界面
		if (ToastUtils.isNetworkAvailable()) {
			 AppConfig.serviceApi.checkVersion(LoginingActivity.this, REQUEST_CHECK_VERSION);
		} else {
			// Without a network no check is made; the same one-second delay applies.
			scheduleLogin();
		}

	}
	

	public void enterMain() {
		Intent intent = new Intent();
		intent.setClass(LoginingActivity.this, MainActivity.class);
		startActivity(intent);
		
		this.finish();
	}

	public void enterLogin(){
		// Finishing means Back from the login form won't return to this splash screen.
		startActivity(new Intent(this, LoginActivity.class));
		this.finish();
	}
	
	/**
	 * 定时器方法，停留多长时间之后进入下一个界面。
	 * */
	final void scheduleLogin(){
		// 界面已销毁（计时器已取消）时不再计时
		if (getSupportFragmentManager().isDestroyed()) return;
		delayTask=new LoadingStartupTimerTask(LoginingActivity.this);
		// A fixed one-second delay, unlike LoginActivity, which subtracts the time already spent
		// waiting.
		timer.schedule(delayTask, 1000l);
	}

	@Override
	public void RETURN_Data(String result, int code, boolean fromCache) {

		switch (code) {
		case REQUEST_CHECK_VERSION:
			JSONObject verJson = JSON.parseObject(result);
			BackView bv = verJson.getObject("backView", BackView.class);
			// A status other than 200 is treated like no update.
			if (bv.status == 200) {
				// 保存服务器返回的最新版本号、更新日志、安装包地址
				latestVersion = verJson.getString("versionId");
				newAddress = verJson.getString("address");
				whatNews = verJson.getString("whatNews");

				// 如果是最新的版本号
				if (compareVersion(latestVersion, AppUpdateUtils
						.getVersion(this)) <= 0) {						
					// 已是最新版本，延时进入下一个界面
					scheduleLogin();
				}else {
					// 如果，不是最新版本 则打上版本更新tag，并且弹窗提醒更新
					setShareValue("IS_NEW", true);
					// IS_NEW is committed before the dialog, and no timer is armed on this path.
					setCommit();
					showUpdateDialog();
				}
			} else {
				scheduleLogin();
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void RETURN_Failure(Throwable throwable, String responseBody, int code) {
		// Any failed request, whatever its code, ends in scheduleLogin.
		super.RETURN_Failure(throwable, responseBody, code);
		// 检查更新失败，同样延时进入下一个界面
		scheduleLogin();
	}
	
	protected void showUpdateDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before the window content is replaced; setCancelable(false) means only the
		// dialog's buttons can close it.
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		
		// 0. 透明背景
		window.setBackgroundDrawable(new ColorDrawable());
		
		// 1.设置窗口内容
		window.setContentView(R.layout.mydialog);
		
		// 2.设置窗口标题
		TextView title_Tex = (TextView) window.findViewById(R.id.tv_title);
		// The title is the update label, then " v", then latestVersion.
		title_Tex.setText(getResources().getString(R.string.new_Update) + " v"
				+ latestVersion);
		
		// 3.标题下的按钮
		RelativeLayout sure_Button = (RelativeLayout) window.findViewById(R.id.sure);
		RelativeLayout cancel_Button = (RelativeLayout) window.findViewById(R.id.cancel);
		
		TextView content_Tex = (TextView) window.findViewById(R.id.tv_content);
		content_Tex.setText(whatNews);
		
		// The sure view gets LoadingCancelListener and the cancel view LoadingRetryListener;
		// unlike LoginActivity, there is no forced-update notice.
		sure_Button.setOnClickListener(new LoadingCancelListener(this,dialog));
		cancel_Button.setOnClickListener(new LoadingRetryListener(this,dialog));
	}

	protected void showDownloadDialog() {
		AlertDialog downloadDialog = new AlertDialog.Builder(this).create();
		downloadDialog.show();
		downloadDialog.setCancelable(false);
		Window window = downloadDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable());
		// 设置窗口内容
		window.setContentView(R.layout.downloaddialog);
		
		progressBar = (RateTextCircularProgressBar) window
				.findViewById(R.id.rate_progress_bar);
		// Progress runs from 0 to 100; the install task runs on a new thread with this activity
		// and the dialog.
		progressBar.setMax(100);
		progressBar.getCircularProgressBar().setCircleWidth(30);

		new Thread(new LoadingApkInstallTask(this,downloadDialog)).start();
	}
}
