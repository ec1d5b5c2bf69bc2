/*
 * Opens one construction stage of order P1001 and checks its procedure strip and trend paging. It
 * also covers switching to the next procedure, submitting the stage for review, reading and
 * starting a rectification, and showing the owner's evaluation on the last stage. open waits until
 * the title shows the stage name, so the server's data is in place. node reads and edits the stage
 * JSON held by the StubServer, which lets tests set a status before opening and check afterwards
 * what the screen sent.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class ConstructionTest extends StubTest {

	private ConstructionActivity open(String nodeId, String name) throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionActivity.class)
				.putExtra("order", "P1001").putExtra("nodeid", nodeId);
		ConstructionActivity a = Robolectric.buildActivity(ConstructionActivity.class, intent).setup().get();
		// The title is polled because it holds the stage name only once the stage data has
		// arrived.
		waitFor(() -> name.equals(text(a, R.id.tv_Title)));
		return a;
	}

	private static String text(ConstructionActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static BaseAdapter trends(ConstructionActivity a) {
		return (BaseAdapter) ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.Lv_construction)).getAdapter()).getWrappedAdapter();
	}

	private static String firstTrend(ConstructionActivity a) {
		return ((ConstructionNodeTrendInfo) trends(a).getItem(0)).content;
	}

	/** 工序条上第 position 格（最后一格是提交审核） */
	private static View procedure(ConstructionActivity a, int position) {
		RecyclerView strip = (RecyclerView) a.findViewById(R.id.recyclerview);
		// Measuring and laying out the strip at 2000 by 100 pixels makes the RecyclerView bind
		// view holders; without this, findViewHolderForAdapterPosition returns null.
		strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		strip.layout(0, 0, 2000, 100);
		return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_gongxu);
	}

	private JSONObject node(int index) {
		// Nodes are indexed by their position in the order's nodes array, so node(2) is the stage
		// opened as n2.
		return server.data().getJSONObject("construction").getJSONObject("P1001").getJSONArray("nodes").getJSONObject(index);
	}

	@Test
	public void stageShowsProceduresAndPagesItsTrends() throws Exception {
		ConstructionActivity a = open("n2", "水电");
		// Three procedures plus the submit cell that ends the strip.
		assertEquals(4, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
		assertEquals(View.GONE, a.findViewById(R.id.ll_headview).getVisibility());
		assertEquals(3, trends(a).getCount());
		assertEquals("冷热水管铺设完成", firstTrend(a));

		// The first page holds three trends and load-more adds the fourth. A further load-more
		// only shows a toast, and refresh goes back to the first page.
		a.onLoadMore();
		waitFor(() -> trends(a).getCount() == 4);
		a.onLoadMore();
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		a.onRefresh();
		waitFor(() -> trends(a).getCount() == 3);

		// Clicking the first procedure filters the trends to it, here a single one.
		procedure(a, 0).performClick();
		waitFor(() -> trends(a).getCount() == 1);
		assertEquals("墙面开槽完成", firstTrend(a));

		// 审核中的阶段没有进行中的工序，分页的是它显示的最后完成的工序的动态
		node(2).put("status", 2);
		node(2).getJSONArray("procedures").getJSONObject(1).put("status", 2);
		node(2).getJSONArray("procedures").remove(2);
		ConstructionActivity review = open("n2", "水电");
		review.onLoadMore();
		waitFor(() -> trends(review).getCount() == 4);
		review.onRefresh();
		waitFor(() -> trends(review).getCount() == 3);
	}

	@Test
	public void trendRowBearsADateOfAnotherFormAndAReplyLikeATargetedOne() throws Exception {
		JSONObject trend = server.data().getJSONArray("trends").getJSONObject(0);
		// An ISO-8601 time with an offset leaves the date empty, and a reply without a target
		// still shows its content as given.
		trend.put("createTime", "2016-05-20T08:00:00+08:00");
		trend.getJSONArray("replyList").getJSONObject(0).put("content", "回复了大家");
		ConstructionActivity a = open("n2", "水电");
		View row = trends(a).getView(0, null, (ListView) a.findViewById(R.id.Lv_construction));
		assertEquals("", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
		ListView replies = (ListView) row.findViewById(R.id.lv_Reply);
		View reply = replies.getAdapter().getView(0, null, replies);
		assertEquals("回复了大家", ((TextView) reply.findViewById(R.id.tv_reply)).getText().toString());
	}

	@Test
	public void nextProcedureThenSubmitStageForReview() throws Exception {
		ConstructionActivity a = open("n2", "水电");
		// Position 2 is the next procedure. Confirming switches to it, and the server sets its
		// status to 1.
		procedure(a, 2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(() -> "已切换到打压测试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, node(2).getJSONArray("procedures").getJSONObject(2).getIntValue("status"));

		// The submit cell gets its click listener only after the switch reply, so the test waits
		// for the listener before clicking.
		waitFor(() -> procedure(a, 3).hasOnClickListeners());
		procedure(a, 3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(() -> "水电已完工，等待审核".equals(text(a, R.id.tv_finish_top)));
		assertEquals(2, node(2).getIntValue("status"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_headview).getVisibility());
	}

	@Test
	public void rectificationRequestIsReadAndStarted() throws Exception {
		// With stage status 4, the look button opens the request dialog. Cancel dials the number
		// shown, and sure sets the stage back to status 1 and the check status to "1".
		node(2).put("status", 4);
		ConstructionActivity a = open("n2", "水电");
		assertEquals("查看整改", text(a, R.id.tv_look));
		a.findViewById(R.id.tv_look).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("卫生间冷热水管间距不足，请调整", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("13900000000", ((TextView) dialog.findViewById(R.id.tv_phoneNum)).getText().toString());
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertEquals("tel:13900000000", shadowOf(a).getNextStartedActivity().getData().toString());

		dialog.findViewById(R.id.tv_sure).performClick();
		waitFor(() -> node(2).getIntValue("status") == 1 && a.findViewById(R.id.ll_headview).getVisibility() == View.GONE);
		assertEquals("1", node(2).getJSONObject("check").getString("status"));
	}

	@Test
	public void ownerEvaluationOfTheLastStage() throws Exception {
		// Status 5 on node 7, the last stage, shows the owner's evaluation. The rating is compared
		// with zero tolerance.
		node(7).put("status", 5);
		ConstructionActivity a = open("n7", "入住");
		assertEquals("入住已通过业主验收，项目完工", text(a, R.id.tv_finish_top));
		a.findViewById(R.id.tv_look).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("施工认真，现场整洁", ((TextView) dialog.findViewById(R.id.tv_owner_evaluation_content)).getText().toString());
		assertEquals(4f, ((android.widget.RatingBar) dialog.findViewById(R.id.rb_quality)).getRating(), 0f);
		dialog.findViewById(R.id.btn_evaluation_dialog_close).performClick();
		assertFalse(dialog.isShowing());
	}
}
