/*
 * Covers the login screen and session handling. Field checks run before any request. A failed
 * login leaves the stored account untouched, and a good one stores the session and sets the push
 * alias and tags. A stored clock offset is corrected on a resend. Auto-login uses the stored
 * account, and an expired session logs the user out to the login screen.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends StubTest {

	/**
	 * Sets both fields before the click, so each call checks one whole submission.
	 */
	private void login(LoginActivity a, String account, String password) {
		((EditText) a.findViewById(R.id.ev_Account)).setText(account);
		((EditText) a.findViewById(R.id.ev_Password)).setText(password);
		a.findViewById(R.id.btn_Login).performClick();
	}

	@Test
	public void loginChecksItsFieldsThenOpensMainAndSetsPush() throws Exception {
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The form is revealed after the screen starts, so typing waits until ll_login is visible.
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
		// The three checks run in order: empty account, empty password, then a password under six
		// characters. They are asserted without waiting, so they must happen on the click itself,
		// with no request.
		login(a, "", "123456");
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		login(a, "13800000000", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		login(a, "13800000000", "12345");
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		login(a, "13800000000", "654321");
		// A wrong password does reach the server, so the failure toast is awaited. Afterwards
		// LOGIN must still be false and no password stored.
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs().getBoolean("LOGIN", false));
		assertNull(prefs().getString("PASSWORD", null));

		login(a, "13800000000", "123456");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(prefs().getBoolean("LOGIN", false));
		assertEquals("u1", prefs().getString("USER_ID", null));
		assertEquals("123456", prefs().getString("PASSWORD", null));
		assertFalse(prefs().getString("SESSIONID", "").isEmpty());
		waitFor(() -> "u1".equals(JPushInterface.alias));
		// Set equality ignores order, so the tags may be pushed in either order.
		assertEquals(new LinkedHashSet<String>(Arrays.asList(AppConfig.APP_NAME, AppConfig.BRAND_NAME)), JPushInterface.tags);
		assertFalse(JPushInterface.isPushStopped(a));
	}

	@Test
	public void aClockAnHourBehindIsCorrectedAndTheLoginResent() throws Exception {
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
		// The stored offset of -3600000 ms puts the clock one hour behind. After the login it must
		// end up within 2000 ms of zero, which means it was measured again instead of kept.
		prefs().edit().putLong("TIMEDIFFERENCE", -3600000).commit();
		login(a, "13800000000", "123456");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Math.abs(prefs().getLong("TIMEDIFFERENCE", 0)) < 2000);
	}

	@Test
	public void autoLoginLogsInWithTheStoredAccount() throws Exception {
		// The session "expired" is stale, so createSessionId must log in again with the stored
		// account and password to get a new one.
		prefs().edit().putString("ACCOUNT", "13800000000").putString("PASSWORD", "123456").putString("SESSIONID", "expired").commit();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppConfig.serviceApi.createSessionId(m, 0);
		waitFor(() -> "u1".equals(prefs().getString("USER_ID", null)));
		assertEquals("张师傅", prefs().getString("USER_NAME", null));
		// the next request runs under the new session, which the login bound to the account
		RemainingCallsTest.Caller c = Robolectric.buildActivity(RemainingCallsTest.Caller.class).setup().get();
		AppConfig.serviceApi.MessageCenter(c, 1, 1, 10);
		waitFor(() -> !c.replies.isEmpty());
		// Each entry of replies is an array whose second element is the reply text. Its
		// backView.status must be 200, showing the new session is accepted.
		assertEquals(200, JSON.parseObject((String) c.replies.get(0)[1]).getJSONObject("backView").getIntValue("status"));
	}

	@Test
	public void expiredSessionLogsOutToTheLoginScreen() throws Exception {
		loggedIn();
		// "not-issued" was never handed out by the server, so requests under it fail as an expired
		// session.
		prefs().edit().putString("SESSIONID", "not-issued").commit();
		// the ad's web page was left by its back, which opened the main screen
		Intent ad = new Intent().putExtra(WebActivity.URL_EXTRA, server.url()).putExtra("from_type", 1);
		WebActivity page = Robolectric.buildActivity(WebActivity.class, ad).setup().get();
		page.findViewById(R.id.iv_back).performClick();
		// The main screen is built from the intent the web page started, so it is the main screen
		// that page opened.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		AppConfig.serviceApi.logout(m);
		waitFor(() -> !prefs().getBoolean("LOGIN", true));
		// Logout clears USER_ID to an empty string rather than removing it, so the default null is
		// not returned.
		assertEquals("", prefs().getString("USER_ID", null));
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// Only the main screen starts the login screen and finishes; the web page starts nothing
		// more.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(m.isFinishing());
	}
}
