/*
 * Base for the app's activities. onCreate registers the activity with MyApplication, copies the
 * screen size into AppConfig, opens the "APP_WORK_SETTING" preferences and builds a loading
 * dialog. findID, initIntent, initListener and initData are empty hooks; subclasses call them from
 * their own onCreate in whatever order they need. The click, item-click, request-callback and
 * Observer methods are empty too, so subclasses override only the ones they use. onStop asks
 * AppConfig.serviceApi to cancel requests made with this activity.
 */
package com.ixmerex.work.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.ixmerex.work.R;
import com.ixmerex.work.application.MyApplication;
import com.ixmerex.work.api2.ResultCallback;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ResultCallback, Observer {

    protected MyApplication app;
    /**
     * SharedPreferences保存信息
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    protected Toast toast;
    /**
     * 设备屏幕宽和高
     */
    protected int screenHeight;
    public int screenWidth;

    /**
     * 加载中对话框
     */
    private com.ixmerex.work.widget.LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        // Every subclass is registered here, since each one goes through super.onCreate.
        app.addActivity(this);

        //获取屏幕宽度
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // Copied into static AppConfig fields, so the most recently created activity sets the
        // values other code reads.
        AppConfig.screenHeight = screenHeight;
        AppConfig.screenWidth = screenWidth;
        prefs = getSharedPreferences("APP_WORK_SETTING", Context.MODE_PRIVATE);
        // One editor is kept for the life of the activity: the string and boolean setters only
        // stage changes until setCommit runs, while setShareValueInt and clearEditor commit at
        // once.
        prefsEditor = prefs.edit();

        loadingDialog = new LoadingDialog(this);
        // Without a network a toast is shown, but onCreate carries on and the subclass still
        // builds its page.
        if (!ToastUtils.isNetworkAvailable()) {
            dismissLoadingDialog();
            Toast.makeText(this, getResources().getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示loadingDialog
     */
    public void showLoadingDialog(boolean canceledOnTouchOutside) {
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    /**
     * 隐藏loadingDialog
     */
    public void dismissLoadingDialog() {
        // Does nothing while the activity is finishing, or when the dialog is absent or already
        // hidden.
        if(!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including a move to the background, so requests made with this
        // activity are cancelled then too.
        AppConfig.serviceApi.cancelRequests(this);
    }

    /**
     * 初始化布局ID
     */
    protected void findID() {
    }

    ;

    /**
     * 初始化布局其它操作
     */
    protected void initExtra() {
    }

    /**
     * 初始化布布局监听器
     */
    protected void initListener() {
    }

    ;

    /**
     * 初始化Intent传递过来的数据
     */
    protected void initIntent() {
    }

    /**
     * 添加获取及传递过来的数据进行处理
     */
    public void initData() {
    }

    public int getWidth() {
        return screenWidth;
    }

    public int getHeight() {
        return screenHeight;
    }

    @Override
    public void showToast(String text) {
        // One Toast is reused, so a quick series of calls replaces the visible text instead of
        // queuing a new toast each time.
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    /**
     * 四舍五入
     *
     * @param doubleValue
     * @param scale
     * @return
     */
    public double BigDecimalDouble(double doubleValue, int scale) {
        // valueOf goes through Double.toString, so 2.675 becomes exactly "2.675" and rounds
        // half-up at scale 2 to 2.68; HALF_UP rounds away from zero, so -1.5 at scale 0 gives -2.
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 按点分的各段数值比较两个版本号，如 1.10 比 1.9 新；缺的段按 0 算
     */
    public static int compareVersion(String a, String b) {
        // Splits on literal dots and compares each segment as an int, giving -1, 0 or 1. For
        // example, "1.2" against "1.2.0" compares 1=1, 2=2, then 0=0 and returns 0. A segment that
        // is not a number, such as "2-beta", makes parseInt throw NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void setShareValue(String key, String value) {
        // Only staged in the shared editor; nothing is saved until setCommit.
        prefsEditor.putString(key, value);
    }

    public void setShareValue(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
    }

    public void setCommit() {
        prefsEditor.commit();
    }

    public String getShareValue(String key) {
        // A missing key reads as "", and the boolean and int getters give false and 0.
        return prefs.getString(key, "");
    }

    public boolean getShareValueBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getShareValueInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void setShareValueInt(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public void clearEditor() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    @Override
    public void RETURN_Data(String responseBody, int flag, boolean fromCache) {
    }

    @Override
    public void RETURN_Failure(Throwable throwable, String responseBody, int flag) {
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    public void startPhotoZoom(Uri uri, String type, int requestCode) {
        // Starts a crop activity with the "com.android.camera.action.CROP" action on the given
        // image and MIME type; the result comes back to onActivityResult under requestCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, type);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);

        // return-data asks the crop activity to return the cropped image in the result intent.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, requestCode);
    }
}
