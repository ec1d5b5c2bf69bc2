/*
 * Shows the unfreeze records for one order and keeps them current. The order number and an
 * optional message id come from the launching intent, and a present message id is marked read
 * through the service API. initData requests the list, and each reply arrives in RETURN_Data with
 * an action code. Code 1 carries the list and the day value. Code 2 is a status reply whose
 * success triggers a fresh list request.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ManageUnfreezeAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ManageUnfreezeInfo;
import com.ixmerex.work.util.CommonUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class ManageUnfreezeActivity extends BaseActivity {
    //相应界面中显示的控件
    private RelativeLayout topLeftLayout;
    private ListView listView;
    private ManageUnfreezeAdapter adapter;
    //相应的数据
    private String orderNo;
    /**
     * Intent extra keys. MessagesActivity uses these same constants when it opens this screen, so
     * both sides stay in step if they change.
     */
    public static final String ORDER = "order";
    /**
     * Filled from the "day" field of a successful list reply; it stays 0 until then.
     */
    public int day;
    public static final String MESSAGE_ID = "messageId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manageunfreeze);
        // The intent is read first because initData sends orderNo. findID must precede
        // initListener, since the listener is attached to topLeftLayout. The loading dialog shown
        // next is dismissed in RETURN_Data.
        initIntent();
        showLoadingDialog(false);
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
        orderNo = getIntent().getStringExtra(ORDER);
        String messageId = getIntent().getStringExtra(MESSAGE_ID);
        // A launch without a message id skips the read receipt entirely.
        if (!CommonUtils.isNull(messageId)) {
            AppConfig.serviceApi.markRead(this, messageId);
        }
    }

    @Override
    public void findID() {
        ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
        ((TextView) findViewById(R.id.tv_Title)).setText(getResources().getString(R.string.manageUnfreeze));
        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        listView = (ListView) findViewById(R.id.lv_ManageUnfreeze);
        adapter = new ManageUnfreezeAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        topLeftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    public void initData() {
        AppConfig.serviceApi.manageUnfreeze(this, orderNo);
    }

    @Override
    public void RETURN_Data(String json, int action, boolean result) {
        // Dismissed for every action, including replies that fail the status check.
        dismissLoadingDialog();
        switch (action) {
            case 1:
                JSONObject json_obj = JSON.parseObject(json);
                if (!CommonUtils.isNull(json_obj)) {
                    // Only status 200 in backView updates the screen; any other status leaves the
                    // current list untouched.
                    if (JSON.parseObject(json_obj.getJSONObject("backView").toString(), BackView.class).status == HttpURLConnection.HTTP_OK) {
                        day = json_obj.getIntValue("day");
                        List<ManageUnfreezeInfo> unfreeze_list = JSON.parseArray(json_obj.getJSONArray("unfreezeInfoList").toString(), ManageUnfreezeInfo.class);
                        adapter.setDataList(unfreeze_list);
                        // Makes the ListView redraw with the new rows.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                JSONObject json_result=JSON.parseObject(json);
                if(!CommonUtils.isNull(json_result)){
                    if(JSON.parseObject(json_result.getJSONObject("backView").toString(),BackView.class).status==HttpURLConnection.HTTP_OK){
                        // Re-fetches after a successful action-2 reply so the list shows the
                        // server's updated state.
                        AppConfig.serviceApi.manageUnfreeze(this, orderNo);
                    }
                }
                break;
        }
    }
}
