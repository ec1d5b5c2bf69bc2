/*
 * Opens the detail screen of trend t1 against the StubServer and exercises it. The tests cover the
 * comment list and its paging, marking a message read, and deletion after a confirm dialog. They
 * also cover comments and replies sent through CommentActivity or inline with a face, a trend
 * without a creation time, and the full-screen photo pager with its edge swipe to close. open
 * waits for the trend content before returning, so every test starts from a loaded screen.
 * Server-side effects are read back from server.data().
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ConstructionDetailsTest extends StubTest {

	private ConstructionDetailsActivity open(String messageId) throws Exception {
		loggedIn();
		// messageId is null in every test except the first, where m1 is the message the screen
		// marks read.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionDetailsActivity.class)
				.putExtra("trendid", "t1").putExtra("sequence", 2).putExtra("messageId", messageId);
		ConstructionDetailsActivity a = Robolectric.buildActivity(ConstructionDetailsActivity.class, intent).setup().get();
		waitFor(() -> "冷热水管铺设完成".equals(((TextView) a.findViewById(R.id.tv_content)).getText().toString()));
		return a;
	}

	private static ListAdapter comments(ConstructionDetailsActivity a) {
		// The ListView wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter is
		// taken to count only the comments.
		return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.lv_refreshListView)).getAdapter()).getWrappedAdapter();
	}

	private JSONArray replies() {
		return server.data().getJSONArray("trends").getJSONObject(0).getJSONArray("replyList");
	}

	@Test
	public void trendWithItsCommentsPagesAndMarksTheMessageRead() throws Exception {
		JSONObject message = new JSONObject();
		message.put("messageId", "m1");
		message.put("haveRead", "0");
		server.data().put("messages", new JSONArray().fluentAdd(message));
		// Eleven clones of the first reply, each with its own content, make twelve in all: the
		// first page shows 10, and load-more brings the other 2.
		for (int i = 0; i < 11; i++)
			replies().add(replies().getJSONObject(0).clone().fluentPut("content", "第" + i + "条"));
		ConstructionDetailsActivity a = open("m1");
		assertEquals("布管", ((TextView) a.findViewById(R.id.tv_gongxu)).getText().toString());
		assertEquals(2, ((GridView) a.findViewById(R.id.gv_main)).getAdapter().getCount());
		assertEquals(10, comments(a).getCount());
		// The server updates the very message object placed in its data, so the test polls that
		// object.
		waitFor(() -> "1".equals(message.getString("haveRead")));

		a.onLoadMore();
		// Advancing the clock by one second lets any delayed post on the main looper run before
		// the test polls for the second page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> comments(a).getCount() == 12);
	}

	@Test
	public void trendIsDeletedAfterConfirm() throws Exception {
		ConstructionDetailsActivity a = open(null);
		a.findViewById(R.id.tv_delete).performClick();
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_delete_cache_msg)).getText().toString());
		dialog.findViewById(R.id.btn_comfir).performClick();
		waitFor(a::isFinishing);
		// The screen finishes with result code 1, and the server's list is left with four trends.
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals(4, server.data().getJSONArray("trends").size());
	}

	@Test
	public void commentAndReplyThroughTheCommentScreen() throws Exception {
		ConstructionDetailsActivity a = open(null);
		a.findViewById(R.id.rl_pinglun).performClick();
		// The comment screen is built from the intent the detail screen started for a result. Its
		// result is then fed back by hand through receiveResult.
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		c.findViewById(R.id.rl_TopRight).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.et_content)).setText("已调整");
		c.findViewById(R.id.rl_TopRight).performClick();
		waitFor(c::isFinishing);
		// Index 1 is the new comment after the one existing reply. The later reply lands at index
		// 2 with the replied-to name stored.
		assertEquals("张师傅", replies().getJSONObject(1).getString("replyerName"));
		shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> comments(a).getCount() == 2);

		ListView list = (ListView) a.findViewById(R.id.lv_refreshListView);
		// Building row 0's view and clicking its reply button targets the author of the existing
		// comment.
		comments(a).getView(0, null, list).findViewById(R.id.rl_reply).performClick();
		intent = shadowOf(a).getNextStartedActivityForResult().intent;
		c = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		assertEquals("回复李先生：", ((EditText) c.findViewById(R.id.et_content)).getHint().toString());
		((EditText) c.findViewById(R.id.et_content)).setText("好的");
		c.findViewById(R.id.rl_TopRight).performClick();
		waitFor(c::isFinishing);
		assertEquals("李先生", replies().getJSONObject(2).getString("prevReplyerName"));
	}

	@Test
	public void inlineCommentWithAFace() throws Exception {
		ConstructionDetailsActivity a = open(null);
		a.findViewById(R.id.btn_send).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.rl_face).performClick();
		GridView faces = (GridView) a.findViewById(R.id.gv_faces);
		waitFor(() -> faces.getVisibility() == View.VISIBLE);
		// Position 70 is the 71st face, which is entered as its 1-based number in brackets.
		faces.performItemClick(null, 70, 70);
		EditText input = (EditText) a.findViewById(R.id.et_content);
		assertEquals("[71]", input.getText().toString());
		a.findViewById(R.id.btn_send).performClick();
		// Sending clears the input at once, before the server answers.
		assertEquals("", input.getText().toString());
		waitFor(() -> comments(a).getCount() == 2);
		assertEquals("[71]", replies().getJSONObject(1).getString("content"));
	}

	@Test
	public void trendWithoutACreationTimeStillShows() throws Exception {
		server.data().getJSONArray("trends").getJSONObject(0).remove("createTime");
		ConstructionDetailsActivity a = open(null);
		// A missing createTime leaves the date empty instead of failing the screen.
		assertEquals("", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
	}

	@Test
	public void photoOpensFullScreenAtItsIndex() throws Exception {
		ConstructionDetailsActivity a = open(null);
		GridView photos = (GridView) a.findViewById(R.id.gv_main);
		// Clicking the second photo opens the pager at index 1, with a title of position over
		// count.
		photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_photo).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		ConstructionImagePagerActivity p = Robolectric.buildActivity(ConstructionImagePagerActivity.class, intent).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) p.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", ((TextView) p.findViewById(R.id.tv_Title)).getText().toString());
		pager.setCurrentItem(0);
		assertEquals("1/2", ((TextView) p.findViewById(R.id.tv_Title)).getText().toString());
		android.widget.ImageView photo = (android.widget.ImageView) p.getSupportFragmentManager().getFragments().get(0).getView();
		// 服务器上的照片是 64px，占位图是 48px
		waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 64);

		// 从左边缘右滑关闭
		android.view.ViewGroup decor = (android.view.ViewGroup) p.getWindow().getDecorView();
		// The swipe handler is the decor view's last child, and it receives the raw touch events.
		View swipe = decor.getChildAt(decor.getChildCount() - 1);
		// Each pair is an action and an x value, with y fixed at 100. Starting at x=5 near the
		// left edge and ending 795 pixels to the right finishes the activity.
		int[][] moves = {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}};
		for (int[] m : moves)
			swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], m[1], 100, 0));
		assertTrue(p.isFinishing());
	}
}
