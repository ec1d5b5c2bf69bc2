/*
 * ListView with a pull-to-refresh header and a load-more footer, both plain TextViews added in the
 * constructor. onTouchEvent grows the header while the list is at its top, and on release either
 * starts a refresh or collapses the header. An upward pull at the bottom, or a tap on the footer,
 * starts loading more. The refreshing and loading flags stop each callback from firing again until
 * the owner calls stopRefresh or stopLoadMore, and a running refresh also blocks load-more. Every
 * touch is passed on to ListView afterwards.
 */
package com.ixmerex.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {

	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_READY = "松开刷新";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_MORE = "查看更多";
	private static final String HINT_LOADING = "正在加载...";
	// 手指移动距离与头部拉伸的比例
	private static final float OFFSET_RADIO = 1.8f;

	private XListViewListener listViewListener;
	// 头部，高度随下拉变化
	private TextView headerText;
	// 底部，点击加载更多
	private TextView footerText;
	private int refreshHeight;
	private float lastY = -1;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	// 在列表底部向上拉的距离
	private float pullUpDistance;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		// Refresh threshold of 60dp. For example, at density 3 the padding is 30px and the
		// threshold is 180px.
		refreshHeight = padding * 6;

		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText(HINT_PULL);
		// The header text starts at zero height, so it stays hidden until pulled.
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so the header does not take item selection.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(padding, padding, padding, padding);
		footerText.setText(HINT_MORE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Keeps the loading text in place while a load is running.
		if (enable && !loading) {
			footerText.setText(HINT_MORE);
		}
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		refreshing = false;
		headerText.setText(HINT_PULL);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText(HINT_MORE);
	}

	private void startLoadMore() {
		// Allows one onLoadMore per load, and none while a refresh is running.
		if (!pullLoadEnable || loading || refreshing) {
			return;
		}
		loading = true;
		footerText.setText(HINT_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		// Negative heights clamp to 0, and a layout pass is requested only when the height
		// actually changes.
		if (lp.height != Math.max(height, 0)) {
			lp.height = Math.max(height, 0);
			headerText.setLayoutParams(lp);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 按下事件可能被子view消费，此时从第一个移动事件开始计算
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUpDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header is open, upward moves also enter this branch and shrink the header.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 拉伸头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				headerText.setText(getHeaderHeight() > refreshHeight ? HINT_READY : HINT_PULL);
				// Keeps the growing header pinned at the top of the list.
				setSelection(0);
			} else if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				pullUpDistance -= deltaY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// For example, with a threshold of 180px, a 200px header snaps to 180 and starts a
			// refresh, while a 150px header collapses.
			if (pullRefreshEnable && !refreshing && getHeaderHeight() > refreshHeight) {
				// 超过刷新高度松开，开始刷新
				refreshing = true;
				setHeaderHeight(refreshHeight);
				headerText.setText(HINT_REFRESHING);
				if (listViewListener != null) {
					listViewListener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
				// 到底后继续上拉足够距离，加载更多
				if (pullUpDistance > refreshHeight / 2) {
					startLoadMore();
				}
			}
			pullUpDistance = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
