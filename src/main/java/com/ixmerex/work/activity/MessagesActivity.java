/*
 * Message center screen: a pull-to-refresh, load-more XListView of messages backed by a local
 * cache. initData first shows cached messages so the list is not blank, then asks the server for
 * the first page when online. Replies reach RETURN_Data under REQUEST_REFRESH, REQUEST_LOAD_MORE
 * or REQUEST_DELETE. Refresh replaces both the adapter and the cache, load-more appends to both,
 * and delete removes the row held in selectedView. Tapping a row opens a screen chosen by
 * messageTypeNo, and a long press remembers the row and shows a delete dialog. A page shorter than
 * 20 messages ends paging by showing the no-more footer.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.MessageAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.MessageInfo;
import com.ixmerex.work.info.PageViewInfo;
import com.ixmerex.work.util.CacheUtils;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.XListView;

import java.net.HttpURLConnection;
import java.util.List;

public class MessagesActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListView.XListViewListener {
    /**
     * Values compared with MessageInfo.messageTypeNo in openMessage; a type not listed here opens
     * nothing when tapped.
     */
    public static final String TYPE_SYSTEM = "1";//系统消息
    public static final String TYPE_TREND = "6";//新的动态
    /**
     * Codes 7 and 8 open the same construction screen and differ only in the messageType extra, 1
     * or 2.
     */
    public static final String TYPE_CONSTRUCTION_NODE_1 = "7";
    public static final String TYPE_CONSTRUCTION_NODE_2 = "8";
    public static final String TYPE_MANAGE_UNFREEZE = "9";
    public static final String TYPE_TREND_DETAIL = "10";//施工进展详情
    /**
     * Action codes matched against the action argument of RETURN_Data.
     */
    private static final int REQUEST_REFRESH = 0;
    private static final int REQUEST_LOAD_MORE = 1;
    private static final int REQUEST_DELETE = 2;
    private RelativeLayout topLeftLayout;
    private LinearLayout emptyLayout;
    MessageAdapter adapter;
    XListView listView;
    MessageInfo selectedMessage;
    private View selectedView;
    /**
     * pageSize is fixed at 20. pageIndex and pageCount start at 1 and are overwritten by the
     * pageView block of each successful reply.
     */
    int pageIndex = 1, pageSize = 20, pageCount = 1;
    private View footerView;
    /**
     * Delay in milliseconds before a pull-triggered refresh or load-more task runs.
     */
    private int delayMillis = 1000;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_messages);
        initIntent();
        findID();
        initListener();
        initData();
        // Created in onCreate on the main thread, so tasks posted from onRefresh and onLoadMore
        // run on the UI thread.
        handler = new Handler();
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

    }

    @Override
    public void findID() {
        listView = (XListView) findViewById(R.id.lv_message);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        View view = new View(this);
        // Header height is converted from 30dp to pixels for the current screen density.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToastUtils.dip2px(this, 30));
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.login_bg));
        // The spacer header is added as not selectable. Because it takes list position 0, the
        // click handlers use id rather than position as the adapter index.
        listView.addHeaderView(view, null, false);

        // Inflated once and reused; showNoMoreFooter and hideNoMoreFooter add and remove this same
        // view.
        footerView = View.inflate(this, R.layout.footer_no_more_data, null);
        TextView tvDesc = (TextView) footerView.findViewById(R.id.tv_desc);
        tvDesc.setText(getString(R.string.no_more_message));

        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_message);
        ((TextView) findViewById(R.id.tv_Title)).setText(getResources().getString(R.string.messageManager));
        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
        // Dismissed either in initData when offline or in RETURN_Data when a reply arrives.
        showLoadingDialog(false);
    }

    @Override
    public void initListener() {
        topLeftLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id serves as the adapter index because position also counts the header row.
        MessageInfo message = (MessageInfo) adapter.getItem((int) id);
        openMessage(message);
        // Clears the unread marker of the opened row after its screen is launched.
        adapter.refreshUnread((int) id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept so the REQUEST_DELETE reply can remove this exact row view.
        selectedView = view;
        MessageInfo message = (MessageInfo) adapter.getItem((int) id);
        showDeleteDialog(message);
        // Returning true consumes the long press, so the normal click does not also fire.
        return true;
    }

    /**
     * Dispatches on messageTypeNo; messagePara is a JSON string whose keys depend on the type.
     * Each non-system branch starts a screen only when the ids it needs are non-empty, otherwise
     * the tap does nothing.
     */
    private void openMessage(MessageInfo info) {
        if (info.messageTypeNo.equals(TYPE_SYSTEM)) {
            Intent intent = new Intent();
            intent.putExtra(SystemMessageActivity.messageIdKey, info.messageId);
            intent.setClass(this, SystemMessageActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
        } else if (info.messageTypeNo.equals(TYPE_TREND)) {
            String trendId = JSON.parseObject(info.messagePara).getString("trendId");
            Intent intent = new Intent();
            // CLEAR_TOP reuses an existing instance of the target by finishing the activities
            // above it. Every branch except system messages sets these two flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(trendId)) {
                intent.putExtra("trendid", trendId);
                //加入已阅读的记录
                intent.putExtra("messageId", info.messageId);
                intent.setClass(this, ConstructionDetailsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
            }
        } else if (info.messageTypeNo.equals(TYPE_CONSTRUCTION_NODE_1)) {
            //打开对应的订单申报验收界面
            JSONObject jsonObject = JSON.parseObject(info.messagePara);
            // In construction-node messages, "orders" holds the order number and "nodeId" the
            // node.
            String orderNo = jsonObject.getString("orders");
            String nodeId = jsonObject.getString("nodeId");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(nodeId) && !CommonUtils.isNull(orderNo)) {
                intent.putExtra("nodeid", nodeId);
                intent.putExtra("order", orderNo);
                // Extras for ConstructionActivity; messageType is 1 here and 2 in the
                // TYPE_CONSTRUCTION_NODE_2 branch.
                intent.putExtra("isShowDialog", true);
                intent.putExtra("messageType", 1);
                intent.putExtra("messageId", info.messageId);
                intent.setClass(this, ConstructionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
            }
        } else if (info.messageTypeNo.equals(TYPE_CONSTRUCTION_NODE_2)) {
            //打开对应的订单申报验收界面
            JSONObject jsonObject = JSON.parseObject(info.messagePara);
            String orderNo = jsonObject.getString("orders");
            String nodeId = jsonObject.getString("nodeId");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(nodeId) && !CommonUtils.isNull(orderNo)) {
                intent.putExtra("nodeid", nodeId);
                intent.putExtra("order", orderNo);
                intent.putExtra("isShowDialog", true);
                intent.putExtra("messageType", 2);
                intent.putExtra("messageId", info.messageId);
                intent.setClass(this, ConstructionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
            }
        } else if(info.messageTypeNo.equals(TYPE_MANAGE_UNFREEZE)){
            String orderNo = JSON.parseObject(info.messagePara).getString("orders");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(orderNo)) {
                // Uses ManageUnfreezeActivity's own key constants, which its initIntent reads back
                // to load the order and mark this message read.
                intent.putExtra(ManageUnfreezeActivity.ORDER, orderNo);
                //加入已阅读的记录
                intent.putExtra(ManageUnfreezeActivity.MESSAGE_ID, info.messageId);
                intent.setClass(this, ManageUnfreezeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
            }
        }else if(info.messageTypeNo.equals(TYPE_TREND_DETAIL)){
            String trendId = JSON.parseObject(info.messagePara).getString("trendId");
            //打开对应的界面
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(trendId)) {
                intent.putExtra("trendid", trendId);
                //加入已阅读的记录
                intent.putExtra("messageId", info.messageId);
                intent.setClass(this, ConstructionDetailsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Cached messages, up to pageSize of them, fill the list immediately before any network
        // reply.
        List<MessageInfo> messages = CacheUtils.findObjectsForPage(this, MessageInfo.class, pageSize, 1);
        if (messages != null && messages.size() > 0) {
            adapter.addToFirst(messages);
        }
        // Offline, only the cached page is shown and the loading dialog closes without a request.
        if (ToastUtils.isNetworkAvailable()) {
            AppConfig.serviceApi.MessageCenter(this, REQUEST_REFRESH, pageIndex, pageSize);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void RETURN_Data(String json, int action, boolean result) {
        switch (action) {
            case REQUEST_REFRESH:
                dismissLoadingDialog();

                JSONObject json_obj = JSON.parseObject(json);
                BackView backView = json_obj.getObject("backView", BackView.class);
                dismissLoadingDialog();
                // A non-200 status leaves both the list and the cache as they were, but the pull
                // animation is still stopped below.
                if (backView.status == HttpURLConnection.HTTP_OK) {
                    PageViewInfo pageViewInfo = json_obj.getObject("pageView", PageViewInfo.class);
                    if (pageViewInfo != null) {
                        pageCount = pageViewInfo.pageCount;
                        // The server's offset becomes the page index held for the next load-more.
                        pageIndex = pageViewInfo.offset;
                    }

                    List<MessageInfo> messages = JSON.parseArray(json_obj.getString("messageList"), MessageInfo.class);
                    // Cleared first so a refresh replaces the list instead of stacking on it. This
                    // also runs on an empty reply, which then shows the empty layout.
                    adapter.clear();
                    if (messages.size() > 0) {
                        changeContent(true);
                        // The whole cache is replaced by this first page, so the next launch
                        // starts from the newest messages.
                        CacheUtils.deleteObjects(this, MessageInfo.class);
                        CacheUtils.saveOrUpdateObjects(this, messages);
                        adapter.addToFirst(messages);
                        // Fewer than 20 items marks the last page. For example, 13 messages show
                        // the footer and turn off pull-to-load.
                        if (messages.size() < 20) {
                            showNoMoreFooter(listView);
                        }
                    } else {
                        changeContent(false);
                    }
                }
                // Ends both the refresh and load-more animations whatever the status.
                stopLoading();
                break;
            case REQUEST_LOAD_MORE: {
                JSONObject moreJson = JSON.parseObject(json);
                BackView moreBackView = moreJson.getObject("backView", BackView.class);
                if (moreBackView.status == HttpURLConnection.HTTP_OK) {
                    PageViewInfo morePageView = moreJson.getObject("pageView", PageViewInfo.class);
                    if (morePageView != null) {
                        pageCount = morePageView.pageCount;
                        pageIndex = morePageView.offset;
                    }

                    List<MessageInfo> moreMessages = JSON.parseArray(moreJson.getString("messageList"), MessageInfo.class);
                    if (moreMessages.size() > 0) {
                        // Appended pages are saved or updated without clearing. The cache
                        // therefore grows as the user loads more, until the next refresh clears
                        // it.
                        CacheUtils.saveOrUpdateObjects(this, moreMessages);
                        adapter.addToLast(moreMessages);

                        if (moreMessages.size() < 20) {
                            showNoMoreFooter(listView);
                        }
                    } else {
                        // An empty page also means nothing remains to load.
                        showNoMoreFooter(listView);
                    }
                }
                stopLoading();
                break;

            }

            case REQUEST_DELETE: {
                dismissLoadingDialog();
                BackView deleted = JSON.parseObject(json).getObject("backView", BackView.class);
                if (deleted.status == HttpURLConnection.HTTP_OK) {
                    // Removes the row remembered in onItemLongClick together with its message.
                    adapter.deleteItem(selectedView, selectedMessage);
                } else {
                    // Shows the server's message when the deletion fails.
                    showToast(deleted.message);
                }
                break;
            }

            default:
                break;
        }
    }

    protected void showDeleteDialog(MessageInfo message) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown and would replace content set earlier.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete);

        RelativeLayout deleteLayout = (RelativeLayout) window.findViewById(R.id.rl_delete);

        // The listener receives the dialog and the message so it can act on both when the delete
        // row is tapped.
        deleteLayout.setOnClickListener(new RemoveMessageClickListener(this, dialog, message));
    }

    @Override
    public void onRefresh() {
        // A refresh may bring back more pages, so the footer is removed and pull-to-load is
        // re-enabled first.
        hideNoMoreFooter(listView);
        // The refresh task runs after delayMillis, 1000 ms.
        handler.postDelayed(new LoadMessagesTask(this), delayMillis);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new LoadMoreMessagesTask(this), delayMillis);
    }

    /**
     * Called after every refresh or load-more reply so both pull indicators reset.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    void showNoMoreFooter(XListView messageListView) {
        // Turning off pull-load stops further load-more requests once the footer is showing.
        messageListView.setPullLoadEnable(false);
        messageListView.addFooterView(footerView, null, false);
    }

    private void hideNoMoreFooter(XListView messageListView) {
        messageListView.setPullLoadEnable(true);
        messageListView.removeFooterView(footerView);
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse.
     */
    public void changeContent(boolean hasMessages) {
        if (hasMessages) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
