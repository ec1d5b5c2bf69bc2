/*
 * Shows an agreement text. The title and the address come from intent extras under KEY_TITLE and
 * KEY_URL, and the address is passed to AppConfig.serviceApi.getAgreement with this activity as
 * the callback. The response's "agreement" field is loaded as HTML into the WebView.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.AnalyticsAgent;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务协议
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Keys are built from Class.toString, so KEY_TITLE is "class
     * com.ixmerex.work.activity.AgreementActivity.title". Callers must use these constants rather
     * than literal names.
     */
    public static final String KEY_TITLE = AgreementActivity.class + ".title";
    public static final String KEY_URL = AgreementActivity.class + ".url";

    private RelativeLayout layoutTopLeft;
    private TextView titleView;

    private WebView webView;

    private String title;
    private String url;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_agreement);

        // findID runs before initIntent here because initIntent writes the title into titleView;
        // in the other order titleView is still null.
        findID();
        initIntent();
        initListener();
        initData();
    }

    /**
     * 页面启动，由此进入
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 页面结束，由此离开
     */
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void findID() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setImageResource(R.mipmap.basic_icon_back);
        titleView = (TextView) findViewById(R.id.tv_Title);
        layoutTopLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public void initIntent() {
        title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title extra leaves the title view empty.
        titleView.setText(title);

        url = getIntent().getStringExtra(KEY_URL);
    }

    @Override
    public void initListener() {
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The response comes back through RETURN_Data, because this activity is passed as the
        // callback.
        AppConfig.serviceApi.getAgreement(this, url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.rl_TopLeft: {
                finish();
                // The slide-out animation is set right after finish() so it applies to this exit.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            }
        }
    }

    /**
     * 对url中可能存在的特殊字符进行转码
     * @param str
     * @return
     */
    private String urlEncode(String str) {
        String encoded = "";
        try {
            encoded = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    /**
     * 请求回调
     */
    @Override
    public void RETURN_Data(String responseBody, int flag, boolean fromCache) {
        // Neither flag nor fromCache is checked, so every response is treated as agreement
        // content; super.RETURN_Data is not called.
        JSONObject jsonObject = JSON.parseObject(responseBody);
        String agreement = jsonObject.getString("agreement");
        // A null encoding means the data is not treated as base64; the charset is given in the
        // MIME type.
        webView.loadData(agreement, "text/html; charset=UTF-8", null);
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }
}
