/*
 * Opens a screen when the user taps a JPush notification; message-received and
 * notification-received broadcasts are ignored. The tap handler parses the push's extra JSON for a
 * type code, a message id and a nested messagePara JSON string. It then picks a target activity by
 * type and takes the ids it needs from messagePara. If those ids are missing, or messagePara
 * cannot be read, nothing is started. Every launch uses NEW_TASK | CLEAR_TOP and forwards the
 * messageId.
 */
package com.ixmerex.work.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.activity.ConstructionDetailsActivity;
import com.ixmerex.work.activity.ManageUnfreezeActivity;
import com.ixmerex.work.activity.SystemMessageActivity;
import com.ixmerex.work.util.CommonUtils;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Type codes are compared as exact strings, so "01" or a numeric JSON value rendered
     * differently would not match.
     */
    private static final String TYPE_SYSTEM_MESSAGE = "1";//系统消息
    private static final String TYPE_TREND_DETAIL = "6";//项目动态消息
    private static final String TYPE_CONSTRUCTION_NODE = "7";//开始/完成施工节点
    /**
     * Routes like type 7; the only difference is messageType 2 instead of 1.
     */
    private static final String TYPE_CONSTRUCTION_NODE_ALT = "8";//开始/完成施工节点
    private static final String TYPE_MANAGE_UNFREEZE = "9";//管家解冻尾款
    /**
     * Routes exactly like type 6.
     */
    private static final String TYPE_TREND_DETAIL_ALT = "10";//项目动态消息

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only the opened action leads anywhere; the first two branches are deliberately empty.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //打开自定义的Activity
            routeNotification(context, bundle);
        }
    }


    private void routeNotification(Context context, Bundle bundle) {
        // EXTRA_EXTRA carries the custom key/value JSON attached to the push.
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // If the extra is missing or empty, or parsing fails, these defaults stay and match no type
        // constant, so nothing opens.
        String messageTypeNo = "";
        String messagePara = "";
        String messageId = "";

        try {
            JSONObject jsonObj = JSON.parseObject(json);
            if (jsonObj != null) {
                // fastjson returns null for an absent key, and null never equals a type constant,
                // so an absent type also opens nothing.
                messageTypeNo = jsonObj.getString("messageTypeNo");
                messageId = jsonObj.getString("messageId");
                messagePara = jsonObj.getString("messagePara");
            }
        } catch (JSONException e) {
            // A parse failure is only logged; the defaults above remain.
            e.printStackTrace();
        }

        Intent intent;
        String trendId;

        //系统消息
        if (TYPE_SYSTEM_MESSAGE.equals(messageTypeNo)) {
            intent = new Intent();
            // NEW_TASK is required when a receiver context starts an activity; CLEAR_TOP reuses an
            // existing instance and drops activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(SystemMessageActivity.messageIdKey, messageId);
            intent.setClass(context, SystemMessageActivity.class);
            context.startActivity(intent);
            //项目动态消息
        } else if (TYPE_TREND_DETAIL.equals(messageTypeNo)) {
            // If messagePara is null or empty, parseObject yields null and getString throws, which
            // the broad catch turns into a silent return. For example, {"trendId":"42"} gives
            // trendId "42".
            try {
                JSONObject jsonPara = JSON.parseObject(messagePara);
                trendId = jsonPara.getString("trendId");
            } catch (Exception e) {
                return;
            }

            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The activity starts only when CommonUtils.isNull reports the id as present.
            if (!CommonUtils.isNull(trendId)) {
                intent.putExtra("trendid", trendId);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, ConstructionDetailsActivity.class);
                context.startActivity(intent);
            }
            //开始/完成施工节点
        } else if (TYPE_CONSTRUCTION_NODE.equals(messageTypeNo)) {
            String orders;
            String nodeId;
            try {
                JSONObject jsonPara = JSON.parseObject(messagePara);
                orders = jsonPara.getString("orders");
                nodeId = jsonPara.getString("nodeId");
            } catch (Exception e) {
                return;
            }

            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both the node id and the order are required; a payload with only one of them opens
            // nothing.
            if (!CommonUtils.isNull(nodeId) && !CommonUtils.isNull(orders)) {
                intent.putExtra("nodeid", nodeId);
                intent.putExtra("order", orders);
                intent.putExtra("isShowDialog", true);
                // Type 7 sends 1 here and type 8 sends 2; this is the only difference between the
                // two branches.
                intent.putExtra("messageType", 1);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, ConstructionActivity.class);
                context.startActivity(intent);
            }
            //开始/完成施工节点
        } else if (TYPE_CONSTRUCTION_NODE_ALT.equals(messageTypeNo)) {
            String orders;
            String nodeId;
            try {
                JSONObject jsonPara = JSON.parseObject(messagePara);
                orders = jsonPara.getString("orders");
                nodeId = jsonPara.getString("nodeId");
            } catch (Exception e) {
                return;
            }

            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(nodeId) && !CommonUtils.isNull(orders)) {
                intent.putExtra("nodeid", nodeId);
                intent.putExtra("order", orders);
                intent.putExtra("isShowDialog", true);
                intent.putExtra("messageType", 2);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, ConstructionActivity.class);
                context.startActivity(intent);
            }
            //管家解冻尾款
        } else if (TYPE_MANAGE_UNFREEZE.equals(messageTypeNo)) {
            String orders;
            try {
                JSONObject jsonPara = JSON.parseObject(messagePara);
                orders = jsonPara.getString("orders");
            } catch (Exception e) {
                return;
            }

            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The unfreeze screen needs only the order; messagePara keys other than "orders" are
            // ignored.
            if (!CommonUtils.isNull(orders)) {
                intent.putExtra("order", orders);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, ManageUnfreezeActivity.class);
                context.startActivity(intent);
            }
            //项目动态消息
        } else if (TYPE_TREND_DETAIL_ALT.equals(messageTypeNo)) {
            // Same parsing and silent return as the type 6 branch.
            try {
                JSONObject jsonPara = JSON.parseObject(messagePara);
                trendId = jsonPara.getString("trendId");
            } catch (Exception e) {
                return;
            }

            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!CommonUtils.isNull(trendId)) {
                intent.putExtra("trendid", trendId);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, ConstructionDetailsActivity.class);
                context.startActivity(intent);
            }

        }
    }

}
