/*
 * Exercises the crew editor for order P1001 over the StubServer's staffs list. It covers
 * validation and the six-member cap when adding, editing a name, reordering rows by drag, deleting
 * after a confirm, and the list returned on back. open passes the server's staff as the
 * serviceStaffList extra, keeps the activity and its DragLinearLayout in fields for the helpers,
 * and dismisses the dialog shown on first use. Each change is checked both in the server record
 * and in the activity's serviceStaffs.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.widget.DragLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class CrewTest extends StubTest {

	AddConstructionPersonActivity a;
	DragLinearLayout rows;

	void open() {
		loggedIn();
		// Round-tripping through JSON turns the server records into ServiceStaff objects. They are
		// copied into an ArrayList so the extra is serializable.
		ArrayList<ServiceStaff> staffs = new ArrayList<ServiceStaff>(JSON.parseArray(server.data().getJSONArray("staffs").toJSONString(), ServiceStaff.class));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddConstructionPersonActivity.class)
				.putExtra("order", "P1001").putExtra("serviceStaffList", staffs);
		a = Robolectric.buildActivity(AddConstructionPersonActivity.class, intent).setup().get();
		rows = (DragLinearLayout) a.findViewById(R.id.dragLinearLayout);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
	}

	void add(String position, String name, String tel) {
		// The last child is the blank entry row; add fills it in and presses its add button.
		View row = rows.getChildAt(rows.getChildCount() - 1);
		((EditText) row.findViewById(R.id.et_position)).setText(position);
		((EditText) row.findViewById(R.id.et_name)).setText(name);
		((EditText) row.findViewById(R.id.et_tel)).setText(tel);
		row.findViewById(R.id.btn_add).performClick();
	}

	JSONObject staff(String id) {
		for (Object o : server.data().getJSONArray("staffs"))
			if (((JSONObject) o).getString("id").equals(id))
				return (JSONObject) o;
		return null;
	}

	/**
	 * Presses a quarter of the way down the given row, moves by half of `by` rows and then by all
	 * of it, and releases there, using y = row*h + h/4 + min(i,2)*by/2*h. For row 0, by 2 and h
	 * 100, the events fall at 25, 125, 225 and 225.
	 */
	void drag(int row, int by) {
		long t = SystemClock.uptimeMillis();
		int h = rows.getChildAt(0).getHeight();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++)
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 2, row * h + h / 4 + Math.min(i, 2) * by / 2 * h, 0));
	}

	@Test
	public void addChecksTheFieldsAndStopsAtSix() throws Exception {
		open();
		assertFalse(prefs().getBoolean("is_first_use", true));
		assertEquals(3, rows.getChildCount());
		add("", "", "");
		assertEquals("职位不能为空", ShadowToast.getTextOfLatestToast());
		add("木工", "", "");
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		add("木工", "孙工", "");
		assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
		add("木工", "孙工", "1370000");
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		// Starting from two staff, each pass adds the next one and waits for the list size, ending
		// at six. Ids follow the count, so the sixth gets id 6 and seq 6.
		for (int n = 3; n <= 6; n++) {
			add("木工", "孙工" + n, "1370000000" + n);
			final int size = n;
			waitFor(() -> a.serviceStaffs.size() == size);
			assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(String.valueOf(6), a.serviceStaffs.get(5).id);
		assertEquals(6, staff("6").getIntValue("seq"));
		// With six members, the entry row at index 6 is hidden.
		assertEquals(View.GONE, rows.getChildAt(6).getVisibility());
	}

	@Test
	public void editDeleteAndDragAreSentAndReturned() throws Exception {
		// A third staff cloned from the second gives three rows to drag.
		server.data().getJSONArray("staffs").add(staff("2").clone().fluentPut("id", "3").fluentPut("seq", 3));
		open();
		View row = rows.getChildAt(0), done = row.findViewById(R.id.btn_com_head);
		EditText name = (EditText) row.findViewById(R.id.et_name);
		// The row's done button becomes enabled once one of its fields takes focus.
		assertFalse(done.isEnabled());
		name.requestFocus();
		assertTrue(done.isEnabled());
		name.setText("王工长");
		done.performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("王工长", staff("1").getString("name"));

		// 拖动第一行越过第二、三行后松手：行停在 2 3 1；再把末行拖回顶上：1 2 3
		drag(0, 2);
		// The moved row is in place at once. The server's seq values and the reordered list follow
		// the reply, after which row 2 is rebuilt as a new view.
		assertEquals(name, rows.getChildAt(2).findViewById(R.id.et_name));
		waitFor(() -> staff("1").getIntValue("seq") == 3);
		assertEquals(1, staff("2").getIntValue("seq"));
		assertEquals(2, staff("3").getIntValue("seq"));
		waitFor(() -> "2".equals(a.serviceStaffs.get(0).id) && rows.getChildAt(2).findViewById(R.id.et_name) != name);
		assertEquals("3", a.serviceStaffs.get(1).id);
		assertEquals("王工长", ((EditText) rows.getChildAt(2).findViewById(R.id.et_name)).getText().toString());
		View moved = rows.getChildAt(2);
		drag(2, -2);
		assertEquals(moved, rows.getChildAt(0));
		waitFor(() -> staff("1").getIntValue("seq") == 1 && rows.getChildAt(0) != moved);
		assertEquals(2, staff("2").getIntValue("seq"));
		assertEquals(3, staff("3").getIntValue("seq"));
		assertEquals("1", a.serviceStaffs.get(0).id);
		assertEquals("3", a.serviceStaffs.get(2).id);

		rows.getChildAt(0).findViewById(R.id.btn_del).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel closes the dialog and leaves the row in place.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		rows.getChildAt(0).findViewById(R.id.btn_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_comfir).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, staff("1"));
		// Two staff remain, plus the entry row.
		assertEquals(3, rows.getChildCount());

		// Back returns the remaining staff, in their current order, in the serviceStaffList extra.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent result = shadowOf(a).getResultIntent();
		ArrayList<?> back = (ArrayList<?>) result.getSerializableExtra("serviceStaffList");
		assertEquals("2", ((ServiceStaff) back.get(0)).id);
		assertEquals(2, back.size());
	}
}
