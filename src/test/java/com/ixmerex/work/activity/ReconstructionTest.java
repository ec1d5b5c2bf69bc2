/*
 * Opens the rectification screen for one node and agrees to its request. It checks the screen's
 * text, its toast and result, and what a second opening shows. The second test changes the
 * server's data under an open screen, so the agree call is refused and the screen must stay open.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReconstructionTest extends StubTest {

	private ReconstructionActivity open() throws Exception {
		loggedIn();
		// The server reads procedureId here as a node id, so n2 names a node, not a procedure.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReconstructionActivity.class).putExtra("procedureId", "n2");
		ReconstructionActivity a = Robolectric.buildActivity(ReconstructionActivity.class, intent).setup().get();
		waitFor(() -> "水电".equals(((TextView) a.findViewById(R.id.tv_flow_name)).getText().toString()));
		return a;
	}

	@Test
	public void requestIsShownAndAgreedOnce() throws Exception {
		ReconstructionActivity a = open();
		assertEquals("卫生间冷热水管间距不足，请调整", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("李先生", ((TextView) a.findViewById(R.id.tv_Owner)).getText().toString());
		a.findViewById(R.id.btn_agree).performClick();
		waitFor(a::isFinishing);
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(a).getResultCode());

		// Agreeing set the check's status to 1 on the server, so a fresh screen shows the request
		// as already agreed and the button disabled.
		Button agree = (Button) open().findViewById(R.id.btn_agree);
		assertFalse(agree.isEnabled());
		assertEquals("已同意整改", agree.getText().toString());
	}

	@Test
	public void aRefusedAgreeKeepsTheScreenOpen() throws Exception {
		ReconstructionActivity a = open();
		// The agree route only accepts a check whose status is 4. Setting it to 1 on the third
		// node of order P1001 makes the route refuse.
		server.data().getJSONObject("construction").getJSONObject("P1001").getJSONArray("nodes").getJSONObject(2).getJSONObject("check").put("status", "1");
		a.findViewById(R.id.btn_agree).performClick();
		waitFor(() -> "当前没有待整改的要求".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}
}
