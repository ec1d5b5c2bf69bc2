/*
 * Serves as both the launch screen and the login form. At startup it posts a first-launch or
 * already-used message to its handler. A version check (checkUpdate), an ad request and a shared
 * timer then decide whether to move on after about one second or reveal the hidden login layout
 * with an animation. Network replies arrive through RETURN_Data and RETURN_Failure, keyed by the
 * REQUEST_ codes, and the shared requestStartTime lets each reply pad the wait up to delayMillis.
 * A successful login stores the account, session and user profile, registers push tags and an
 * alias, and opens MainActivity.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsSettings;
import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.application.MyApplication;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.DecorationUserInfo;
import com.ixmerex.work.util.AppUpdateUtils;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.PushManager;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.RateTextCircularProgressBar;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity {

	/**
	 * Message codes sent by dispatchStartup to handler; the IS_APP_USED shared value chooses
	 * between them.
	 */
	static final int MSG_FIRST_LAUNCH = 0; // 首次启动
	static final int MSG_APP_USED = 1; // 已经启动过

	private final int CODE_EXTRA = 10; // 未使用
	/**
	 * Request codes passed to the serviceApi calls and matched in RETURN_Data and RETURN_Failure
	 * to tell the replies apart.
	 */
	private final int REQUEST_CHECK_VERSION = 20; // 检查更新
	/**
	 * Activity request code; a result that comes back with it makes onActivityResult run
	 * checkUpdate, whatever the result code.
	 */
	public static final int REQUEST_CHECK_UPDATE=0;
	private final int REQUEST_APP_AD = 21; // 获取app广告
	private final int REQUEST_LOGIN = 22;

	/**
	 * Cache keys for the latest ad link and image URL, which are read back when the network is
	 * neither WIFI nor 4G.
	 */
	private final String addressUrlKey = "addressUrl";
	private final String adBitmapUrlKey = "adBitmapUrl";

	/**
	 * Login type string sent with every login request.
	 */
	private static final String LOGIN_TYPE="mobile";

	/**
	 * Minimum time in milliseconds the startup screen stays up; a reply after 300 ms schedules the
	 * next screen in 1000 - 300 = 700 ms.
	 */
	private final long delayMillis = 1000l;

	private LinearLayout loginLayout;
	private EditText accountEdit, passwordEdit;
	private CheckBox rememberCheck;
	private Button loginButton;
	private TextView versionText;
	ImageView clearAccountIcon, accountIcon, passwordIcon;

	/** 版本更新的信息 */
	private String latestVersion, updateNotes;
	/** 安装包地址、强制更新版本号，以及app广告的图片地址和链接地址 */
	String newAddress, forceVersion,adImageUrl,adLinkUrl;



	// 延迟进入主页面，或者登录界面的timer定时任务
	TimerTask delayTask;
	
	// 记录发出广告请求的开始时间
	long requestStartTime;
	/**
	 * One Timer serves every delayed transition; onDestroy cancels it, and a cancelled
	 * java.util.Timer throws on schedule, so each scheduling path checks for destruction first.
	 */
	Timer timer = new Timer();

	/**
	 * Set only when showDownloadDialog runs; null before that.
	 */
	RateTextCircularProgressBar progressBar;

	/**
	 * LoginHandler is given this activity and receives the startup messages from dispatchStartup.
	 */
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 应用已在运行时，从桌面图标再次启动则直接关闭本界面
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			// Only a plain launcher start is dropped; any other intent that reaches a non-root
			// instance still builds the screen.
			if (intent.hasCategory("android.intent.category.LAUNCHER") && action.equals("android.intent.action.MAIN")) {
				finish();
				return;
			}
		}

		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		// Order matters: findID binds the views before initListener and initData use them, and
		// initData starts the startup flow last.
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
		
		// Cancelling the pending task and the timer keeps a scheduled transition from firing after
		// the activity is gone.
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
		versionText = (TextView) findViewById(R.id.tv_version);
		loginLayout = (LinearLayout) findViewById(R.id.ll_login);
		accountEdit = (EditText) findViewById(R.id.ev_Account);
		clearAccountIcon = (ImageView) findViewById(R.id.iv_clear);
		accountIcon = (ImageView) findViewById(R.id.iv_Account);
		passwordEdit = (EditText) findViewById(R.id.ev_Password);
		rememberCheck = (CheckBox) findViewById(R.id.cb_RememberPassword);
		passwordIcon = (ImageView) findViewById(R.id.iv_Password);
		loginButton = (Button) findViewById(R.id.btn_Login);
		
		// Both icons start disabled; the two focus listeners below each get this activity to
		// respond to focus on their field.
		accountIcon.setEnabled(false);
		passwordIcon.setEnabled(false);
		accountEdit.setOnFocusChangeListener(new LoginUserFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
		
	}

	@Override
	public void initListener() {

		// Every click is handled by this activity's onClick, which switches on the view id.
		accountEdit.setOnClickListener(this);
		clearAccountIcon.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		rememberCheck.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Prefills the fields with the account and password saved by the last successful login.
		String account = getShareValue("ACCOUNT");
		String password = getShareValue("PASSWORD");
		accountEdit.setText(account);
		passwordEdit.setText(password);
		
		// Shows the edition label followed directly by the version string from AppUpdateUtils.
		versionText.setText(getResources().getString(R.string.enterprise_edition)
				+AppUpdateUtils.getVersion(this));

		// Starts the startup flow only after the views and saved values are in place.
		dispatchStartup();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_clear:
			accountEdit.setText("");
			break;
		case R.id.cb_RememberPassword:
			// The checkbox toggles password visibility: checked shows plain text, unchecked masks
			// it again.
			if (rememberCheck.isChecked())
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			else
				passwordEdit
						.setTransformationMethod(PasswordTransformationMethod.getInstance());
			break;
		case R.id.btn_Login:
			
			// Both values are trimmed before the checks, so surrounding spaces don't count toward
			// the six-character minimum.
			String userCode = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			if (CommonUtils.isNull(userCode)) {
				showToast(getResources().getString(R.string.account_empty));
				return;
			}
			if (CommonUtils.isNull(password)) {
				showToast(getResources().getString(R.string.password_empty));
				return;
			}
			if (password.length() < 6) {
				showToast(getResources()
						.getString(R.string.password_too_short));
				return;
			}
			// The checks run in order and stop at the first failure with a toast; the request is
			// sent only when all of them pass.
			if (!ToastUtils.isNetworkAvailable()) {
				showToast(getResources().getString(R.string.not_network));
				return;
			}
			
			// The reply comes back in RETURN_Data under REQUEST_LOGIN.
			AppConfig.serviceApi.login(this, REQUEST_LOGIN, userCode,
					password, LOGIN_TYPE);
			
			break;
		case R.id.rl_TopLeft:
			setResult(1);
			finish();
			break;
		}

	}

	@Override
	public void RETURN_Failure(Throwable throwable, String responseBody, int code) {
		super.RETURN_Failure(throwable, responseBody, code);

		// A failed version check or ad request still advances. For example, a failure 1,400 ms
		// after requestStartTime is above delayMillis, so the next screen is scheduled at once. A
		// failed login gets only the base class handling.
		switch (code) {
		case REQUEST_CHECK_VERSION:
			// 计算访问时间
			long endtime = System.currentTimeMillis();
			long subTime = endtime - requestStartTime;

			// 如果请求在1秒之内得到返回
			if (subTime <= delayMillis) {
				subTime = delayMillis - subTime;
				scheduleNextScreen(subTime);

			} else {
				scheduleNextScreen(0);
			}
			break;
		case REQUEST_APP_AD:
			long endtime1 = System.currentTimeMillis();
			long subTime1 = endtime1 - requestStartTime;

			if (subTime1 <= delayMillis) {
				subTime1 = delayMillis - subTime1;
				scheduleNextScreen(subTime1);
			} else {
				scheduleNextScreen(0);
			}
		}
	}

	@Override
	public void RETURN_Data(String result, int requestCode, boolean fromCache) {
		switch (requestCode) {
		case REQUEST_CHECK_VERSION:
			JSONObject verJson = JSON.parseObject(result);
			BackView bv = verJson.getObject("backView", BackView.class);
			// Any status other than 200 is treated as no update and goes straight on to the ad
			// request.
			if (bv.status == 200) {
				// 保存服务器返回的最新版本号、更新日志、安装包地址和强制更新版本号
				latestVersion = verJson.getString("versionId");
				newAddress = verJson.getString("address");
				updateNotes = verJson.getString("whatNews");
				forceVersion = verJson.getString("forceVersionId");

				// 如果当前已是最新的版本号
				if (compareVersion(latestVersion, AppUpdateUtils.getVersion(this)) <= 0) {

					// 记录请求开始时间，继续访问获取广告
					requestStartTime = System.currentTimeMillis();
					AppConfig.serviceApi.getAppAd(this, REQUEST_APP_AD);
					return;

				}

				// 如果，不是最新版本
				setShareValue("IS_NEW", true);
				setCommit();

				showUpdateDialog();
				return;

			} else {
				requestStartTime = System.currentTimeMillis();
				AppConfig.serviceApi.getAppAd(this, REQUEST_APP_AD);
			}
			break;
		case REQUEST_APP_AD:
			long endtime = System.currentTimeMillis();
			// subTime is taken before parsing, so it measures only the wait for the ad reply.
			long subTime = endtime - requestStartTime;

			JSONObject adJson = JSON.parseObject(result);
			BackView backAdView = JSON.parseObject(result).getObject("backView",
					BackView.class);
			// A failed ad status still moves on after the padded delay, with no image.
			if (backAdView.status != 200) {
				// 当访问时间小于1秒的时候，使访问时间达到1秒
				if (subTime > delayMillis) {
					subTime = 0;
				} else
					subTime = delayMillis - subTime;
				scheduleNextScreen(subTime);
			} else {
				// Only the first entry of imgList is used.
				JSONArray jsonArray = adJson.getJSONArray("imgList");
				if (jsonArray == null || jsonArray.size() == 0) {
					if (subTime <= delayMillis) {
						subTime = delayMillis - subTime;
					} else {
						subTime = 0;
					}
					scheduleNextScreen(subTime);
				} else {
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					adImageUrl = jsonObject.getString("pic");
					adLinkUrl = jsonObject.getString("url");
					
					// 只有在有网络、并且网络是wifi或者4G第四代网络状态的时候才访问获取图片
					if (ToastUtils.isNetworkAvailable()
							&& (ToastUtils.getNetworkType(LoginActivity.this).equals("WIFI") || 
									ToastUtils.getNetworkType(LoginActivity.this).equals("4G"))
							) {
						// 保存广告链接地址和广告图片地址,key名字"adBitmapUrl","addressUrl"
						MyApplication.getACache().put(adBitmapUrlKey, adImageUrl);
						MyApplication.getACache().put(addressUrlKey, adLinkUrl);
						// Unlike the other branches, nothing is scheduled here; the next screen
						// depends on what AdImageLoadListener does with this activity.
						ImageLoader.getInstance().loadImage(adImageUrl, new AdImageLoadListener(LoginActivity.this));
					
					} else {
						// Without a fast network no image is fetched; the ad fields fall back to
						// the URLs cached on an earlier run.
						adLinkUrl=MyApplication.getACache().getAsString(addressUrlKey);
						adImageUrl=MyApplication.getACache().getAsString(adBitmapUrlKey);
						
						// 当访问时间小于1秒的时候，使访问时间达到1秒
						if (subTime <= delayMillis) {
							subTime = delayMillis - subTime;
						} else {
							subTime = 0;
						}
						scheduleNextScreen(subTime);
					}
				}
			}
			break;
		case REQUEST_LOGIN:
			// The server message is shown as a toast whether or not the login succeeded.
			BackView bv_Login = JSON.parseObject(result).getObject("backView",
					BackView.class);
			showToast(bv_Login.message);
			if (bv_Login.status == 200) {
				// The session id and the raw decorationUser JSON are stored; the JSON is also
				// parsed into DecorationUserInfo to get the name, head and id.
				setShareValue("SESSIONID", JSON.parseObject(result)
						.getString("sessionId"));

				String currentUser = JSON.parseObject(result)
						.getJSONObject("decorationUser").toString();

				DecorationUserInfo decorationUserInfo = JSONObject.parseObject(
						currentUser, DecorationUserInfo.class);
				
				// 保存登录成功的账号密码，以及登录用户的用户名、头像和标识符
				setShareValue("ACCOUNT", accountEdit.getText().toString().trim());
				setShareValue("PASSWORD", passwordEdit.getText().toString().trim());
				setShareValue("USER_NAME", decorationUserInfo.name);
				// USER_HEAD is written through PreferenceUtils rather than setShareValue.
				PreferenceUtils.putString(LoginActivity.this,
						"USER_HEAD", decorationUserInfo.head);
				setShareValue("USER_ID", decorationUserInfo.platUserId);
				setShareValue("LOGIN", true);
				setShareValue("USER", currentUser);
				setShareValueInt("USER_STATE", 1);
				setCommit();

				// 推送：设置标签和别名
				PushManager pushManager = new PushManager(
						getApplicationContext());
				// A LinkedHashSet keeps the app name ahead of the brand name and holds one tag if
				// the two are equal.
				Set<String> tags = new LinkedHashSet<String>();
				tags.add(AppConfig.APP_NAME);
				tags.add(AppConfig.BRAND_NAME);
				pushManager.setTag(tags);
				// The alias is read back from the USER_ID value stored just above.
				pushManager.setAlias(getShareValue("USER_ID"));
				// Push resumes only when notifications have not been turned off; the setting
				// defaults to on.
				if (PreferenceUtils.getBoolean(this, "IS_RECEIVE_NOTIFICATION", true)) {
					pushManager.resumePush();
				}

				// MyApplication's exit is called before MainActivity starts; this activity does
				// not call finish itself here.
				MyApplication.getInstance().exit();
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
			} else {
				return;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CHECK_UPDATE:
			checkUpdate();
			break;
		}
	}

	// 判断版本更新
	final void checkUpdate() {
		// 如果是有网络的，则发送请求获取，服务器上的最新版本号。否则，直接进入下一个界面（智能切换进入主页面、或者登录界面）。
		if (ToastUtils.isNetworkAvailable()) {
			AppConfig.serviceApi.checkVersion(
					LoginActivity.this, REQUEST_CHECK_VERSION);
		} else {
			// Even without a network, the screen waits the full delayMillis before moving on.
			scheduleNextScreen(delayMillis);
		}
	}
	
	
	/**
	 * 定时器方法，停留多长时间之后进入下一个界面。
	 * */
	private void scheduleNextScreen(long time){
		// 当用户没有登录的时候进入登录界面，否则进入主界面
		if (getShareValueBoolean("LOGIN")) {			
			// 界面已销毁（计时器已取消）时不再计时
			if (getSupportFragmentManager().isDestroyed()) return;
			// Only a logged-in user gets a timed move; when the user is not logged in, the form
			// appears at once and time is ignored.
			delayTask=new LoginAdTimerTask(LoginActivity.this);
			timer.schedule(delayTask, time);
		} else {			
			enterLogin();
		}
	}
	
	/**
	 * 广告图片加载完后，延迟time毫秒进入广告或主界面。
	 * */
	void startAdTimer(long time) {
		// 界面已销毁（计时器已取消）时不再计时，如图片在返回或旋转后才加载完
		if (getSupportFragmentManager().isDestroyed()) return;
		// Schedules the same task as scheduleNextScreen, but without the LOGIN check.
		delayTask = new LoginAdTimerTask(LoginActivity.this);
		timer.schedule(delayTask, time);
	}

	/**
	 * 播放进入动画。
	 * */
	private void playEntryAnimation(View target) {
		// Slides the view up by 100 pixels while fading it in from 10% opacity, both over 500 ms
		// with a shared interpolator.
		TranslateAnimation taa = new TranslateAnimation(0, 0, 100f, 0.1f);
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1f);
		
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(taa);
		as.addAnimation(aa);
		as.setDuration(500);
		target.startAnimation(as);
	}

	public void enterMain() {
		Intent intent = new Intent();
		intent.setClass(LoginActivity.this, MainActivity.class);
		startActivity(intent);
		
		// Finishing removes this screen, so Back from MainActivity doesn't return to it.
		this.finish();
	}

	public void enterLogin(){
		loginLayout.setVisibility(View.VISIBLE);
		
		// Reveals the login form and plays the entry animation on it.
		playEntryAnimation(loginLayout);
	}

	//派发程序启动事件
	final void dispatchStartup(){
		//是否是首次启动app
		boolean isAppUsed = getShareValueBoolean("IS_APP_USED");
		// A true IS_APP_USED sends MSG_APP_USED; otherwise MSG_FIRST_LAUNCH goes to handler.
		if (isAppUsed) {
			Message msg = new Message();
			msg.what = MSG_APP_USED;
			handler.sendMessage(msg);
			
		} else {
			Message msg = new Message();
			msg.what = MSG_FIRST_LAUNCH;
			handler.sendMessage(msg);
		}
	}

	protected void showUpdateDialog() {
		// show() comes first so that the custom layout set below replaces the dialog's own
		// content; setCancelable(false) means Back cannot dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();

		// 0. 透明背景
		window.setBackgroundDrawable(new ColorDrawable());

		// 1.设置窗口内容
		window.setContentView(R.layout.mydialog);

		// 2.设置窗口标题
		TextView title_Tex = (TextView) window.findViewById(R.id.tv_title);
		title_Tex.setText(getResources().getString(R.string.new_Update)+" v"+latestVersion);

		// 3.标题下的按钮
		RelativeLayout sure_Button = (RelativeLayout) window
				.findViewById(R.id.sure);
		RelativeLayout cancel_Button = (RelativeLayout) window
				.findViewById(R.id.cancel);

		TextView content_Tex = (TextView) window
				.findViewById(R.id.tv_content);
		content_Tex.setText(updateNotes);
		
		TextView tv_Force = (TextView) window.findViewById(R.id.tv_force);
		// The force notice appears only when forceVersion is set and compares above the installed
		// version; an equal version leaves it hidden.
		if (!CommonUtils.isNull(forceVersion) && compareVersion(forceVersion, AppUpdateUtils.getVersion(LoginActivity.this)) > 0) {
			tv_Force.setVisibility(View.VISIBLE);
			tv_Force.setText(getString(R.string.update_force));
		}
		
		// The sure view is wired to LoginCancelDownloadListener and the cancel view to
		// UpdateDialogClickListener; both receive the dialog.
		sure_Button.setOnClickListener(new LoginCancelDownloadListener(LoginActivity.this,dialog));
		cancel_Button.setOnClickListener(new UpdateDialogClickListener(this,dialog));

	}
	
	protected void showDownloadDialog() {
		AlertDialog downloadDialog = new AlertDialog.Builder(this).create();
		downloadDialog.show();
		downloadDialog.setCancelable(false);
		Window window = downloadDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable());
		// 设置窗口内容
		window.setContentView(R.layout.downloaddialog);
		
		//进度条
		progressBar = (RateTextCircularProgressBar) window
				.findViewById(R.id.rate_progress_bar);
		// Progress runs from 0 to 100; the install task gets this activity and the dialog, and
		// runs on its own thread.
		progressBar.setMax(100);
		progressBar.getCircularProgressBar().setCircleWidth(30);

		new Thread(new ApkInstallTask(this,downloadDialog)).start();
	}
}
