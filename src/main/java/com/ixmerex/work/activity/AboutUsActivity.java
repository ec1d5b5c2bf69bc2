/*
 * Shows the company's About Us page and lets the user act on its contact details. onCreate sets up
 * the window and content, then calls initIntent, findID, initListener and initData in that order.
 * initData passes this activity to AppConfig.serviceApi.aboutUs. RETURN_Data parses a JSON reply
 * into the text views and into the weChatCode, phoneNumber and webSite fields. onClick reads those
 * fields to open the website, copy the WeChat id or open the dialer, and uses a built-in fallback
 * for any field still empty.
 */
package com.ixmerex.work.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.CompanyInfo;
import com.ixmerex.work.util.AppUpdateUtils;
import com.ixmerex.work.util.CommonUtils;

import java.util.List;

/**
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity {


    /**
     * Assigned in findID. Field names do not match the layout ids: the company name is in tv_name,
     * the WeChat id in tv_village and the email in tv_address.
     */
    private RelativeLayout topLeft;
    private TextView tvCode;
    private TextView tvAccount;
    private TextView tvWeiXinHao;
    private TextView tvEmail;
    private TextView tvPhoneName;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is added, so this call must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_us);
        // findID must run before initListener and initData, because both use the views it stores
        // in fields.
        initIntent();
        findID();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page timing that the matching onPageEnd in onPause closes, keyed by the
        // simple class name.
        PageAnalytics.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageAnalytics.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void findID() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setImageResource(R.mipmap.basic_icon_back);
        TextView Title = (TextView) findViewById(R.id.tv_Title);
        Title.setText(getResources().getString(R.string.aboutus));

        topLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);

        tvPhoneName = (TextView) findViewById(R.id.tv_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvWeiXinHao = (TextView) findViewById(R.id.tv_village);
        tvEmail = (TextView) findViewById(R.id.tv_address);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvCode = (TextView) findViewById(R.id.tv_code);
        // The version label is the localized prefix followed by whatever AppUpdateUtils.getVersion
        // returns for this context.
        tvCode.setText(getResources().getString(R.string.version_code_v) + AppUpdateUtils.getVersion(this));

    }

    @Override
    public void initListener() {
        // Every click goes to this activity's onClick, which dispatches on view id. The email view
        // gets no listener, so it is display only.
        topLeft.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        tvWeiXinHao.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
    }

    @Override
    public void initData() { // 项目监理公司简介
        AppConfig.serviceApi.aboutUs(this);
    }

    /**
     * Null until RETURN_Data stores a successful reply. onClick replaces an empty value with a
     * fallback and keeps it.
     */
    private String weChatCode;
    private String phoneNumber;
    private String webSite;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.tv_account: {
                if (CommonUtils.isNull(webSite)) {
                    webSite = "http://www.company.example/";
                }
                Uri uri = Uri.parse(webSite);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                final PackageManager packageManager = getPackageManager();
                // If no installed activity can handle the URL, the intent is not started and the
                // click does nothing.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                boolean isIntentSafe = activities.size() > 0;
                if (isIntentSafe) {
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_village: { // 微信号
                if (CommonUtils.isNull(weChatCode)) {
                    weChatCode = "wechat_account";
                }
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData exists only from API 11. Older devices use the text-only setText. In
                // both cases the bare id is copied, without the label shown on screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipData clipData = ClipData.newPlainText("", weChatCode);
                    cbm.setPrimaryClip(clipData);
                } else {
                    cbm.setText(weChatCode);
                }
                showToast(getResources().getString(R.string.copied));
            }
            break;
            case R.id.tv_phone: { // 电话号码
                if (CommonUtils.isNull(phoneNumber)) {
                    phoneNumber = "4001234567";
                }
                try {
                    Uri phoneuri = Uri.parse("tel:" + phoneNumber);
                    // ACTION_DIAL only fills in the dialer and places no call. Any exception while
                    // starting it is ignored, so a failure simply does nothing.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, phoneuri);
                    startActivity(phoneIntent);
                } catch (Exception e) {
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void RETURN_Data(String result, int TAG,
                            boolean isCache) {
        // Expects a top-level object holding backView.status and companyInfo. Only status 200
        // updates the screen. Any other status leaves the views and fields as they are.
        JSONObject jsonobject = JSON.parseObject(result);
        BackView bv = JSON.parseObject(jsonobject.getJSONObject("backView")
                .toString(), BackView.class);
        if (bv.status == 200) {
            CompanyInfo infor = JSON.parseObject(jsonobject.getJSONObject(
                    "companyInfo").toString(), CompanyInfo.class);
            if (!CommonUtils.isNull(infor)) {
                tvPhoneName.setText(infor.name);
                tvAccount.setText(infor.webSite);
                webSite = infor.webSite;
                // The view shows the localized WeChat label followed by the id, while weChatCode
                // keeps the bare id for copying.
                tvWeiXinHao.setText(getResources().getString(R.string.wechat_code) + infor.weChat);
                weChatCode = infor.weChat;
                tvEmail.setText(infor.email);
                tvPhone.setText(infor.phone);
                phoneNumber = infor.phone;
            }
        }

    }

}
