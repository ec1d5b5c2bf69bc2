/*
 * Covers the message centre. It opens an announcement and marks it read, and pages, refreshes and
 * caches the list. It also checks the end and spacer rows, routes each message type to its screen,
 * deletes a message on a long press, and routes opened push notifications. Tests edit the server's
 * "messages" array in place, so later replies reflect the edits. Looper time is advanced with
 * later() wherever the screens post delayed work.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.info.MessageInfo;
import com.ixmerex.work.util.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

public class MessagesTest extends StubTest {

	private JSONObject message(int i) {
		// Returns the live server object, so a put changes what the server will reply.
		return server.data().getJSONArray("messages").getJSONObject(i);
	}

	@Test
	public void announcementShowsItsTimeAndTextAndIsMarkedRead() throws Exception {
		loggedIn();
		// The content holds "#" and "%". The check requires them to reach the WebView exactly as
		// given.
		message(0).put("content", "<p>#1 系统将于今晚升级，100%完成</p>");
		Intent intent = new Intent().putExtra(SystemMessageActivity.messageIdKey, "m1");
		SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
		TextView time = (TextView) a.findViewById(R.id.tv_time);
		// The time is shown with two spaces between date and clock.
		waitFor(() -> "2016-05-20  08:00".equals(String.valueOf(time.getText())));
		WebView web = (WebView) a.findViewById(R.id.webView);
		assertEquals("<p>#1 系统将于今晚升级，100%完成</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		waitFor(() -> "1".equals(message(0).getString("haveRead")));
	}

	private MessagesActivity openList() throws Exception {
		MessagesActivity a = Robolectric.buildActivity(MessagesActivity.class).setup().get();
		waitFor(() -> a.adapter.getCount() > 0);
		return a;
	}

	private void later(int ms) {
		// Advances the main looper's clock, so runnables posted with a delay up to ms run now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** the list's position of a row: XListView's own header and the screen's spacer come first */
	private int position(MessagesActivity a, int row) {
		return row + a.listView.getHeaderViewsCount();
	}

	/** taps the list's spacer at the top, or the footer at the bottom */
	private void tapEnd(MessagesActivity a, boolean bottom) {
		// Scrolling by far more than the list's height brings its top or bottom end into view.
		a.listView.scrollListBy(bottom ? 10000 : -10000);
		// Child 1 at the top is the spacer, taken after the header at 0. At the bottom the last
		// child is the footer.
		View v = a.listView.getChildAt(bottom ? a.listView.getChildCount() - 1 : 1);
		float y = v.getTop() + v.getHeight() / 2f;
		// A down and an up at the same point form a tap. That goes through the list's own click
		// handling instead of calling performItemClick.
		a.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		later(500);
	}

	private void addMessages(int n) {
		for (int i = 0; i < n; i++)
			server.data().getJSONArray("messages").add(message(3).clone().fluentPut("id", "x" + i).fluentPut("messageId", "mx" + i));
	}

	@Test
	public void messageListPagesAndEndsAndIsCached() throws Exception {
		loggedIn();
		// The 36 copies make 40 messages, so pages of 20 give two full pages.
		addMessages(36);
		MessagesActivity a = openList();
		assertEquals(20, a.adapter.getCount());
		assertEquals(1, a.listView.getFooterViewsCount());
		a.onLoadMore();
		later(1000);
		waitFor(() -> a.adapter.getCount() == 40);
		assertEquals(1, a.listView.getFooterViewsCount());
		// past the last page nothing is asked and the end is shown
		a.onLoadMore();
		later(1000);
		// Asking past the last page adds a second footer showing the end, while the rows stay at
		// 40.
		assertEquals(2, a.listView.getFooterViewsCount());
		assertEquals(40, a.adapter.getCount());

		// pull to refresh reloads page 1, which now is the only one
		server.data().getJSONArray("messages").subList(4, 40).clear();
		a.onRefresh();
		later(1000);
		waitFor(() -> a.adapter.getCount() == 4);
		assertEquals(2, a.listView.getFooterViewsCount());
		// Page 1 of the cache, size 20, must hold the refreshed four rows instead of the earlier
		// 20.
		assertEquals(4, CacheUtils.findObjectsForPage(a, MessageInfo.class, 20, 1).size());
		// 点顶部的留白或“没有更多消息了”什么也不打开
		tapEnd(a, false);
		tapEnd(a, true);
		assertNull(shadowOf(a).getNextStartedActivity());

		// the cached rows show before the reply, and offline they are all there is
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With no active network the next screen can only show what is cached.
		cm.setActiveNetworkInfo(null);
		MessagesActivity offline = Robolectric.buildActivity(MessagesActivity.class).setup().get();
		// No wait here: the cached rows must be in the adapter as soon as setup ends.
		assertEquals(4, offline.adapter.getCount());
		assertEquals("系统消息", ((TextView) offline.adapter.getView(0, null, offline.listView).findViewById(R.id.tv_message_type)).getText().toString());
	}

	@Test
	public void aMessageOpensTheScreenItsTypeNames() throws Exception {
		loggedIn();
		// A fifth message copied from message 2 but with type 8 gives the fifth row its route.
		server.data().getJSONArray("messages").add(message(2).clone().fluentPut("messageId", "m5").fluentPut("messageTypeNo", "8"));
		MessagesActivity a = openList();
		String[] screens = {SystemMessageActivity.class.getName(), ConstructionDetailsActivity.class.getName(),
				ConstructionActivity.class.getName(), ManageUnfreezeActivity.class.getName(), ConstructionActivity.class.getName()};
		Intent[] opened = new Intent[5];
		for (int i = 0; i < 5; i++) {
			// Positions are shifted by the header count. The id is read from the list, so the
			// click looks like a real one.
			a.listView.performItemClick(null, position(a, i), a.listView.getItemIdAtPosition(position(a, i)));
			opened[i] = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i], opened[i].getComponent().getClassName());
			// Opening a row must mark it read locally straight away.
			assertEquals("1", ((MessageInfo) a.adapter.getItem(i)).haveRead);
		}
		assertEquals("m1", opened[0].getStringExtra(SystemMessageActivity.messageIdKey));
		assertEquals("t1", opened[1].getStringExtra("trendid"));
		assertEquals("n2", opened[2].getStringExtra("nodeid"));
		assertEquals("P1001", opened[2].getStringExtra("order"));
		assertEquals(1, opened[2].getIntExtra("messageType", 0));
		// Type 8 opens the same screen as the third row but with messageType 2 instead of 1.
		assertEquals(2, opened[4].getIntExtra("messageType", 0));
		assertEquals("P1001", opened[3].getStringExtra(ManageUnfreezeActivity.ORDER));

		// the opened screen marks the message read on the server
		message(3).put("haveRead", "0");
		// Resetting haveRead first shows that it is the opened screen, not the list tap, that
		// marks the message read on the server.
		Robolectric.buildActivity(ManageUnfreezeActivity.class, opened[3]).setup();
		waitFor(() -> "1".equals(message(3).getString("haveRead")));
	}

	@Test
	public void longPressDeletesAMessageAfterConfirm() throws Exception {
		loggedIn();
		// Removing indices 1 to 3 leaves only the first message, so deleting it empties the list.
		server.data().getJSONArray("messages").subList(1, 4).clear();
		MessagesActivity a = openList();
		int position = position(a, 0);
		// The row view is found by subtracting the first visible position from the list position.
		View row = a.listView.getChildAt(position - a.listView.getFirstVisiblePosition());
		a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, row, position, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_delete).performClick();
		waitFor(() -> server.data().getJSONArray("messages").isEmpty());
		// The row is removed after a short delay, so the clock is moved 600 ms before waiting for
		// the empty list.
		later(600);
		waitFor(() -> a.adapter.getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_message).getVisibility());
		// The delete must also remove the message from the cache's first page.
		assertEquals(0, CacheUtils.findObjectsForPage(a, MessageInfo.class, 20, 1).size());
	}

	private Intent opened(String extra) throws Exception {
		// The broadcast is limited to the app's package, and idling the looper lets the receiver
		// run. The result is whatever activity the application then started, or null.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.ixmerex.work")
				.setPackage("com.ixmerex.work").putExtra(JPushInterface.EXTRA_EXTRA, extra);
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void anOpenedNotificationOpensTheScreenItsTypeNames() throws Exception {
		Intent i = opened("{\"messageTypeNo\":\"1\",\"messageId\":\"m1\"}");
		assertEquals(SystemMessageActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("m1", i.getStringExtra(SystemMessageActivity.messageIdKey));
		// messagePara is itself a JSON string inside the extra, so its quotes are escaped twice.
		i = opened("{\"messageTypeNo\":\"10\",\"messageId\":\"m2\",\"messagePara\":\"{\\\"trendId\\\":\\\"t1\\\"}\"}");
		assertEquals(ConstructionDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("t1", i.getStringExtra("trendid"));
		i = opened("{\"messageTypeNo\":\"8\",\"messageId\":\"m3\",\"messagePara\":\"{\\\"orders\\\":\\\"P1001\\\",\\\"nodeId\\\":\\\"n1\\\"}\"}");
		assertEquals(ConstructionActivity.class.getName(), i.getComponent().getClassName());
		// Type 8 from a notification opens ConstructionActivity with messageType 2, as type 8 does
		// from the list.
		assertEquals(2, i.getIntExtra("messageType", 0));
		assertEquals("n1", i.getStringExtra("nodeid"));
		i = opened("{\"messageTypeNo\":\"9\",\"messageId\":\"m4\",\"messagePara\":\"{\\\"orders\\\":\\\"P1001\\\"}\"}");
		assertEquals(ManageUnfreezeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("P1001", i.getStringExtra("order"));
		assertEquals("m4", i.getStringExtra("messageId"));
		// no trend id, no JSON at all, or an empty extra: nothing opens
		assertNull(opened("{\"messageTypeNo\":\"6\",\"messageId\":\"m2\",\"messagePara\":\"{}\"}"));
		assertNull(opened("not json"));
		assertNull(opened(""));
	}
}
