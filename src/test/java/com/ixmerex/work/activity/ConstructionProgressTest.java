/*
 * Loads the progress list for order P1001 and checks the eight stage rows. These include a
 * finished stage with its date, a stage whose end time comes in a form the row leaves blank, and
 * the stage in progress. Clicking a stage that is not open only shows a toast, while clicking an
 * open one starts ConstructionActivity with its node id and order.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ConstructionProgressTest extends StubTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void stagesShowTheirStateAndOnlyOpenStagesOpen() throws Exception {
		loggedIn();
		// Node 1 gets an ISO-8601 end time with an offset, and the row at index 1 then shows no
		// time.
		server.data().getJSONObject("construction").getJSONObject("P1001").getJSONArray("nodes").getJSONObject(1)
				.put("endTime", "2016-05-08T18:00:00+08:00");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionProgressActivity.class).putExtra("order", "P1001");
		ConstructionProgressActivity a = Robolectric.buildActivity(ConstructionProgressActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 8);
		assertEquals("阳光花园3-201", text(a.findViewById(R.id.itemName), R.id.itemName));
		View done = list.getAdapter().getView(0, null, list);
		assertEquals("施工完成", text(done, R.id.step));
		assertEquals("2016-05-03", text(done, R.id.progress_time));
		assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.progress_time));
		assertEquals("水电", text(list.getAdapter().getView(2, null, list), R.id.progress_status));
		assertEquals("施工中", text(list.getAdapter().getView(2, null, list), R.id.step));

		// performItemClick takes a position and an id. Row 3 is not open yet, and row 2 is the
		// stage in progress.
		list.performItemClick(null, 3, 3);
		assertEquals("节点暂未开放", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 2, 2);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(ConstructionActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("n2", started.getStringExtra("nodeid"));
		assertEquals("P1001", started.getStringExtra("order"));
	}
}
