/*
 * Checks where the launch screen goes and how it handles its version check. Every run builds a
 * fresh LoginingActivity, and stored preferences accumulate between runs. Each run's destination
 * is read from the next activity that screen starts.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LegacyEntryTest extends StubTest {

	/**
	 * Waiting on peekNextStartedActivity leaves the recorded intent in place. The
	 * getNextStartedActivity call then consumes it, so the next call sees only a later start.
	 */
	private String next(Activity a) throws Exception {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * A new activity per call makes the screen read the preferences as they stand at that moment.
	 */
	private String afterLogining() throws Exception {
		return next(Robolectric.buildActivity(LoginingActivity.class).setup().get());
	}

	@Test
	public void loadingScreenLeadsToWelcomeMainOrLogin() throws Exception {
		// The order matters because the flags stay set. Nothing stored leads to the welcome
		// screen, IS_APP_USED leads to login, and adding LOGIN leads to main.
		assertEquals(WelcomeActivity.class.getName(), afterLogining());
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		assertEquals(LoginActivity.class.getName(), afterLogining());
		prefs().edit().putBoolean("LOGIN", true).commit();
		assertEquals(MainActivity.class.getName(), afterLogining());

		// The login landing screen's login button is routed separately from the launch screen.
		LoginMainActivity m = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
		m.findViewById(R.id.btn_Login).performClick();
		assertEquals(LoginActivity.class.getName(), next(m));
	}

	@Test
	public void loadingScreenUpdateFailureSaysSoAndGoesOn() throws Exception {
		// The installed version is 1.9 and the server's is 1.10. As plain strings "1.10" sorts
		// before "1.9", so the dialog must appear because the parts are compared as numbers.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
		server.data().getJSONObject("version").put("versionId", "1.10");
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		// Storage reported as mounted lets the download actually start instead of stopping
		// earlier.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginingActivity a = Robolectric.buildActivity(LoginingActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		// Even after the failure toast, the progress label shows 100% and the screen still moves
		// on to login.
		assertEquals("100%", ((TextView) a.progressBar.getChildAt(1)).getText().toString());
		assertEquals(LoginActivity.class.getName(), next(a));
	}

	@Test
	public void loadingScreenGoesOnWhenTheCheckHasNoVersionOrFails() throws Exception {
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		server.data().remove("version");
		assertEquals(LoginActivity.class.getName(), afterLogining());
		// An API base under "/none" makes the version request fail rather than reply without a
		// version. Both cases must still reach login.
		AppConfig.API_BASE_URL = server.url() + "/none";
		assertEquals(LoginActivity.class.getName(), afterLogining());
	}
}
