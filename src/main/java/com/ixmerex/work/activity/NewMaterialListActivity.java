/*
 * Shows an order's materials batch by batch and submits receiving checks on them. A horizontal
 * RecyclerView lists batch names through ProcedureTabAdapter, and a ListView shows the goods of
 * one batch through MaterialListAdapter. initData requests batch "1", and the action-1 reply fills
 * both adapters. Confirm gathers the checked goods into ProblemGoodsInfo entries and submits them.
 * A successful action-2 reply then reloads the batch that was submitted.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.MaterialListAdapter;
import com.ixmerex.work.adapter.ProcedureTabAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.CheckChildInfo;
import com.ixmerex.work.info.ProblemGoodsInfo;
import com.ixmerex.work.util.CommonUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 材料清单
 */
public class NewMaterialListActivity extends BaseActivity {
    //相应的控件
    private ImageView backImageView;
    private RelativeLayout topLeftLayout;
    private TextView confirmButton;
    private TextView callUsView;
    private TextView titleView;
    private TextView secondaryTextView;

    private TextView spareTextView;
    private ExpandableListView expandableListView;
    private ListView materialListView;
    private MaterialListAdapter goodsAdapter;
    private ProcedureTabAdapter batchAdapter;
    //订单编号
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_material_list);
        // initIntent must come before findID because the batch adapter is built with orderNo.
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
        orderNo = getIntent().getStringExtra("order");
    }

    @Override
    public void findID() {
        // Dismissed at the start of RETURN_Data, whatever the action.
        showLoadingDialog(false);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        callUsView = (TextView) findViewById(R.id.call_us);
        titleView = (TextView) findViewById(R.id.tv_Title);
        titleView.setText(getResources().getString(R.string.myorder));
        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        backImageView = (ImageView) findViewById(R.id.iv_back);
        backImageView.setImageResource(R.mipmap.basic_icon_back);
        materialListView = (ListView) findViewById(R.id.lv_material);
        goodsAdapter = new MaterialListAdapter(this);
        materialListView.setAdapter(goodsAdapter);
        //横向ReyclerView
        RecyclerView reyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the batch tabs scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reyclerview.setLayoutManager(linearLayoutManager);
        batchAdapter = new ProcedureTabAdapter(this,orderNo);
        reyclerview.setAdapter(batchAdapter);
    }

    @Override
    public void initListener() {
        topLeftLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        callUsView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The first load always asks for batch "1". Later calls send getBatch()+1, so an index of
        // 0 maps to that same batch.
        AppConfig.serviceApi.newMaterialOrder(this, orderNo,"1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.tv_confirm:
                List<ProblemGoodsInfo> list = new ArrayList<>();
                for (CheckChildInfo info : goodsAdapter.getDataList()) {
                    if (info.isCheck) {
                        // A checked item with status "02" needs a remark; otherwise a toast asks
                        // for the refusal reason and nothing is submitted.
                        if(info.status.equals("02")&&CommonUtils.isNull(info.remark)){
                            Toast.makeText(this, "请填写拒收原因！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The numeric id becomes a string through concatenation with "".
                        list.add(new ProblemGoodsInfo("" + info.id, info.status, info.remark));
                    }
                }
                // The loading dialog only appears when at least one item is checked.
                if (!list.isEmpty())
                    showLoadingDialog(false);
                String jsonData=JSON.toJSONString(list);
                // getBatch()+1 is sent as a number here; for example, a selected index of 1
                // submits batch 2.
                AppConfig.serviceApi.newSubmitProblem(this,jsonData,orderNo,batchAdapter.getBatch()+1);
                break;
            case R.id.call_us:
                // Any exception from starting the dialer, such as no app handling ACTION_DIAL, is
                // swallowed.
                try {
                    Uri uri = Uri.parse("tel:4000000000");
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }catch (Exception e){
                }
                break;
        }
    }

    @Override
    public void RETURN_Data(String json, int action, boolean result) {
        dismissLoadingDialog();
        switch (action) {
            case 1:
                // Keeps the soft keyboard hidden when the list arrives.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // An empty reply shows an error toast and leaves the current tabs and goods
                // unchanged.
                if (CommonUtils.isNull(json)) {
                    showToast(getString(R.string.material_list_exception));
                    return;
                }
                JSONObject jsonObj = (JSONObject) JSON.parse(json);
                BackView backView = JSON.parseObject(jsonObj.getJSONObject("backView").toString(), BackView.class);
                if (backView.status == HttpURLConnection.HTTP_OK) {
                    JSONArray procedures = jsonObj.getJSONArray("batchNameList");
                    // A missing batchNameList keeps the current tabs.
                    if (procedures != null) {
                        List<String> procedureList = JSON.parseArray(procedures.toString(), String.class);
                        batchAdapter.setProcedures(procedureList);
                    }
                    JSONArray extraMaterials = jsonObj.getJSONArray("orderGoodsReceivingWithOrderBatchList");
                    if (extraMaterials != null) {
                        List<CheckChildInfo> goodsList = JSON.parseArray(extraMaterials.toString(), CheckChildInfo.class);
                        // Cleared before adding so the goods of the new batch replace the old
                        // rows. A missing list leaves the old rows in place.
                        goodsAdapter.clear();
                        goodsAdapter.addToLast(goodsList);
                    }
                }
                break;
            case 2:
                JSONObject jsonObject=(JSONObject)JSON.parse(json);
                // A null parse result is skipped, with no toast.
                if(jsonObject != null){
                    BackView submitted=JSON.parseObject(jsonObject.getJSONObject("backView").toString(),BackView.class);
                    if(submitted.status==HttpURLConnection.HTTP_OK){
                        // Java adds left to right, so a batch index of 2 becomes 3 before the
                        // concatenation, and the request sends "3".
                        AppConfig.serviceApi.newMaterialOrder(this, orderNo, batchAdapter.getBatch()+1+"");
                    }else{
                        // A failed submit shows the server's message and keeps the current list.
                        showToast(submitted.message);
                    }
                }
                break;
        }
    }
}
