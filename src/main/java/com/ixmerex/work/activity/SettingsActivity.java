/*
 * Drives the settings screen. It shows the app version, cache size and a notification toggle, and
 * handles version checks, the service terms page, cache clearing and logout. onCreate binds views,
 * attaches listeners and then loads data, so the toggle's listener already exists when its saved
 * value is applied. The notification preference written by the toggle is read again at logout to
 * decide whether push resumes. The dialogs pass this activity to helper listener and runnable
 * classes, and progressBar and handler are fields those classes can reach.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.application.MyApplication;
import com.ixmerex.work.util.AppUpdateUtils;
import com.ixmerex.work.util.CacheUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.PushManager;
import com.ixmerex.work.widget.RateTextCircularProgressBar;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered as its own checked-change listener, so toggle changes arrive in onCheckedChanged.
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    // 清除缓存
    private RelativeLayout clearCacheLayout;
    // 服务条款
    private RelativeLayout serviceTermsLayout;
    // 检查更新
    private RelativeLayout updateLayout;
    // 退出登录
    private Button logoutButton;
    // 接受通知
    private ToggleButton notificationToggle;
    // 给我们评分
    private RelativeLayout scoreLayout;
    // 标题栏
    private TextView titleText;
    private RelativeLayout topLeftLayout;
    private ImageView backIcon;
    // 版本号
    private TextView versionText;
    TextView cacheSizeText;

    /**
     * Captured once in initData; the clear-cache dialog text uses this stored value rather than a
     * fresh size.
     */
    private String cacheSize;

    private String updateContent;
    private String newVersion;
    /**
     * Set from the version reply, like newVersion and updateContent.
     */
    String downloadUrl;
    /**
     * Set in showDownloadDialog and null until that method runs.
     */
    RateTextCircularProgressBar progressBar;
    private final int msgShowUpdateDialog = 11;
    private final int msgConnectFailed = 12;
    private final int msgServerError = 13;
    private final int msgDownloadFailed = 14;

    /**
     * Passed to checkVersion; RETURN_Data does not compare requestCode against it and treats any
     * reply as a version reply.
     */
    private final int checkVersionCode = 20;
    private final int msgCacheClearing = 21;
    private final int msgCacheCleared = 22;

    /**
     * Defaults to true, matching the preference default used in initData and at logout.
     */
    private boolean receiveNotification = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        initIntent();
        findID();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.PageAnalytics.onPageStart(getClass().getSimpleName());

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.analytics.agent.PageAnalytics.onPageEnd(getClass().getSimpleName());

    }

    @Override
    public void initIntent() {
    }

    @Override
    public void findID() {

        titleText = (TextView) findViewById(R.id.tv_Title);
        titleText.setText(this.getResources().getString(R.string.general_settings));

        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.mipmap.icon_back_normal);

        notificationToggle = (ToggleButton) findViewById(R.id.tb_receive_notification);

        scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);

        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);

        serviceTermsLayout = (RelativeLayout) findViewById(R.id.rl_service_terms);

        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_delete_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);

        logoutButton = (Button) findViewById(R.id.btn_loginout);
        // 未登录时隐藏退出登录按钮
        int userState = PreferenceUtils.getint(this, "USER_STATE", 0);
        // USER_STATE 0 means logged out here, and logout writes 0 back, so the button is hidden on
        // the next visit after logout.
        if(userState == 0){
            logoutButton.setVisibility(View.GONE);
        }

        versionText = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    public void initListener() {
        topLeftLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        serviceTermsLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        notificationToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // The "v" prefix is added only for display; RETURN_Data compares against the bare value
        // from AppUpdateUtils.getVersion.
        versionText.setText("v" + AppUpdateUtils.getVersion(this));

        cacheSize = CacheUtils.allCacheSize(this);
        cacheSizeText.setText(cacheSize);

        receiveNotification = PreferenceUtils.getBoolean(this, "IS_RECEIVE_NOTIFICATION",true);
        // The listener is attached in initListener before this call. If the saved value differs
        // from the layout's initial state, setChecked fires onCheckedChanged, which resumes or
        // stops push and writes the same value back.
        notificationToggle.setChecked(receiveNotification);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                AppConfig.serviceApi.checkVersion(this,checkVersionCode);
                break;
            case R.id.rl_service_terms:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra(AgreementActivity.KEY_TITLE, "");
                // KEY_URL is given a server path rather than a full address, and the title is
                // empty.
                intent.putExtra(AgreementActivity.KEY_URL, "/system/getConstructionServiceTerm");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
                break;
            case R.id.rl_delete_cache:
                // Compares the displayed text, so the dialog opens for any size string other than
                // exactly "0B".
                if (!cacheSizeText.getText().toString().equals("0B")) {
                    showClearCacheDialog();
                }
                break;
            case R.id.btn_loginout:
                // 将极光推送的标签重置为通用标签
                PushManager pushManager = new PushManager(this.getApplicationContext());
                // Push is stopped before the tags change and resumed after, unless the user turned
                // notifications off.
                pushManager.stopPush();
                // LinkedHashSet keeps the two tags in insertion order and keeps a single copy if
                // both names are equal.
                Set<String> tags = new LinkedHashSet<String>();
                tags.add(AppConfig.APP_NAME);
                tags.add(AppConfig.BRAND_NAME);
                pushManager.setTag(tags);
                if (PreferenceUtils.getBoolean(this, "IS_RECEIVE_NOTIFICATION", true)) {
                    pushManager.resumePush();
                }

                // Logged-in values are cleared and setCommit is called once after all six writes;
                // USER_STATE 0 is the value findID checks to hide logout.
                setShareValue("USER_HEAD", "");
                setShareValue("USER_NAME", "");
                setShareValue("USER_ID", "");
                setShareValue("LOGIN", false);
                setShareValue("USER", "");
                setShareValueInt("USER_STATE", 0);
                setCommit();
                // LoginActivity is started before the others are closed; this activity is finished
                // too if it is not the first entry in the list.
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(0, R.anim.base_slide_right_out);
                // 关闭其他已打开的界面
                closeOtherActivities();
                break;
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tb_receive_notification:
                // The same choice is stored below and read at logout, where push resumes only if
                // the stored value is still true.
                if(isChecked){
                    // 恢复极光推送
                    JPushInterface.resumePush(getApplicationContext());
                }else{
                    // 停止极光推送
                    JPushInterface.stopPush(getApplicationContext());
                }
                PreferenceUtils.putBoolean(this, "IS_RECEIVE_NOTIFICATION", isChecked);
                break;
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        // The dialog is shown first and its window content is then replaced with the custom
        // layout.
        final AlertDialog deleteCacheDialog = new AlertDialog.Builder(this).create();
        deleteCacheDialog.show();
        // 注意：要在dialog.show()的后面
        Window win = deleteCacheDialog.getWindow();

        win.setContentView(R.layout.delete_cache_dialog);
        TextView msg = (TextView) win.findViewById(R.id.tv_delete_cache_msg);
        // The size in the message is the cacheSize captured in initData.
        msg.setText(getResources().getString(R.string.sure_clear_cache) + cacheSize + "？");

        Button cancelBtn = (Button) win.findViewById(R.id.btn_cancel);
        Button clearBtn = (Button) win.findViewById(R.id.btn_comfir);

        // Both listeners get this activity and the dialog, so they can reach both.
        cancelBtn.setOnClickListener(new ClearCacheCancelListener(this, deleteCacheDialog));
        clearBtn.setOnClickListener(new ClearCacheConfirmListener(this, deleteCacheDialog));
    }

    // 关闭除第一个界面之外的其他界面
    private void closeOtherActivities() {
        // The loop runs size minus one times and always removes index 1, which shifts the rest
        // down, so only index 0 survives. With four entries, the entries at positions 1, 2 and 3
        // are each finished and removed in turn, leaving one.
        List<Activity> list = ((MyApplication) getApplication()).activities;

        int size = list.size();
        if (size > 1) {
            for (int x = 1; x <= size - 1; x++) {
                list.get(1).finish();
                list.remove(1);
            }
        }
    }

    @Override
    public void RETURN_Data(String result, int requestCode, boolean status) {
        // Status sits in the nested backView object, while the version fields sit at the top
        // level; a status other than 200 shows nothing.
        JSONObject parseObject = JSON.parseObject(result);
        JSONObject object = parseObject.getJSONObject("backView");
        int code = object.getIntValue("status");
        // 检查是否有最新版本
        if (code == 200) {
            newVersion = parseObject.getString("versionId");
            downloadUrl = parseObject.getString("address");
            // 新版本内容
            updateContent = parseObject.getString("whatNews");

            // Versions are compared part by part as numbers. "2.0.10" against "2.0.9" is positive
            // and opens the update dialog; zero or negative shows the latest-version toast.
            int comparison = compareVersion(newVersion, AppUpdateUtils.getVersion(this));
            if (comparison <= 0) {
                showLatestVersionToast();
            } else {
                // IS_NEW is written only for a newer version; an equal or older one does not reset
                // it.
                setShareValue("IS_NEW", true);
                setCommit();
                showUpdateDialog();
            }
        }
    }

    private void showLatestVersionToast() {
        Toast.makeText(this, getResources().getString(R.string.the_latest_version), Toast.LENGTH_LONG).show();
    }

    protected void showUpdateDialog() {
        final AlertDialog updateVersionDialog = new AlertDialog.Builder(this).create();
        updateVersionDialog.show();
        // Not cancelable, so back presses and outside touches leave the dialog open until the
        // button listeners act.
        updateVersionDialog.setCancelable(false);
        // 注意：要在dialog.show()的后面
        Window win = updateVersionDialog.getWindow();
        // new ColorDrawable() has color 0, which is transparent, so only the custom layout's own
        // background shows.
        win.setBackgroundDrawable(new ColorDrawable());
        win.setContentView(R.layout.mydialog);
        TextView tvTitle = (TextView) win.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.new_Update) + " v" + newVersion);

        RelativeLayout cancelButton = (RelativeLayout) win.findViewById(R.id.cancel);
        RelativeLayout sureButton = (RelativeLayout) win.findViewById(R.id.sure);
        TextView updateContentText = (TextView) win.findViewById(R.id.tv_content);
        updateContentText.setText(updateContent);

        sureButton.setOnClickListener(new UpdateConfirmListener(this, updateVersionDialog));
        cancelButton.setOnClickListener(new UpdateCancelListener(this, updateVersionDialog));

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new SettingsHandler(this);

    protected void showDownloadDialog() {
        final AlertDialog downloadDialog = new AlertDialog.Builder(SettingsActivity.this).create();
        downloadDialog.show();
        downloadDialog.setCancelable(false);
        Window win = downloadDialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable());
        win.setContentView(R.layout.downloaddialog);
        progressBar = ((RateTextCircularProgressBar) win.findViewById(R.id.rate_progress_bar));
        // Max of 100, so progress values set on it read as percentages.
        progressBar.setMax(100);
        progressBar.getCircularProgressBar().setCircleWidth(30f);
        // The install runnable gets this activity and the dialog and runs off the main thread;
        // progressBar is assigned above, so it is set before the thread starts.
        new Thread(new InstallApkRunnable(this, downloadDialog)).start();
    }
}
