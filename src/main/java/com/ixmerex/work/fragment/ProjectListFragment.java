/*
 * Home screen that lists the user's projects. onCreateView connects a ListView to a ProjectAdapter
 * sized by the activity width. Every onResume asks the service for the list using the stored
 * USER_ID, and the reply arrives in RETURN_Data with flag 1. That reply replaces the adapter
 * content and switches between the list and the empty-state layout. Tapping a row opens
 * ProjectDetailsActivity with that row's orders and the whole row object.
 */
package com.ixmerex.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.BaseActivity;
import com.ixmerex.work.activity.ProjectDetailsActivity;
import com.ixmerex.work.adapter.ProjectAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ProjectMain;
import com.ixmerex.work.info.ProjectMainInfo;
import com.ixmerex.work.util.PreferenceUtils;

/**
 * 首页：我的项目
 */
public class ProjectListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ListView projectList;
	// 没有项目时显示
	private LinearLayout noOrderLayout;
	private ProjectAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myproject, container, false);
		projectList = (ListView) view.findViewById(R.id.lv_myproject);
		noOrderLayout = (LinearLayout) view.findViewById(R.id.ll_no_order);
		// 效果图按屏幕宽度取图
		adapter = new ProjectAdapter(getActivity(), ((BaseActivity) getActivity()).getWidth());
		projectList.setAdapter(adapter);
		projectList.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 每次回到首页都重新获取，开工时间等可能已改变
		AppConfig.serviceApi.getItemList(this, PreferenceUtils.getString(getActivity(), "USER_ID", ""));
	}

	@Override
	public void RETURN_Data(String data, int flag, boolean fromCache) {
		// Only flag 1 is handled and any other flag is ignored. fromCache is not checked, so
		// cached and fresh replies are shown the same way.
		switch (flag) {
		case 1:// 项目列表
			ProjectMain projectMain = JSON.parseObject(data, ProjectMain.class);
			if (projectMain.backView.status == 200) {
				// Clearing first keeps repeated onResume calls from piling up duplicate rows.
				adapter.clear();
				adapter.addToLast(projectMain.itemList);
				// For example, an empty itemList leaves a count of 0, which hides the list and
				// shows the no-project layout.
				boolean empty = adapter.getCount() == 0;
				projectList.setVisibility(empty ? View.GONE : View.VISIBLE);
				noOrderLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			} else {
				showToast(projectMain.backView.message);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an adapter index, because this fragment adds no header
		// views.
		ProjectMainInfo info = (ProjectMainInfo) adapter.getItem(position);
		Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
		intent.putExtra(ProjectDetailsActivity.KEY_ORDER, info.orders);
		intent.putExtra(ProjectDetailsActivity.KEY_PROJECT_MAIN_INFO, info);
		startActivity(intent);
	}
}
