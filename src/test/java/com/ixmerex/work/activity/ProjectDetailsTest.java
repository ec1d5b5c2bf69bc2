/*
 * Tests the order detail screen. It covers opening it from the home list, its crew list and phone
 * numbers, the rules for setting the start date, the crew editor's round trip, and rows that wait
 * for a start date. open() returns once both of the screen's replies have arrived: the crew list
 * and the project data. The stub's orders cover each case: P1001 has started, P1002 has no start
 * date, P1003 is in error, and PX does not exist. Tests read the next started intent to see which
 * screen a tap opened.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.widget.ConstructDatePickerDialog;
import com.ixmerex.work.widget.DragLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class ProjectDetailsTest extends StubTest {

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/**
	 * getNextStartedActivity takes the intent it returns, so back-to-back calls see each started
	 * screen in turn.
	 */
	static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** 打开订单的详情，等两个回复都到 */
	ProjectDetailsActivity open(Intent intent) throws Exception {
		ProjectDetailsActivity d = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
		waitFor(() -> d.serviceStaffs != null && !text(d, R.id.tv_projectName).isEmpty());
		return d;
	}

	ProjectDetailsActivity open(String order) throws Exception {
		loggedIn();
		return open(new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("order", order));
	}

	@Test
	public void homeRowOpensTheDetailWithItsCrewAndBothNumbersDial() throws Exception {
		loggedIn();
		MainActivity m = MainTabsTest.main();
		ListView list = (ListView) m.findViewById(R.id.lv_myproject);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// ListView rows are not laid out in the test, so getView builds the first row for
		// performItemClick.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ProjectDetailsActivity d = open(shadowOf(m).getNextStartedActivity());
		assertEquals("阳光花园3-1-502", text(d, R.id.tv_projectName));
		assertEquals("订单编号：P1001", text(d, R.id.tv_orderCode));
		assertEquals("施工中", text(d, R.id.tv_status));
		assertEquals("开工天数：", text(d, R.id.tv_totalDay));
		ListView staff = (ListView) d.findViewById(R.id.lv_ServiceStaff);
		// Crew rows show the role and name; row 1 is used later for dialing and for the editor's
		// result.
		assertEquals("项目经理：王工", text(staff.getAdapter().getView(0, null, staff)));

		d.findViewById(R.id.tv_ownerTel).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		// The owner's number uses ACTION_CALL and calls directly; a crew row does the same with
		// its own number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
		staff.performItemClick(staff.getAdapter().getView(1, null, staff), 1, 1);
		assertEquals("tel:13700000002", shadowOf(d).getNextStartedActivity().getDataString());
	}

	@Test
	public void startDateRefusesErrorOrdersAndPastDaysThenIsSet() throws Exception {
		// 订单详情没有取到时点开工时间什么也不做
		loggedIn();
		ProjectDetailsActivity none = Robolectric.buildActivity(ProjectDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("order", "PX")).setup().get();
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		none.findViewById(R.id.rl_startTime).performClick();
		// Without loaded order data, tapping the row opens no date picker at all.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConstructDatePickerDialog);

		ProjectDetailsActivity bad = open("P1003");
		// An order in error shows the refusal in place of a date and only toasts when tapped.
		assertEquals("订单异常，无法设置开工时间", text(bad, R.id.tv_startTime));
		bad.findViewById(R.id.rl_startTime).performClick();
		assertEquals("订单异常", ShadowToast.getTextOfLatestToast());

		ProjectDetailsActivity d = open("P1002");
		assertEquals("设置开工时间", text(d, R.id.tv_startTime));
		Calendar c = Calendar.getInstance();
		// Yesterday is refused; adding the day back picks today, which is accepted.
		c.add(Calendar.DATE, -1);
		pick(d, c);
		assertEquals("开工日期不能小于今天", ShadowToast.getTextOfLatestToast());
		c.add(Calendar.DATE, 1);
		pick(d, c);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		waitFor(() -> today.equals(text(d, R.id.tv_startTime)));
		assertEquals("开工时间设置成功", ShadowToast.getTextOfLatestToast());
		// Once set, the date row is disabled, and a start of today counts as day one.
		assertFalse(d.findViewById(R.id.rl_startTime).isEnabled());
		assertEquals("1天", text(d, R.id.tv_startDayNum));
	}

	@Test
	public void startLaterTodayIsDayOneAheadOfUtc() throws Exception {
		// The default zone is JVM-wide, so it is saved, set to UTC+8 for the test and restored in
		// finally.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 23);
			// The first project in the stub's data has its start moved to 23:00 today, written
			// with its offset; the test opens P1001 and expects that entry to be it.
			server.data().getJSONArray("projects").getJSONObject(0).put("startTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(c.getTime()));
			assertEquals("1天", text(open("P1001"), R.id.tv_startDayNum));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * Opens the start-date picker through the row, sets the date and presses OK.
	 */
	void pick(ProjectDetailsActivity d, Calendar c) {
		d.findViewById(R.id.rl_startTime).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ConstructDatePickerDialog);
		// Calendar months are zero-based, as DatePickerDialog.updateDate also expects.
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void crewEditorOpensFromTheDetailAndItsListIsSavedOnReturn() throws Exception {
		ProjectDetailsActivity d = open("P1001");
		d.findViewById(R.id.tv_add_construction_person).performClick();
		Intent edit = shadowOf(d).getNextStartedActivity();
		AddConstructionPersonActivity a = Robolectric.buildActivity(AddConstructionPersonActivity.class, edit).setup().get();
		// Child 1 of the drag layout is the crew row whose name is changed. Leaving with the back
		// button and confirming the dialog finishes the editor.
		EditText name = (EditText) ((DragLinearLayout) a.findViewById(R.id.dragLinearLayout)).getChildAt(1).findViewById(R.id.et_name);
		name.requestFocus();
		name.setText("刘师傅");
		a.findViewById(R.id.rl_TopLeft).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_comfir).performClick();
		assertTrue(a.isFinishing());

		// The editor's result intent is handed back, and the detail screen then reloads its crew
		// list with the new name.
		shadowOf(d).receiveResult(edit, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		ListView staff = (ListView) d.findViewById(R.id.lv_ServiceStaff);
		waitFor(() -> "水电工：刘师傅".equals(text(staff.getAdapter().getView(1, null, staff))));
	}

	@Test
	public void detailRowsOpenTheirScreensOnceTheStartDateIsSet() throws Exception {
		ProjectDetailsActivity d = open("P1002");
		d.findViewById(R.id.rl_sgrz).performClick();
		assertEquals("请先设置开工时间", ShadowToast.getTextOfLatestToast());
		// Resetting toasts makes sure the second check sees a new toast, not the first one again.
		ShadowToast.reset();
		d.findViewById(R.id.rl_wlOrder).performClick();
		assertEquals("请先设置开工时间", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.rl_glOrder).performClick();
		// The quantity and unfreeze rows open even before a start date is set.
		assertEquals(QuantityOrderActivity.class.getName(), started(d));
		d.findViewById(R.id.rl_jdgl).performClick();
		assertEquals(ManageUnfreezeActivity.class.getName(), started(d));

		ProjectDetailsActivity p = open("P1001");
		p.findViewById(R.id.rl_sgrz).performClick();
		assertEquals(ConstructionProgressActivity.class.getName(), started(p));
		p.findViewById(R.id.rl_wlOrder).performClick();
		assertEquals(NewMaterialListActivity.class.getName(), started(p));
	}
}
