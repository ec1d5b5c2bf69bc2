/*
 * Shows one system message. The message ID from the intent is marked read, its details are
 * requested, and the reply's creation time and HTML content fill the screen. onCreate runs
 * initIntent before initData, so messageId is set before messageShow sends it. findID opens a
 * loading dialog that RETURN_Data closes.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.MessageInfo;
import com.ixmerex.work.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Desc:系统消息
 */
public class SystemMessageActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView timeText;
    private WebView contentWebView;

    /**
     * Public so that callers can use the same extra key when starting this screen.
     */
    public static String messageIdKey = "messageId";

    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_system_message);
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
        // A missing extra gives null; markRead is skipped then, and initData passes the same value
        // to messageShow.
        messageId = getIntent().getStringExtra(messageIdKey);
        if (!CommonUtils.isNull(messageId)) {
            // 标记消息已读
            AppConfig.serviceApi.markRead(this, messageId);
        }
    }

    @Override
    public void findID() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        ImageView backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.mipmap.basic_icon_back);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentWebView = (WebView) findViewById(R.id.webView);
        // The loading dialog opens before the request in initData and is closed at the start of
        // RETURN_Data.
        showLoadingDialog(true);
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // 获取消息详情
        AppConfig.serviceApi.messageShow(this, messageId);
    }

    @Override
    public void RETURN_Data(String result, int requestCode, boolean status) {
        // Dismissed before parsing, so the dialog closes even when the reply lacks messageInfo.
        // requestCode is not checked, so every reply is read as a message reply.
        dismissLoadingDialog();
        JSONObject jsonObject = JSON.parseObject(result);
        // getObject maps the messageInfo field to MessageInfo and gives null when the field is
        // missing, in which case the screen stays empty.
        MessageInfo messageInfo = jsonObject.getObject("messageInfo", MessageInfo.class);
        if (messageInfo != null) {
            timeText.setText(formatDate(messageInfo.createDate));
            // Empty content leaves the WebView unloaded while the time still shows.
            if (CommonUtils.isNull(messageInfo.content)) {
                // 没有数据
                dismissLoadingDialog();
            } else {
                // 有数据
                WebSettings ws = contentWebView.getSettings();
                // LOAD_NO_CACHE makes the WebView load from the network rather than from its
                // cache.
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                /**
                 * 支持viewport属性
                 */
                ws.setUseWideViewPort(true);
                /**
                 * 缩小内容以适应屏幕宽度
                 */
                ws.setLoadWithOverviewMode(true);
                /**
                 * 设置默认文本编码
                 */
                ws.setDefaultTextEncodingName("utf-8");
                /**
                 * 设置是否出现缩放工具
                 */
                ws.setBuiltInZoomControls(false);
                /**
                 * 设置是否支持缩放
                 */
                ws.setSupportZoom(true);

                // loadData would read the HTML as URL-encoded, so '%' and '#' would break it
                contentWebView.loadDataWithBaseURL(null, messageInfo.content, "text/html", "UTF-8", null);
                // The client is set after the load call and gets this activity.
                contentWebView.setWebViewClient(new MessageWebViewClient(this));
            }
        }
    }

    /**
     * This expects "yyyy-MM-dd'T'HH:mm" and returns the same fields with two spaces in place of
     * 'T'. Parsing stops after the minutes, so trailing seconds are ignored. A missing time or a
     * failed parse is printed and gives null, and setText(null) shows empty text.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(String date) {
        String formatted = null;
        // Both formats use the default locale and time zone, so the time is reformatted without
        // any shift in hours.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        Date parsed = null;
        try {
            parsed = serverFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parsed != null) {
            formatted = sdf.format(parsed);
        }
        return formatted;
    }
}
