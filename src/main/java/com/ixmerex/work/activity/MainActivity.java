/*
 * Hosts two bottom tabs that each put a fresh ProjectListFragment or MyFragment into
 * R.id.container whenever the checked tab changes. selectedTab remembers the last tab, and
 * onResume checks it again. Activity results go to the current MyFragment, and Back must be
 * pressed twice within two seconds to finish.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixmerex.work.R;
import com.ixmerex.work.fragment.MyFragment;
import com.ixmerex.work.fragment.ProjectListFragment;

public class MainActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener{

	private RadioGroup tabGroup;
	private RadioButton homeTab, mineTab;
	private RadioButton selectedTab;

	private ProjectListFragment homeFragment;
	private MyFragment mineFragment;

	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		initIntent();
		findID();
		initListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checking a button that is already checked fires no change, so only the first resume
		// loads the home fragment through onCheckedChanged.
		selectedTab.setChecked(true);
	}

	@Override
	protected void initIntent() {
	}

	@Override
	protected void findID() {

		tabGroup = (RadioGroup) findViewById(R.id.rg_bottom);
		homeTab = (RadioButton) findViewById(R.id.rb_main);
		mineTab = (RadioButton) findViewById(R.id.rb_my);
		// Home is the default until a tab is chosen.
		selectedTab = homeTab;

	}

	@Override
	protected void initListener() {

		tabGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void RETURN_Data(String responseBody, int code, boolean fromCache) {
	}

	/**
	 *监听底部Tab页改变事件
	 * */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_main:
			selectedTab = homeTab;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// A new fragment is made on every switch, and replace without a back stack drops the
			// previous one along with its state.
			homeFragment = new ProjectListFragment();
			fragmentTransaction = fragmentTransaction.replace(R.id.container,
					homeFragment);
			//提交 Fragment 事务
			fragmentTransaction.commit();
			break;

		case R.id.rb_my:
			selectedTab = mineTab;
			FragmentManager mineFragmentManager = getSupportFragmentManager();
			FragmentTransaction mineFragmentTransaction = mineFragmentManager
					.beginTransaction();
			mineFragment = new MyFragment();
			mineFragmentTransaction = mineFragmentTransaction.replace(R.id.container,
					mineFragment);
			mineFragmentTransaction.commit();
			break;
		}
	}

	/**
	 * “我的”用本Activity拍照、选图和裁剪头像，结果交给它
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the latest MyFragment receives results; it stays null until the mine tab is first
		// opened.
		if (mineFragment != null) {
			mineFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// Presses at 0 ms and 1,500 ms finish the activity; presses at 0 and 2,500 ms show the
			// toast again and reset the time.
			if (now - lastBackPressTime > 2000) {
				showToast("再按一次退出程序");
				lastBackPressTime = now;
			} else {
				finish();
			}
			// Back is consumed either way, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
