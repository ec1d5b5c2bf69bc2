/*
 * Shows one construction update with its photos and reply thread, and lets the user comment on it
 * or delete it. onCreate reads the extras, builds the header view and the bottom input bar, wires
 * the clicks, then requests the detail with code 3. Every reply arrives in RETURN_Data, which
 * switches on that code. A posted comment uses code 1, and its success triggers a reply-list
 * reload with code 2; returning from CommentActivity (request code 3) reloads the full detail from
 * page 1. The face panel's visibility is tracked only through the tag on faceButton: null means
 * hidden and 1 means shown.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ConstructionDetailsReplyAdapter;
import com.ixmerex.work.adapter.FaceAdapter;
import com.ixmerex.work.adapter.PhotoAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ConstructionDetailsReplyInfo;
import com.ixmerex.work.info.ConstructionTrendDetails;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ConstructionDetailsActivity extends BaseActivity implements
        XListView.XListViewListener {

    private XListView listView;// 下拉列表
    private ConstructionDetailsReplyAdapter commentAdapter;// 回复adapter
    private ConstructionTrendDetails trendDetails;// 动态details

    // 传递的tag
    public static final String TREND_ID_KEY = "trendid";
    public static final String MESSAGE_ID_KEY = "messageId";
    public static final String PLAT_USER_ID_KEY = "platUserId";
    /**
     * Read as an int that defaults to 0, and used directly as the index into faceIcons for the
     * header icon.
     */
    public static final String SEQUENCE_KEY = "sequence";// 阶段节点的顺序
    // 头布局参数
    private ImageView iconView;// 头像
    private TextView nodeNameView;// 阶段节点
    private TextView dateView;// 日期
    private TextView addressView;// 地址
    private TextView dayView;// 第几天
    private TextView contentView;// 内容
    private TextView deleteView;// 删除按钮
    private TextView headTimeView;// 距离现在的时间
    private TextView likeView;// 喜欢
    private Handler mainHandler;
    private GridView imageGrid;// 图片展示grid
    private PhotoAdapter imageAdapter;// 图片adapter
    private InputMethodManager inputMethodManager;

    /**
     * Applied through an InputFilter.LengthFilter in initData, so typing or pasting past 160
     * characters is cut off in the field itself rather than checked on send.
     */
    private static final int MAX_INPUT_LENGTH = 160; // 最大输入长度

    private RelativeLayout topLeftLayout;// 顶部左侧返回layout

    private ImageView faceButton;// 表情按钮
    private RelativeLayout faceLayout;// 表情layout
    private RelativeLayout commentLayout;// 评论layout
    private GridView faceGrid;// 表情页面
    private Button sendButton;// 发送按钮

    /**
     * Delay before the refresh and load-more tasks run on mainHandler; both list pulls wait this
     * long before doing anything.
     */
    private long refreshDelayMs = 1000L;// 刷新的延迟时间
    /**
     * Sent with every detail request; when it is 1, a code-3 reply replaces the reply list instead
     * of appending to it.
     */
    int pageIndex = 1; // 页面索引
    /**
     * Requested page size; setLoadMoreEnabled tests each page against the literal 10, which is the
     * same value.
     */
    int pageSize = 10; // 页面大小
    /**
     * Header icons indexed by sequence; there are eight entries, so only sequence values 0 to 7
     * have an icon.
     */
    private int[] faceIcons = {R.mipmap.small_icon_zhunbei,
            R.mipmap.small_icon_chaigai, R.mipmap.small_icon_shuidian,
            R.mipmap.small_icon_nimu, R.mipmap.small_icon_tushi,
            R.mipmap.small_icon_anzhuang, R.mipmap.small_icon_ruanshi,
            R.mipmap.small_icon_ruzhu};

    // 参数
    String trendId;// trendId
    private int sequence;// 选中工序的顺序 第几个
    FaceAdapter faceAdapter;// 表情adapter
    EditText contentEditText;// 输入内容编辑框

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new ConstructionDetailsHandler(this);

    /**
     * Order matters here: initIntent sets trendId before findID hands it to the reply adapter,
     * findID creates the views that initListener attaches to, and initData sends the first request
     * last, once the views exist to show its reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_details);
        showLoadingDialog(false);
        initIntent();
        findID();
        initListener();
        initData();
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
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mainHandler = new Handler();// 用于界面的更新显示
        sequence = getIntent().getIntExtra(SEQUENCE_KEY, 0);
        trendId = getIntent().getStringExtra(TREND_ID_KEY);
        String messageId = getIntent().getStringExtra(MESSAGE_ID_KEY);
        // The message is marked read only when a non-empty id was passed; opening the screen
        // without one skips the call.
        if (!CommonUtils.isNull(messageId)) {
            AppConfig.serviceApi.markRead(ConstructionDetailsActivity.this,
                    messageId);
        }
    }

    @Override
    protected void findID() {
        // 顶部
        ((TextView) findViewById(R.id.tv_Title)).setText(getResources()
                .getString(R.string.message_detail));
        ((ImageView) findViewById(R.id.iv_back))
                .setImageResource(R.mipmap.basic_icon_back);
        topLeftLayout = ((RelativeLayout) findViewById(R.id.rl_TopLeft));

        // The header widgets are looked up in this inflated view, not in the activity layout,
        // because they only become part of the screen once the view is added to the list below.
        View view = View.inflate(this, R.layout.headview_messagedetails, null);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        nodeNameView = (TextView) view.findViewById(R.id.tv_gongxu);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        addressView = (TextView) view.findViewById(R.id.tv_address);
        dayView = (TextView) view.findViewById(R.id.tv_day);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        deleteView = (TextView) view.findViewById(R.id.tv_delete);
        headTimeView = (TextView) view.findViewById(R.id.tv_head_time);
        likeView = (TextView) view.findViewById(R.id.tv_yizan);

        commentLayout = (RelativeLayout) findViewById(R.id.rl_pinglun);

        // 图片的gridview展示
        imageGrid = (GridView) view.findViewById(R.id.gv_main);

        // 评论　底部
        faceButton = (ImageView) findViewById(R.id.iv_face);
        faceLayout = (RelativeLayout) findViewById(R.id.rl_face);
        contentEditText = (EditText) findViewById(R.id.et_content);
        sendButton = (Button) findViewById(R.id.btn_send);

        // 列表可用
        listView = (XListView) findViewById(R.id.lv_refreshListView);
        // As a list header this view takes position 0, which is why RETURN_Data selects position 1
        // to land on the first reply.
        listView.addHeaderView(view);// 头部的消息
        // Both pulls start disabled; setLoadMoreEnabled turns loading more on only after a full
        // page of replies arrives.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        commentAdapter = new ConstructionDetailsReplyAdapter(this, trendId);
        commentAdapter.setEditText(contentEditText, listView);
        listView.setAdapter(commentAdapter);

    }

    @Override
    protected void initListener() {
        // 顶部事件
        topLeftLayout.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);// 删除按钮
    }

    @Override
    public void initData() {
        // 初始化表情的弹出窗口
        initFaceGrid();
        // 设置图片显示的GridView
        imageAdapter = new PhotoAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        // 设置输入监听
        contentEditText.addTextChangedListener(new EmptyTextWatcher(this));
        contentEditText
                .setOnFocusChangeListener(new DetailsFocusChangeListener(this));// 监听是否有焦点
        // Input beyond MAX_INPUT_LENGTH is dropped by this filter. The detail request below uses
        // code 3, the case in RETURN_Data that fills both the header and the reply list.
        InputFilter[] filters = {new InputFilter.LengthFilter(MAX_INPUT_LENGTH)};
        contentEditText.setFilters(filters);

        // 获取服务器端的数据
        // 具体的东西。评论列表
        AppConfig.serviceApi.getConstructionTrendDetail(
                ConstructionDetailsActivity.this, trendId, 3, pageIndex + "",
                pageSize + "");

    }

    /**
     * 初始化表情grid的信息
     */
    private void initFaceGrid() {
        faceAdapter = new FaceAdapter(this);
        faceGrid = (GridView) findViewById(R.id.gv_faces);
        faceGrid.setAdapter(faceAdapter);
        faceGrid.setOnItemClickListener(new FaceItemClickListener(this)); // 表情监听器
    }

    /**
     * 输入编辑框被点击
     */
    final void onEditTextClick() {
        // Forcing the tag to 1 makes toggleFacePanel take its hide branch whatever the panel's
        // current state, so each call closes the face panel and raises the keyboard.
        faceButton.setTag(1);
        // 隐藏表情面板
        toggleFacePanel();
    }

    /**
     * 显示表情面板
     */
    final void showFacePanel() {
        // Switching the icon to the keyboard image and setting the tag to 1 marks the panel as
        // shown for the next toggle.
        faceButton.setImageResource(R.mipmap.icon_keyboard);
        faceButton.setTag(1);

        // 显示表情面板
        faceGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the face icon and clears the tag, which is the state that toggleFacePanel reads as
     * hidden.
     */
    private void hideFacePanel() {
        faceButton.setImageResource(R.mipmap.btn_biaoqing_normal);
        faceButton.setTag(null);
        // 隐藏表情面板
        faceGrid.setVisibility(View.GONE);
    }

    /**
     * 切换表情栏显示隐藏状态
     */
    private void toggleFacePanel() {
        // 如果当前是隐藏状态，则显示面板，并且隐藏键盘
        if (faceButton.getTag() == null) {
            // 隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(
                    contentEditText.getWindowToken(), 0);
            // 显示面板
            new Thread(new ConstructionDetailsDelayTask(this)).start();
            // Returning here keeps the hide-and-show-keyboard path below from also running in the
            // same call.
            return;
        }
        // 隐藏表情面板
        hideFacePanel();

        // 显示软键盘
        inputMethodManager.showSoftInput(contentEditText, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_content:
                // 输入编辑框被点击
                onEditTextClick();
                break;
            case R.id.btn_send:
                // Whitespace-only input trims to empty and is refused with a toast, so no request
                // is sent.
                String content = contentEditText.getText().toString().trim();
                if (CommonUtils.isNull(content)) {
                    ToastUtils.showToast(
                            ConstructionDetailsActivity.this,
                            getResources()
                                    .getString(R.string.content_not_empty), 0, 0);
                    return;
                } else {
                    // 评论这条动态，回复（码 1）重新获取评论列表
                    AppConfig.serviceApi.comment(this, 1, trendId, content, "", "");
                    // The field is cleared as soon as the request is sent, before any reply comes
                    // back, whether or not the post then succeeds.
                    contentEditText.setText("");
                }
                break;
            case R.id.rl_face:
                toggleFacePanel();
                break;
            case R.id.rl_pinglun:
                // Request code 3 links this launch to onActivityResult, which reloads the detail
                // from page 1 when CommentActivity returns.
                Intent intent = new Intent(ConstructionDetailsActivity.this,
                        CommentActivity.class);
                intent.putExtra("trendid", trendId);// 传递工程的id
                intent.putExtra("platUserId", ""); // 平台的用户ID
                startActivityForResult(intent, 3);// 开启请求码
                break;
            case R.id.tv_delete:// 动态删除
                showDeleteDialog();
                break;
            case R.id.rl_TopLeft:
                finish();
                // Passing 0 as the enter animation and a slide-out as the exit makes this screen
                // slide away to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }

    }

    /**
     * 网络获取的数据
     */
    @Override
    public void RETURN_Data(String result, int serviceCode, boolean bIsOnCache) {
        super.RETURN_Data(result, serviceCode, bIsOnCache);
        // The loading dialog is dismissed for every reply first; each case then parses result
        // according to the code its request was sent with.
        dismissLoadingDialog();
        JSONObject reJsonObject = null;// 返回的JSON对象
        switch (serviceCode) {
            // Code 1 is a posted comment. Its status is read at the top level of the JSON, and
            // only 200 triggers a reply-list reload with code 2 for the current page.
            case 1:
                reJsonObject = JSON.parseObject(result);
                if (reJsonObject.getIntValue("status") == 200) {
                    // 重新获取评论列表的数据
                    AppConfig.serviceApi
                            .getConstructionTrendDetail(
                                    ConstructionDetailsActivity.this, trendId,
                                    2, pageIndex + "", pageSize + "");
                }

                break;
            // Code 2 replaces the whole reply list with the reloaded page and scrolls to position
            // 1, the first reply below the header; the header itself is not refreshed.
            case 2:
                // 获得动态评论列表
                ConstructionTrendDetails trend = JSON.parseObject(result,
                        ConstructionTrendDetails.class);
                // 更新评论数据
                commentAdapter.clear();
                commentAdapter.addToFirst(trend.trend.replyList);
                setLoadMoreEnabled(trend.trend.replyList);
                listView.setSelection(1);
                break;
            // Code 3 refreshes both the header and the replies; the icon comes from
            // faceIcons[sequence], using the sequence from the intent rather than anything in the
            // reply.
            case 3:
                // 刷新界面
                // 获得动态详情
                trendDetails = JSON.parseObject(result,
                        ConstructionTrendDetails.class);
                // 头布局信息
                iconView.setImageResource(faceIcons[sequence]);// 头像信息
                nodeNameView.setText(trendDetails.trend.nodeName);
                dateView.setText(formatDate(trendDetails.trend.createTime));
                if (trendDetails.trend.satisfaction == 1) {// Satisfaction为1后显示点赞
                    likeView.setVisibility(View.VISIBLE);
                } else {
                    likeView.setVisibility(View.GONE);
                }
                // The day label is built from two string resources placed around createDay, so a
                // createDay of 12 appears between the the_first and day texts.
                dayView.setText(getResources().getString(R.string.the_first)
                        + trendDetails.trend.createDay
                        + getResources().getString(R.string.day));// 花费的天数
                contentView.setText(trendDetails.trend.content);// 动态的内容
                addressView.setText(trendDetails.trend.address);
                // getAboveTime is given a pattern whose Z expects a numeric offset such as +0800
                // at the end of createTime.
                headTimeView.setText(CommonUtils.getAboveTime(
                        trendDetails.trend.createTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));// 头时间显示
                // 显示图片
                imageAdapter.clear();
                // An empty url list hides the grid entirely. The adapter is cleared first in both
                // branches, so photos from an earlier load never remain.
                if (CommonUtils.isNull(trendDetails.trend.urls)) {
                    imageGrid.setVisibility(View.GONE);
                } else {
                    imageGrid.setVisibility(View.VISIBLE);
                    imageAdapter.addToFirst(trendDetails.trend.urls);
                }

                // 更新评论数据：第一页替换列表，加载更多的页接在后面
                if (pageIndex == 1) {
                    commentAdapter.clear();
                }
                // On page 1 this is the full list; on later pages the new replies follow the ones
                // already shown.
                commentAdapter.addToLast(trendDetails.trend.replyList);
                setLoadMoreEnabled(trendDetails.trend.replyList);
                // Both list animations are stopped, so whichever pull started this request
                // finishes.
                stopListRefresh();
                break;

            // Code 4 reads status from the nested backView object and ignores an empty result. A
            // 200 returns RESULT_OK_TREND to the caller and closes the screen; any other status
            // shows the server's message.
            case 4:// 删除动态
                if (!CommonUtils.isNull(result)) {
                    BackView backView = null;
                    reJsonObject = JSON.parseObject(result);
                    JSONObject message = reJsonObject.getJSONObject("backView");
                    backView = JSON.parseObject(message.toString(),
                            BackView.class);
                    if (backView.status == 200) {
                        // 回到上一个界面
                        setResult(ConstructionActivity.RESULT_OK_TREND);// 触发返回值
                        ConstructionDetailsActivity.this.finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    } else {
                        showToast(backView.message);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 底部刷新 结束刷新
     */
    final void stopListRefresh() {
        // 都尝试停止
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Description: 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh task runs on the main thread after refreshDelayMs (1000 ms) rather than at
        // once.
        mainHandler.postDelayed(new RefreshDetailsTask(this), refreshDelayMs);
    }

    /**
     * Description: 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Load-more waits the same 1000 ms, and it can only fire after setLoadMoreEnabled has
        // turned pull-load on.
        mainHandler.postDelayed(new LoadTrendDetailTask(this), refreshDelayMs);
    }

    /**
     * 设置是否可以加载更多
     */
    private void setLoadMoreEnabled(List<ConstructionDetailsReplyInfo> replies) {
        // A page of exactly 10 replies enables pull-to-load and anything shorter disables it: 10
        // replies allow another page, while 7 mean the list is complete. A last page of exactly 10
        // still leaves loading on, and the next load then returns fewer.
        listView.setPullLoadEnable(replies.size() == 10);
    }

    /**
     * Counts whole days since time and reports them one-based. For example, 36 hours ago gives
     * 129600 seconds, which is 1 whole day, so the result is "2". Anything under 24 hours gives
     * dayDiff 0 and returns "0", not "1", and a time that fails to parse also returns "0".
     */
    public String getAboveDay(String time) {
        String day = "0";
        try {
            Date curDate = new Date();
            Date createTime = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(time);

            long seconds = (curDate.getTime() - createTime.getTime()) / 1000;
            long dayDiff = seconds / (24 * 60 * 60);
            if (dayDiff > 0) {
                day = (dayDiff + 1) + "";
            }
        } catch (Exception e) {
            return day;
        }
        return day;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The reload runs for any resultCode from CommentActivity, including a cancelled
            // return. pageIndex goes back to 1 so that the code-3 reply replaces the list instead
            // of appending to it.
            case 3:
                // 重新获取评论列表的数据
                pageIndex = 1;
                AppConfig.serviceApi.getConstructionTrendDetail(
                        ConstructionDetailsActivity.this, trendId, 3,
                        pageIndex + "", pageSize + "");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 将yyyy-MM-dd'T'HH:mm:ss.SSSZ格式的日期转换为MM.dd格式
    private String formatDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (Exception e) {
            // 时间为空或格式不符时不显示日期
            return "";
        }
        // Only month and day are kept, wrapped in parentheses. The parsed instant is formatted in
        // the device's default time zone, so near midnight the day can differ from the server's
        // own date.
        return "(" + monthDayFormat.format(d) + ")";
    }

    /**
     * 删除的dialog框显示
     */
    private void showDeleteDialog() {
        // show() comes before setContentView on the window because an AlertDialog installs its own
        // layout when first shown, which would replace a view set earlier.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // With cancelling disabled, the back key and outside taps do nothing; only the two buttons
        // close the dialog.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.delete_cache_dialog);
        TextView tv_delete_cache_msg = (TextView) window
                .findViewById(R.id.tv_delete_cache_msg);
        tv_delete_cache_msg.setText("确定删除吗？");

        Button btn_canle = (Button) window.findViewById(R.id.btn_cancel);
        Button btn_comfir = (Button) window.findViewById(R.id.btn_comfir);

        btn_canle.setOnClickListener(new DismissDetailsDialogListener(this,
                dialog));// 取消

        btn_comfir.setOnClickListener(new DeleteTrendClickListener(this, dialog));// 确定

    }

}
