/*
 * Drives the about screen and the feedback form against the StubServer. The about test reads the
 * texts fetched from the server, then clicks each contact field and asserts its effect: a
 * clipboard copy with a toast, a dial intent, and a view intent once a browser is registered. The
 * feedback test checks the fields prefilled from preferences, the refusal of empty content, the
 * remaining-word counter, and the record the server stores.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutAndFeedbackTest extends StubTest {

	@Test
	public void aboutUsShowsTheCompanyAndItsLinks() throws Exception {
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		TextView name = (TextView) a.findViewById(R.id.tv_name);
		// The name appears only after a server reply, so the test waits for it before reading the
		// fields beside it.
		waitFor(() -> "示例装饰公司".equals(name.getText().toString()));
		assertEquals("版本号：v1.0", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
		assertEquals("微信号：company_wx", ((TextView) a.findViewById(R.id.tv_village)).getText().toString());

		a.findViewById(R.id.tv_village).performClick();
		ClipboardManager cbm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("company_wx", cbm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tv_phone).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());

		// Registering a ResolveInfo for exactly this intent gives the package manager an activity
		// to resolve the web link to, so the click can start it.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
		a.findViewById(R.id.tv_account).performClick();
		assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
	}

	/**
	 * Every submit must pass the confirm dialog's sure button. The latest dialog is read, so this
	 * must run right after the click.
	 */
	private void submit(FeedbackActivity a) {
		a.findViewById(R.id.tv_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
	}

	@Test
	public void feedbackRefusesEmptyFieldsThenSendsAndThanks() throws Exception {
		loggedIn();
		// The contact number is prefilled from the tel field of the USER JSON stored in
		// preferences.
		prefs().edit().putString("USER", "{\"tel\":\"13800000000\"}").commit();
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		assertEquals("张师傅", a.nameEdit.getText().toString());
		assertEquals("13800000000", a.numEdit.getText().toString());

		submit(a);
		assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_talk)).setText("工期安排很合理");
		// The typed text is seven characters, so the counter starts from 250: 250 minus 7 gives
		// 243.
		assertEquals("243", a.remainingWordsView.getText().toString());
		submit(a);
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		JSONObject sent = server.data().getJSONArray("feedbacks").getJSONObject(0);
		assertEquals("u1", sent.getString("uid"));
		assertEquals("工期安排很合理", sent.getString("content"));
		assertEquals("13800000000", sent.getString("contactInfo"));
		assertEquals("施工方", sent.getString("type"));
	}
}
