/*
 * Lists the user's completed projects. initData requests them with the stored USER_ID value, and
 * RETURN_Data replaces the adapter contents with the reply's itemList, then shows either the list
 * or the no-data text. Tapping a row opens ProjectDetailsActivity with that project's order number
 * and the whole project object.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.CompletedProjectAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ProjectMain;
import com.ixmerex.work.info.ProjectMainInfo;

/**
 * 已完工项目
 */
public class CompletedItemActivity extends BaseActivity {

	private RelativeLayout topLeftLayout;
	private ListView listView;
	// 没有已完工项目时显示
	private TextView noDataText;
	private CompletedProjectAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_completeditem);
		initIntent();
		findID();
		initListener();
		initData();
	}

	@Override
	protected void findID() {
		topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		((TextView) findViewById(R.id.tv_Title)).setText(getResources().getString(R.string.completed));
		listView = (ListView) findViewById(R.id.list);
		noDataText = (TextView) findViewById(R.id.tv_NoData);
		// The adapter is created here, before initData runs in onCreate, so RETURN_Data always has
		// one to fill.
		adapter = new CompletedProjectAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		topLeftLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		showLoadingDialog(false);
		// The loading dialog is dismissed at the start of RETURN_Data for any code.
		AppConfig.serviceApi.getCompletedItemList(this, getShareValue("USER_ID"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_TopLeft) {
			finish();
		}
	}

	@Override
	public void RETURN_Data(String data, int code, boolean fromCache) {
		dismissLoadingDialog();
		if (code == 1) {
			ProjectMain projectMain = JSON.parseObject(data, ProjectMain.class);
			if (projectMain.backView.status == 200) {
				// Clearing first makes a repeat load replace the rows rather than append to them.
				adapter.clear();
				adapter.addToLast(projectMain.itemList);
				// Emptiness is judged from the adapter after adding, so exactly one of the two
				// views is visible.
				boolean empty = adapter.getCount() == 0;
				listView.setVisibility(empty ? View.GONE : View.VISIBLE);
				noDataText.setVisibility(empty ? View.VISIBLE : View.GONE);
			} else {
				// On failure the list keeps whatever it showed before.
				showToast(projectMain.backView.message);
			}
		}
	}

	/**
	 * 打开项目详情，FROM 让详情显示实际天数
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight to an adapter item, since no header views are added to this
		// list.
		ProjectMainInfo info = (ProjectMainInfo) adapter.getItem(position);
		Intent intent = new Intent(this, ProjectDetailsActivity.class);
		intent.putExtra(ProjectDetailsActivity.KEY_ORDER, info.orders);
		intent.putExtra(ProjectDetailsActivity.KEY_PROJECT_MAIN_INFO, info);
		// The value is a fixed literal, so renaming this class does not change it.
		intent.putExtra("FROM", "CompletedItemActivity");
		startActivity(intent);
	}
}
