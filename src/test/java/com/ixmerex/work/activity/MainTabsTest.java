/*
 * Drives the main screen's two tabs, the home project list, the completed-projects screen and the
 * "my" tab's name, unread count, links and avatar upload. The helpers build MainActivity and idle
 * the main looper, so work posted during setup, such as fragment transactions, has run before the
 * checks. Row texts are read with getView on the list adapters, and each tap is checked through
 * the next intent it started.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.fragment.MyFragment;
import com.ixmerex.work.fragment.ProjectListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends StubTest {

	static MainActivity main() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Posted fragment work only runs when the looper is idled; without it the container may
		// still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		return m;
	}

	static MainActivity myTab() {
		MainActivity m = main();
		m.findViewById(R.id.rb_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return m;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSwitchAndBackTwiceExits() {
		loggedIn();
		MainActivity m = main();
		assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectListFragment);
		// 底栏容得下标签的图标和文字
		View tab = m.findViewById(R.id.rb_main);
		// The height comes from the real layout and is compared with an unconstrained measure at
		// the same width. If the bar clipped the tab, the measured height would be larger.
		int height = tab.getHeight();
		tab.measure(View.MeasureSpec.makeMeasureSpec(tab.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertEquals(tab.getMeasuredHeight(), height);
		m.findViewById(R.id.rb_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyFragment);
		m.findViewById(R.id.rb_main).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectListFragment);

		// A key other than back must not be consumed, so onKeyDown returns false.
		assertFalse(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only shows a toast and keeps the screen open. The second, sent straight
		// after, finishes it.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(m.isFinishing());
	}

	@Test
	public void homeTabListsTheOngoingProjects() throws Exception {
		loggedIn();
		// Setting the first project's predictTime to 45 is why its row must read "(工期45天)".
		server.data().getJSONArray("projects").getJSONObject(0).put("predictTime", 45);
		MainActivity m = main();
		ListView list = (ListView) m.findViewById(R.id.lv_myproject);
		// Exactly three rows must come back, which the home tab lists as ongoing.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("阳光花园3-1-502", text(row, R.id.item_name));
		assertEquals("施工中", text(row, R.id.status));
		assertEquals("(工期45天)", text(row, R.id.predict_time));
		assertEquals("水电改造", text(row, R.id.cur_construct_flow_name));
		// The second row's days field shows its not-started text instead of a count.
		assertEquals("未开工", text(list.getAdapter().getView(1, null, list), R.id.days));

		row.findViewById(R.id.camera).performClick();
		assertEquals(NewMessageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void completedProjectsOpenFromTheMyTab() throws Exception {
		loggedIn();
		MainActivity m = myTab();
		m.findViewById(R.id.rl_completed_project).performClick();
		CompletedItemActivity a = Robolectric.buildActivity(CompletedItemActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("桂园5-202", text(row, R.id.item_name));
		// This row's duration text has no brackets, unlike the home tab's.
		assertEquals("工期58天", text(row, R.id.predict_time));

		list.performItemClick(row, 0, 0);
		ProjectDetailsActivity d = Robolectric.buildActivity(ProjectDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("实际天数：", ((TextView) d.findViewById(R.id.tv_totalDay)).getText().toString());
		// The label is there at once, but the day count fills in only after the detail reply, so
		// it is awaited.
		waitFor(() -> "58天".equals(((TextView) d.findViewById(R.id.tv_startDayNum)).getText().toString()));
	}

	@Test
	public void projectRowsLeaveOutAStartDateOfAnotherForm() throws Exception {
		loggedIn();
		// Both projects get an ISO-8601 start time with a zone offset instead of the form the rows
		// expect.
		server.data().getJSONArray("projects").getJSONObject(2).put("startTime", "2024-03-01T08:00:00+08:00");
		server.data().getJSONArray("projects").getJSONObject(3).put("startTime", "2023-09-01T08:00:00+08:00");
		MainActivity m = main();
		ListView list = (ListView) m.findViewById(R.id.lv_myproject);
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		// Joining the two fields and comparing with "" checks that both stay blank instead of
		// showing a wrong value.
		assertEquals("", text(row, R.id.days) + text(row, R.id.expected_completion_time));

		m.findViewById(R.id.rb_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		m.findViewById(R.id.rl_completed_project).performClick();
		CompletedItemActivity a = Robolectric.buildActivity(CompletedItemActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		ListView done = (ListView) a.findViewById(R.id.list);
		waitFor(() -> done.getAdapter().getCount() == 1);
		row = done.getAdapter().getView(0, null, done);
		assertEquals("", text(row, R.id.days) + text(row, R.id.expected_completion_time));
	}

	@Test
	public void myTabShowsAndEditsTheName() throws Exception {
		loggedIn();
		MainActivity m = myTab();
		TextView name = (TextView) m.findViewById(R.id.tv_user_name);
		assertEquals("张师傅", name.getText().toString());
		name.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("张工");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("张工", name.getText().toString());
		assertEquals("张工", prefs().getString("USER_NAME", null));
		// The new name must land in three places: the on-screen text, the USER_NAME preference and
		// the server's account record.
		assertEquals("张工", server.account("13800000000").getString("name"));
	}

	@Test
	public void myTabShowsTheUnreadCountAndOpensItsScreens() throws Exception {
		loggedIn();
		MainActivity m = myTab();
		TextView num = (TextView) m.findViewById(R.id.tv_message_num);
		// The unread count arrives after the tab opens, so its badge is awaited before reading
		// "2".
		waitFor(() -> num.getVisibility() == View.VISIBLE);
		assertEquals("2", num.getText().toString());
		// rows[i] and screens[i] are paired by index. Each tap's intent is consumed, so the next
		// check can't see the previous one.
		int[] rows = { R.id.rl_TopRight, R.id.rl_account, R.id.rl_feedback, R.id.rl_about_us };
		Class<?>[] screens = { MessagesActivity.class, SettingsActivity.class, FeedbackActivity.class, AboutUsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			m.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myTabUploadsAPickedAndCroppedAvatar() throws Exception {
		loggedIn();
		// Uploads go to the test server, which is why USER_HEAD is expected under its /files path.
		AppConfig.UPLOAD_HOST = server.url();
		MainActivity m = myTab();
		m.findViewById(R.id.rl_head).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_nativePhone).performClick();
		Intent pick = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Picking an image must lead to a crop request instead of an upload.
		shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(m).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap head = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The crop result carries the 100×100 bitmap in "data", which is what gets uploaded.
		shadowOf(m).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
		waitFor(() -> prefs().getString("USER_HEAD", "").startsWith(server.url() + "/files/"));
		assertEquals(prefs().getString("USER_HEAD", null), server.account("13800000000").getString("head"));
	}
}
