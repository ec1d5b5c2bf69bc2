/*
 * Shows the construction progress of one order: a header with the item name, address and a
 * background image, above a list of construction nodes. The node list is requested again in every
 * onResume, so it refreshes each time the screen comes back into view, and the reply arrives in
 * RETURN_Data under code 1. On success it fills the header, replaces the adapter's contents and
 * records in currentNodeIndex the position just after the last node whose status is 5.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.PageAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ConstructionProgressAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ConstructionProgressList;
import com.ixmerex.work.info.ProjectMainInfo;

public class ConstructionProgressActivity extends BaseActivity {

    private ProgressBar loadingBar;// 加载的进度条
    private ListView listView;
    private RelativeLayout topLeftLayout;// 最左侧返回按钮

    String orderNo; // 装修项目订单Id
    private TextView itemNameView;// 订单名称
    private TextView addressView;// 地址信息
    private ConstructionProgressAdapter progressAdapter;// 施工进度adapter
    /**
     * Set only by a successful load and not reset beforehand, so a reply with no status-5 node
     * keeps the earlier value (0 before any load).
     */
    int currentNodeIndex = 0;// 当前节点的序号索引
    ConstructionProgressList progressList;// 施工节点列表
    ProjectMainInfo projectInfo;// 项目信息
    /**
     * Read from the intent extras in initIntent; the extras Bundle must be present because
     * getExtras() is dereferenced directly.
     */
    public static final String ORDER_KEY = "order";

    private ImageView backgroundImage;// 上部背景图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_construction_progress);
        // 初始化intent
        initIntent();
        // 初始化view
        initViews();
        // 初始化
        initListeners();
        // The loading dialog is shown after setup; the request whose reply dismisses it is sent
        // from onResume, which runs after onCreate.
        showLoadingDialog(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 利用服务器来获取数据
        AppConfig.serviceApi.getConstructNodeList(
                ConstructionProgressActivity.this, orderNo);
        PageAnalytics.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageAnalytics.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void initIntent() {
        orderNo = this.getIntent().getExtras().getString(ORDER_KEY);// 获取传递的消息
        // ProjectMainInfo comes from the same extras under its own key, and it is null if the
        // caller did not pass it.
        projectInfo = (ProjectMainInfo) this.getIntent().getExtras()
                .getSerializable("ProjectMainInfo");

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        // 最左侧退出按钮
        topLeftLayout = ((RelativeLayout) findViewById(R.id.rl_TopLeft));

        TextView title = ((TextView) findViewById(R.id.tv_Title));
        title.setText(getResources().getString(R.string.project_sgrz));
        ((ImageView) findViewById(R.id.iv_back))
                .setImageResource(R.mipmap.basic_icon_back);

        // 上部分背景图
        backgroundImage = (ImageView) findViewById(R.id.iv_bg_project);

        itemNameView = (TextView) findViewById(R.id.itemName);
        addressView = (TextView) findViewById(R.id.address);

    }

    /**
     * Also creates and attaches the progress adapter, so it depends on initViews having found
     * listView first.
     */
    private void initListeners() {
        // 快捷按钮的点击事件
        topLeftLayout.setOnClickListener(this);
        // 初始化施工进度adapter
        progressAdapter = new ConstructionProgressAdapter(this);
        listView.setAdapter(progressAdapter);
        listView.setOnItemClickListener(new ProgressNodeClickListener(this));
    }

    /**
     * 获取数据成功
     */
    @Override
    public void RETURN_Data(String result, int serviceCode, boolean bIsOnCache) {
        super.RETURN_Data(result, serviceCode, bIsOnCache);
        // The loading dialog is dismissed for any reply, before its code or status is checked.
        dismissLoadingDialog();
        BackView backView = null;
        switch (serviceCode) {
            case 1:
                JSONObject reJSONObject = JSON.parseObject(result);
                JSONObject message = reJSONObject.getJSONObject("backView");
                backView = JSON.parseObject(message.toString(), BackView.class);
                // Only a backView status of 200 updates the screen; any other status leaves the
                // previous content and the loading bar as they were.
                if (backView.status == 200) {
                    // 用于显示施工列表信息
                    progressList = JSON.parseObject(result,
                            ConstructionProgressList.class);

                    // The header fields and the background URL are read straight from the
                    // top-level JSON, while the node list comes from parsing the same text as
                    // ConstructionProgressList.
                    String rendering = reJSONObject.getString("rendering");
                    String itemName = reJSONObject.getString("itemName");
                    itemNameView.setText(itemName);
                    String address = reJSONObject.getString("address");
                    addressView.setText(address);
                    // 显示背景图
                    ImageLoader.getInstance().displayImage(rendering,
                            backgroundImage);

                    // 直接展示数据
                    loadingBar.setVisibility(View.GONE);
                    progressAdapter.clear();
                    progressAdapter.addToFirst(progressList.constructNodeList);
                    // For example, node statuses 5, 5, 3, 0 give currentNodeIndex 2, the first
                    // node not at status 5; if the last node has status 5, the value equals the
                    // list size.
                    for (int i = 0; i < progressList.constructNodeList.size(); i++) {
                        if (progressList.constructNodeList.get(i).status == 5) {
                            // 记录最后一个状态为5的节点之后的序号
                            currentNodeIndex = i + 1;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the back area is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_TopLeft:// 左侧
                this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

}
