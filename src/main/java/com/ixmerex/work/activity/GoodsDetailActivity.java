/*
 * Shows one product, identified by the "skuCode" intent extra. initData sends the request through
 * AppConfig.serviceApi with this activity as the callback, and the reply arrives in RETURN_Data.
 * RETURN_Data hides the loading dialog, switches between the no-data view and the content scroll,
 * fills the text fields and loads the album into the poster carousel. onDestroy sets contentScroll
 * to null, and RETURN_Data uses that as a flag to ignore replies arriving after the screen is
 * gone.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ImgInfo;
import com.ixmerex.work.util.ImageSuffixUtils;
import com.ixmerex.work.widget.pagemove.MainMyPosterViewt;
import com.ixmerex.work.widget.pagemove.PosterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 *
 */
public class GoodsDetailActivity extends BaseActivity implements PosterItemClickListener{

	private TextView titleView;
	private RelativeLayout topLeftLayout;
	private ImageView backImage;
	private MainMyPosterViewt posterView;
	private TextView contentView;
	private TextView priceView;
	private TextView colorView;
	private TextView supplierView;
	private TextView brandView;
	private TextView textureView;
	private TextView specView;
	private String imageUrls;
	/**
	 * Number of album entries in the last reply. It decides whether the carousel gets the
	 * multi-image flag.
	 */
	private int imageCount;
	private LinearLayout placeholderLayout;
	private String skuCode;
	private TextView soldOutView;
	private LinearLayout noDataLayout;
	private TextView hintView;
	private ScrollView contentScroll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_detail);
		initIntent();
		findID();
		initListener();
		initData();
		// The request has already been issued by initData; the dialog is dismissed as the first
		// step of RETURN_Data.
		showLoadingDialog(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.onPageStart(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd(getClass().getSimpleName());
	}

	@Override
    public void onDestroy() {
    	// Acts as a destroyed marker: RETURN_Data skips all view updates while contentScroll is
    	// null.
    	contentScroll = null;
        if(posterView != null)
            posterView.clearMemory();
        super.onDestroy();
    }

	@Override
	public void initIntent() {
		Bundle bundle = getIntent().getExtras();
		// Assumes the launching intent carries extras with "skuCode"; the value is only read
		// later, when initData sends the request.
		skuCode = bundle.getString("skuCode");
	}

	@Override
	public void findID() {
		titleView = (TextView) findViewById(R.id.tv_Title);
		titleView.setText(getResources().getString(R.string.detail_goods));
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setImageResource(R.mipmap.basic_icon_back);
		posterView = (MainMyPosterViewt) findViewById(R.id.main_posterView);
		contentView = (TextView) findViewById(R.id.tv_content);
		priceView = (TextView) findViewById(R.id.tv_price);
		colorView = (TextView) findViewById(R.id.tv_color);
		supplierView = (TextView) findViewById(R.id.tv_supplierName);
		brandView = (TextView) findViewById(R.id.tv_band);
		textureView = (TextView) findViewById(R.id.tv_texture);
		specView = (TextView) findViewById(R.id.tv_spec);
		soldOutView = (TextView) findViewById(R.id.tv_good_sold_out);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		hintView = (TextView) findViewById(R.id.tv_hint);
		hintView.setText(getResources().getString(R.string.no_data));
		contentScroll = (ScrollView) findViewById(R.id.sv_content);
	}

	@Override
	public void initListener() {
		topLeftLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		AppConfig.serviceApi.getGoodsDetail(this, skuCode);
	}

	/**
	 * 点击监听器
	 */

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_TopLeft:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}
	
	/**
	 * 返回数据处理
	 */

	@Override
	public void RETURN_Data(String result, int type, boolean isBase64) {
		// Dismissed before any parsing, so the dialog closes whatever the reply status is.
		dismissLoadingDialog();
		JSONObject jsonO = (JSONObject) JSON.parse(result);
		JSONObject backViewJson = jsonO.getJSONObject("backView");
		BackView backView = JSON.parseObject(backViewJson.toString(), BackView.class);
		if(contentScroll != null){
			// Any status other than 200 shows the no-data layout and leaves the other views
			// untouched.
			if(backView.status != 200){
				showContent(false);
			}else{
				JSONObject goods = jsonO.getJSONObject("sku");
				JSONObject supplyJson = jsonO.getJSONObject("item");
				String brandName = supplyJson.getString("brandName");
				JSONArray array = goods.getJSONArray("albums");
				String texture = goods.getString("texture");
				String color = goods.getString("color");
				String price  = goods.getString("price");
				String skuSpec = goods.getString("skuSpec");
				String supplierName = supplyJson.getString("supplierName");
				String title = supplyJson.getString("title");
				String isLift = goods.getString("isLift");
				imageUrls = goods.getString("urls");
				// An empty sku object hides the content, but the field assignments below still run
				// with the values read above.
				if (goods.isEmpty()) {
					showContent(false);
				}else{
					showContent(true);
				}
				// Only an isLift of exactly "0" shows the sold-out badge; this code never hides it
				// again.
				if(!TextUtils.isEmpty(isLift) && isLift.equals("0")){
					soldOutView.setVisibility(View.VISIBLE);
				}
				brandView.setText(brandName);
				colorView.setText(color);
				contentView.setText(title);
				// The currency sign is prefixed to the raw string, so "128.00" displays as
				// "¥128.00".
				priceView.setText("¥"+price);
				specView.setText(skuSpec);
				supplierView.setText(supplierName);
				textureView.setText(texture);
				// 取值给轮播负值
				List<ImgInfo> infos = new ArrayList<ImgInfo>();
				imageCount = array.size();
				for (int i = 0; i < imageCount; i++) {
					JSONObject imageJson = array.getJSONObject(i);
					String url = imageJson.getString("url");
					try {
						// Each URL gets a suffix based on the screen width. An entry that throws
						// IllegalStateException is left out, so infos can be shorter than
						// imageCount.
						infos.add(new ImgInfo(ImageSuffixUtils.appendUrlwithImageSuffix(url,getWidth())));
					}catch(IllegalStateException e){
						
					}
				}
				// 轮播更新数据
				if (imageCount > 1) {
					posterView.setData(infos, this, true, 5, getWidth(), this);
				} else {
					posterView.setData(infos, this, false, 5,getWidth(), this);
				}
			}
		}
	}

	/**
	 * Carousel taps are received but do nothing on this screen.
	 */
	@Override
	public void onMyclick(int pos) {

	}
	
	/**
	 * Exactly one of the no-data layout and the content scroll is visible after each call.
	 */
	private void showContent(boolean show){
		noDataLayout.setVisibility(show ? View.GONE : View.VISIBLE);
		contentScroll.setVisibility(show ? View.VISIBLE : View.GONE);
	}

}
