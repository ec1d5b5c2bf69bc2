/*
 * Shows one construction node of a project: a horizontal RecyclerView of the node's procedures,
 * and a pull-to-refresh XListView of progress trend entries under a header that reports the node's
 * state. onCreate reads the intent extras, builds the views and adapters, then asks ServiceApi for
 * the node flow. Every server reply comes back through RETURN_Data, which branches on requestCode
 * to rebuild the header, procedure strip and trend list, to page the trend list, or to open the
 * inspection or evaluation dialog. nodeStatus, nodeSeq and currentNodeId come from the node reply
 * and decide what the header, the look button and any auto-opened dialog do.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ConstructionAdapter;
import com.ixmerex.work.adapter.ConstructionProcedureAdapter;
import com.ixmerex.work.api2.ServiceApi;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ConstructionNode;
import com.ixmerex.work.info.ConstructionNodeInfo;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;
import com.ixmerex.work.info.Evaluation;
import com.ixmerex.work.info.ItemDetailInfo;
import com.ixmerex.work.info.ProcedureCheckInfo;
import com.ixmerex.work.info.ProjectMainInfo;
import com.ixmerex.work.util.AppImageDisplayer;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConstructionActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
	private int nodeStatus; // 0 -- 未开始; 1-- 未开始，但是今日可以开工; 2-- 已开工 (施工中，未整改) ;3 -- 已监管(未使用)
							// 4--已整改（下一环节），5 -- 监管通过、或者整改通过
	private int nodeSeq; // 节点的类型
	public static final String ORDER_EXTRA = "order";
	public static final String MESSAGE_ID_EXTRA = "messageId";
	public static final String SHOW_DIALOG_EXTRA = "isShowDialog";
	public static final String MESSAGE_TYPE_EXTRA = "messageType";
	/**
	 * Read from the intent. It is used only after a node reply arrives, where, together with
	 * messageType and nodeStatus, it may open the check-detail or evaluation request without a
	 * tap.
	 */
	private boolean showDialog = false;
	/**
	 * Id of the node as returned by the server in the node reply. It is used for getCheckDetail,
	 * while nodeId from the intent is what the flow list is requested with.
	 */
	String currentNodeId;
	private RelativeLayout leftLayout;
	public ImageView topRightIcon;
	private XListView listView;
	private ConstructionAdapter trendAdapter;
	private TextView lookTextView;
	private TextView finishTextView;
	private RelativeLayout headerLayout;

	private String order;
	private int messageType; // 0 -- 无，1 -- 监管不通过，2 -- 监管通过
	DisplayImageOptions imageOptions;
	ConstructionProcedureAdapter procedureAdapter;
	// 进度的界限
	int trendOffset = 1; // 工序进度list的第一页
	int trendFetchSize = 3; // 工序进度list每一页的大小

	private String nodeId; // 节点的ID

	private TextView leftTitleView;
	public RelativeLayout topRightLayout;
	private TextView titleView;
	public static final int REQUEST_CODE_UPDATE = 2;
	public static final int REQUEST_CODE_LOAD_TREND = 5;
	public static final int RESULT_OK_TREND = 1;
	public static final int RESULT_REFRESH = 2;

	private int trendPageCount = 1; // 工序进度list的总页数

	/**
	 * Zero, so the pull runnables are queued on the main looper and run on its next pass rather
	 * than inline inside the list callback.
	 */
	private long refreshDelay = 0; // UI更新延迟
	private ProjectMainInfo projectInfo;
	private Handler handler;
	private LinearLayout bottomLayout;
	private TextView bottomTextView;
	private String pendingNodeId;
	public static final String NODE_ID_EXTRA = "nodeid";
	public static final String NODE_NUM_EXTRA = "nodenum";
	public static final String NODE_STATUS_EXTRA = "nodestatus";
	public static final String NODE_NAME_EXTRA = "nodeName";
	private ItemDetailInfo itemDetailInfo;
	public String nodeName;

	/**
	 * Built once per activity and reused for the owner head image in the inspection dialog.
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and images are cached in memory
	 * and on disk.
	 */
	public ConstructionActivity() {
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(
						new AppImageDisplayer()).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_construction);
		handler = new Handler();
		// initIntent must run before findID, because findID builds ConstructionProcedureAdapter
		// with order and projectInfo. Reversing them would hand the adapter nulls. initListener
		// needs the views from findID, and initData's request is answered in RETURN_Data, which
		// dismisses the loading dialog shown next.
		initIntent();
		findID();
		initListener();
		initData();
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
	protected void initIntent() {
		super.initIntent();

		// getExtras() is dereferenced directly, so this screen expects to be started with extras
		// that include a ProjectMainInfo.
		this.projectInfo = (ProjectMainInfo) getIntent().getExtras().getSerializable("ProjectMainInfo");
		this.nodeId = getIntent().getStringExtra(NODE_ID_EXTRA);
		this.order = getIntent().getStringExtra(ORDER_EXTRA);
		this.showDialog = getIntent().getBooleanExtra(SHOW_DIALOG_EXTRA, false);
		this.messageType = getIntent().getIntExtra(MESSAGE_TYPE_EXTRA, 0);
		String messageId = getIntent().getStringExtra(MESSAGE_ID_EXTRA);
		// The read mark is sent only when a message id was passed, so opening the screen from a
		// notification message clears that message.
		if (!CommonUtils.isNull(messageId)) {
			ServiceApi.INSTANCE.markRead(this, messageId); // 发送服务器请求，表示这条消息已经阅读
		}
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		titleView = (TextView) findViewById(R.id.tv_Title);

	}

	@Override
	protected void findID() {
		super.findID();
		leftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		// The header view is inflated on its own and added to the XListView. It is not part of the
		// activity layout, so its views are found through headerView.
		View headerView = View.inflate(this, R.layout.item_construction_header, null);
		finishTextView = (TextView) headerView.findViewById(R.id.tv_finish_top);
		lookTextView = (TextView) headerView.findViewById(R.id.tv_look);
		headerLayout = (RelativeLayout) headerView.findViewById(R.id.ll_headview);
		topRightLayout = (RelativeLayout) findViewById(R.id.rl_TopRight);
		topRightIcon = (ImageView) findViewById(R.id.iv_TopRight);
		topRightIcon.setImageResource(R.mipmap.icon_bianji_new);
		listView = (XListView) findViewById(R.id.Lv_construction);
		// ListView headers are added before setAdapter, since older platform versions reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(headerView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		trendAdapter = new ConstructionAdapter(this);
		listView.setAdapter(trendAdapter);

		// 初始化RecyCleView
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		procedureAdapter = new ConstructionProcedureAdapter(this, order, projectInfo);
		recyclerView.setAdapter(procedureAdapter);
	}

	@Override
	protected void initListener() {
		super.initListener();
		leftLayout.setOnClickListener(this);
		topRightLayout.setOnClickListener(this);
		lookTextView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		ServiceApi.INSTANCE.getConstructFlowList(this, order, nodeId); // 初始化项目流程列表--发送服务请求，以获取项目详情，项目当前的进度所在环节
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_TopLeft:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.rl_TopRight: // 右上角的编辑工序按钮
			intent = new Intent();
			intent.setClass(this, NewMessageActivity.class);
			intent.putExtra("orders", order);
			intent.putExtra("from", 1);
			intent.putExtra("ProjectMainInfo", projectInfo);
			startActivityForResult(intent, REQUEST_CODE_UPDATE); // 发送更改工序的请求码，更新数据
			break;
		case R.id.tv_look:
			// Mirrors the header set-up in RETURN_Data. A non-7 seq with status 4 opens the
			// rectification check, and seq 7 with status 5 opens the owner evaluation. Every other
			// combination makes the tap do nothing, and in those cases the button is also hidden.
			if (nodeSeq != 7) {
				if (nodeStatus == 4) {
					ServiceApi.INSTANCE.getCheckDetail(this, currentNodeId);
				}
			} else {
				if (nodeStatus == 5) {
					ServiceApi.INSTANCE.getEvaluation(this, order); // 查看业主监管过后的信息
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void RETURN_Data(String response, int requestCode, boolean flag) {
		super.RETURN_Data(response, requestCode, flag);
		// Every reply, including errors, closes the loading dialog first; the branches below then
		// decide what to redraw by requestCode.
		dismissLoadingDialog();
		switch (requestCode) {
		case 1: // 当前工程进度所在的环节的信息
			// The node reply carries the node's status, its procedure list, the first trend page
			// and the paging numbers. All of the state read by onClick and onLoadMore is refreshed
			// here.
			ConstructionNode proceduresNode = JSON.parseObject(response, ConstructionNode.class); // 获取当前进度所在环节的信息:哪一个环节,每个环节施工是否通过的记录信息,
			nodeName = proceduresNode.nodeName;
			setNodeName(nodeName);
			nodeSeq = proceduresNode.seq;
			nodeStatus = proceduresNode.status;
			currentNodeId = proceduresNode.id;
			List<ConstructionNodeInfo> constructNodeList = proceduresNode.constructNodeList; // 该环节的详细信息
			// The jump index and procedure list are cleared before the new list is set, so a stale
			// jump target cannot survive a reload where no procedure has status 0.
			procedureAdapter.removeJumpNum();
			procedureAdapter.setProcedures(null);
			procedureAdapter.setProcedures(constructNodeList); // 更新每个环节，看其属于哪一种状态，如：该环节有多少个阶段
			procedureAdapter.setNodeStatus(nodeStatus);
			procedureAdapter.notifyDataSetChanged();

			titleView.setText(nodeName);
			if (nodeStatus == 0 || nodeStatus == 1) { // 隐藏完工提示和查看按钮
				lookTextView.setVisibility(View.GONE);
				headerLayout.setVisibility(View.GONE);
			} else if (nodeStatus == 2) { // 施工中，显示完工提示，隐藏查看按钮
				// For status 2, 4 and 5 the edit button is disabled and greyed. This class never
				// makes it clickable again, so it stays disabled after the node reaches any of
				// these states. Status 3 matches no branch and leaves the header as it was.
				topRightLayout.setClickable(false);
				topRightIcon.setImageResource(R.mipmap.icon_fabu_unused);
				lookTextView.setVisibility(View.GONE);
				if (nodeSeq == 7) {
					headerLayout.setVisibility(View.VISIBLE);
					finishTextView.setText(nodeName + getResources().getString(R.string.finish_1));
				} else {
					headerLayout.setVisibility(View.VISIBLE);
					finishTextView.setText(nodeName + getResources().getString(R.string.finish_6));

				}
			} else if (nodeStatus == 4) { // 整改完毕
				topRightLayout.setClickable(false);
				topRightIcon.setImageResource(R.mipmap.icon_fabu_unused);
				lookTextView.setVisibility(View.VISIBLE);
				lookTextView.setText(getResources().getString(R.string.check_the_rectification));
				finishTextView.setText(getResources().getString(R.string.finish_3));
				finishTextView.setBackgroundResource(R.mipmap.sgdt_message_red_qipao);
				headerLayout.setVisibility(View.VISIBLE);
			} else if (nodeStatus == 5) { // 监管通过，或者整改通过
				topRightLayout.setClickable(false);
				topRightIcon.setImageResource(R.mipmap.icon_fabu_unused);
				if (nodeSeq == 7) { // 如果属于最后一个环节，则显示完工和查看评价
					lookTextView.setVisibility(View.VISIBLE);
					lookTextView.setText(getResources().getString(R.string.see_the_evaluation));
					headerLayout.setVisibility(View.VISIBLE);
					finishTextView.setText(nodeName + getResources().getString(R.string.finish_5));
				} else { // 显示完工，不显示查看评价
					lookTextView.setVisibility(View.GONE);
					headerLayout.setVisibility(View.VISIBLE);
					finishTextView.setText(nodeName + getResources().getString(R.string.finish_4));
				}
			}
			// The loop does not break, so if several procedures have status 1 the last one wins.
			// For example, statuses [0,1,1] select index 2. If none has status 1, the previous
			// selection is kept.
			for (int i = 0; i < constructNodeList.size(); i++) {
				if (constructNodeList.get(i).status == 1) {
					procedureAdapter.selectedProcedureId = constructNodeList.get(i).procedureId;
				}
			}
			// Paging is taken from the server: trendOffset is the 1-based page already shown, and
			// onLoadMore compares the next page against trendPageCount.
			this.trendOffset = proceduresNode.trendPageView.offset;
			this.trendFetchSize = proceduresNode.trendPageView.fetchSize;
			this.trendPageCount = proceduresNode.trendPageView.pageCount;
			List<ConstructionNodeTrendInfo> trendList = proceduresNode.trendList;
			// The list is cleared before the first page is put in, so repeated node replies do not
			// stack duplicate trend entries.
			trendAdapter.clear();
			trendAdapter.setSeq(proceduresNode.seq);
			trendAdapter.addToFirst(trendList);
			// 初始化时，响应跳转,跳到未完成的环节的第一个
			for (int i = 0; i < proceduresNode.constructNodeList.size(); i++) {
				if (proceduresNode.constructNodeList.get(i).status == 0) {
					procedureAdapter.setJumpNum(i);
					// Stops at the first node with status 0; the showDialog step below still runs.
					break;
				}
			}

			// This runs after the header is drawn, so an auto-opened dialog matches the state just
			// shown. messageType 1 only acts on status 4 and messageType 2 only on status 5.
			if (showDialog) {

				if (messageType == 1 && nodeStatus == 4) {
					ServiceApi.INSTANCE.getCheckDetail(this, currentNodeId); // 查看整改详情
				}
				if (messageType == 2 && nodeStatus == 5) {
					ServiceApi.INSTANCE.getEvaluation(this, order);
				}
			}
			break;
		case 2:
			stopListLoading();
			BackView backView2 = JSON.parseObject(response).getObject("backView", BackView.class);
			// Only a backView status of 200 appends entries. Load-more stops spinning either way,
			// and a failed page adds nothing while trendOffset stays advanced.
			if (backView2.status == 200) { // 工序进度展示情况
				JSONArray json3 = JSON.parseObject(response).getJSONArray("trendList");
				List<ConstructionNodeTrendInfo> trendInfos = JSON.parseArray(json3.toString(), ConstructionNodeTrendInfo.class);
				trendAdapter.addToLast(trendInfos);
			}
			break;
		case 3:
			// The flow list is requested again before the status is read. On status 200, the
			// server message is then shown as a toast.
			ServiceApi.INSTANCE.getConstructFlowList(this, order, nodeId);
			int status = JSON.parseObject(response).getIntValue("status");
			String desc = JSON.parseObject(response).getString("message");
			if (status == 200) {
				ToastUtils.showToast(ConstructionActivity.this, desc, 0, 0);
				// 更新当前环节的状态
				ServiceApi.INSTANCE.getConstructFlowList(this, order, nodeId);
			}
			break;
		case 4:
			stopListLoading();
			JSONObject backViewJson = JSON.parseObject(response);
			int backViewStatus = backViewJson.getObject("backView", BackView.class).status;
			if (backViewStatus == 200) { // 刷新工序展示表
				JSONArray json2 = JSON.parseObject(response).getJSONArray("trendList");
				List<ConstructionNodeTrendInfo> trendInfos1 = JSON.parseArray(json2.toString(), ConstructionNodeTrendInfo.class);
				JSONObject trendPageJsonObject = JSON.parseObject(response).getJSONObject("trendPageView");
				// The list is replaced with page one. Resetting trendOffset to 1 makes the next
				// load-more ask for page 2, and pageCount is re-read because the number of entries
				// may have changed.
				trendOffset = 1;
				trendPageCount = trendPageJsonObject.getIntValue("pageCount");
				trendAdapter.clear();
				trendAdapter.addToLast(trendInfos1);

			}
			break;
		case 5: // 查看监管信息
			JSONObject backViewObject = JSON.parseObject(response);
			int backViewStatus2 = backViewObject.getObject("backView", BackView.class).status;
			if (backViewStatus2 == 200) {
				JSONObject json = JSON.parseObject(response);
				ProcedureCheckInfo procedureCheckInfo = json.getObject("procedureCheck", ProcedureCheckInfo.class);
				showProcedureCheckDialog(procedureCheckInfo);
			}
			break;
		case 6: // 完工
			// The header shows the finish_2 text at once. The flow list reload that follows
			// answers under the node reply, which rewrites the header from the new status.
			headerLayout.setVisibility(View.VISIBLE);
			finishTextView.setText(nodeName + getResources().getString(R.string.finish_2));
			ServiceApi.INSTANCE.getConstructFlowList(this, order, nodeId);
			break;
		case 7: // 查看评论
			JSONObject evaluationJson = JSON.parseObject(response);
			int evaluationStatus = evaluationJson.getObject("backView", BackView.class).status;
			if (evaluationStatus == 200) {
				Evaluation evaluation = JSON.parseObject(response).getObject("evaluate", Evaluation.class);
				showEvaluationDialog(evaluation);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Load-more is re-enabled on every refresh, so pulling down after reaching the end lets
		// the user page again.
		listView.setPullLoadEnable(true);
		handler.postDelayed(new ConstructTrendRunnable(this), this.refreshDelay);
	}

	@Override
	public void onLoadMore() {
		// The offset is advanced before the check and is not rolled back. With pageCount 3 and
		// offset 3, it becomes 4, so the no_more toast shows and each later pull keeps exceeding
		// the count until a reset.
		this.trendOffset += 1;
		if (this.trendOffset > this.trendPageCount) {
			stopListLoading();
			ToastUtils.showToast(this, getResources().getString(R.string.no_more), 0, 0);
		} else {
			handler.postDelayed(new ConstructTrendPageRunnable(this), this.refreshDelay);
		}

	}

	private void stopListLoading() {
		// Both indicators are stopped because the same replies end either a pull-down or a
		// pull-up.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 处理activity返回的信息，即处理点击用户更新信息按钮后的返回信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload always asks for page 1 of the selected procedure with the current
		// trendFetchSize as a string. RESULT_OK_TREND is 1, not Activity.RESULT_OK (-1), so the
		// editing screen must return that exact code.
		switch (requestCode) {
		case REQUEST_CODE_UPDATE:
			if (resultCode == RESULT_OK_TREND) {
				ServiceApi.INSTANCE.getConstructTrendList(this, procedureAdapter.selectedProcedureId, 1, "" + this.trendFetchSize);
			}
			break;
		// This request code reloads whatever resultCode came back, including a cancel.
		case REQUEST_CODE_LOAD_TREND:
			ServiceApi.INSTANCE.getConstructTrendList(this, procedureAdapter.selectedProcedureId, 1, "" + this.trendFetchSize);
			break;
		case 1:
			if (resultCode == RESULT_OK_TREND) {
				ServiceApi.INSTANCE.getConstructTrendList(this, procedureAdapter.selectedProcedureId, 1, "" + this.trendFetchSize);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 时间日期格式的转换
	 */
	@SuppressLint("SimpleDateFormat")
	public String getFormatDate(String dateStr) {
		// Input is an ISO-like timestamp with milliseconds and a numeric zone offset. Output is
		// just the two-digit month and day joined by a dot.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM.dd");
		Date d1 = null;
		try {
			d1 = sdf1.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdf2.format(d1);
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;

	}

	/**
	 * 业主评价管理
	 */
	private void showEvaluationDialog(Evaluation evaluation) {
		if (evaluation != null) {
			// show() comes before setContentView on the window, because the AlertDialog installs
			// its own content when first shown. Setting the layout afterwards is what makes the
			// custom view appear.
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.show();
			alertDialog.setCancelable(true);

			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.dialog_owner_evaluation);
			TextView textView = (TextView) window.findViewById(R.id.tv_owner_evaluation_content);
			textView.setText(evaluation.contents);
			textView.setMovementMethod(new ScrollingMovementMethod());

			RatingBar rbCivil = (RatingBar) window.findViewById(R.id.rb_civil);
			rbCivil.setRating(evaluation.civil);

			RatingBar rbQuality = (RatingBar) window.findViewById(R.id.rb_quality);
			rbQuality.setRating(evaluation.quality);

			RatingBar rbAttitude = (RatingBar) window.findViewById(R.id.rb_attitude);
			rbAttitude.setRating(evaluation.attitude);

			View closeButton = window.findViewById(R.id.btn_evaluation_dialog_close);
			// The close button gets a listener given this activity and the dialog. A null
			// evaluation shows no dialog at all.
			closeButton.setOnClickListener(new ConstructionDismissListener(ConstructionActivity.this, alertDialog));
		}
	}

	/**
	 * 巡检监管记录
	 */
	private void showProcedureCheckDialog(ProcedureCheckInfo procedureCheckInfo) {
		// The dialog shows the owner's inspection record: head image, comment, name, phone,
		// project and node name. Unlike the evaluation dialog, it has no null check on its
		// argument.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		alertDialog.setCancelable(true);

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_agree_abarbeitung);
		ImageView headView = (ImageView) window.findViewById(R.id.iv_head);
		ImageView cancelView = (ImageView) window.findViewById(R.id.cancel);
		TextView sureTextView = (TextView) window.findViewById(R.id.tv_sure);
		TextView cancelTextView = (TextView) window.findViewById(R.id.tv_cancel);
		TextView contentTextView = (TextView) window.findViewById(R.id.tv_content);
		TextView usernameTextView = (TextView) window.findViewById(R.id.tv_username);
		TextView phoneTextView = (TextView) window.findViewById(R.id.tv_phoneNum);
		TextView projectTextView = (TextView) window.findViewById(R.id.projiect_value);
		TextView procedureTextView = (TextView) window.findViewById(R.id.gongxu_value);

		// Loads the owner head through ImageLoader with the shared imageOptions, so repeated
		// openings can hit the memory or disk cache.
		ImageLoader.getInstance().displayImage(procedureCheckInfo.ownerHead, headView, imageOptions);

		contentTextView.setText(procedureCheckInfo.content);
		contentTextView.setMovementMethod(new ScrollingMovementMethod()); // 设置可滚动

		usernameTextView.setText(procedureCheckInfo.ownerName);
		phoneTextView.setText(procedureCheckInfo.ownerTel);
		projectTextView.setText(procedureCheckInfo.itemName);
		procedureTextView.setText(procedureCheckInfo.nodeName);

		// The cancel slot is relabelled to contact the owner, and the confirm slot to start
		// rectification. The listeners below follow these labels, not the slot names.
		cancelTextView.setText(getResources().getString(R.string.link_owner));
		sureTextView.setText(getResources().getString(R.string.reconstruction_start));

		// Confirm gets the dialog, the contact text gets the inspection record it needs, and the
		// close icon gets only the dialog to dismiss.
		sureTextView.setOnClickListener(new CorrectiveClickListener(ConstructionActivity.this, alertDialog));
		cancelTextView.setOnClickListener(new CallOwnerClickListener(ConstructionActivity.this, procedureCheckInfo));
		cancelView.setOnClickListener(new DismissClickListener(ConstructionActivity.this, alertDialog));
	}
}
