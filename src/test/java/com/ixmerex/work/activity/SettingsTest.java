/*
 * Exercises the settings screen: the push toggle, a manual update check whose download fails
 * verification, clearing the cache, logging out, and the service terms page. Each test builds a
 * fresh SettingsActivity with open, so a second call shows what the first left in storage or in
 * the push state. Update and logout steps run against the server, and waitFor is used wherever the
 * screen answers later.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;

public class SettingsTest extends StubTest {

	private SettingsActivity open() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private String text(SettingsActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void notificationsStopAndResumeAndTheStateStays() {
		ToggleButton toggle = (ToggleButton) open().findViewById(R.id.tb_receive_notification);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		// JPushInterface as given here ignores the context, so null is enough to read the stopped
		// flag.
		assertTrue(JPushInterface.isPushStopped(null));
		// A new screen reads the stopped state back and shows the toggle off.
		ToggleButton again = (ToggleButton) open().findViewById(R.id.tb_receive_notification);
		assertFalse(again.isChecked());
		assertTrue(JPushInterface.isPushStopped(null));
		again.performClick();
		assertFalse(JPushInterface.isPushStopped(null));
	}

	@Test
	public void checkForUpdatesByHand() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
		SettingsActivity a = open();
		a.findViewById(R.id.rl_update).performClick();
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// The test expects an update here, so versions must be compared part by part. As plain
		// strings, 1.10 would sort before 1.9 and no dialog would appear.
		server.data().getJSONObject("version").put("versionId", "1.10");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a.findViewById(R.id.rl_update).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 v1.10", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		assertTrue(prefs().getBoolean("IS_NEW", false));
		dialog.findViewById(R.id.sure).performClick();
		// Confirming replaces the update dialog with the download dialog, which is kept here to
		// check that it closes once the download fails.
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// the stand-in's apk is no build of this app, so the signature check refuses it
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		// The progress text reached 100%, so the failure comes after the whole file arrived, not
		// while it was downloading.
		assertEquals("100%", ((TextView) a.progressBar.getChildAt(1)).getText().toString());
		assertFalse(download.isShowing());
	}

	@Test
	public void clearCacheAfterConfirmShowsZero() throws Exception {
		// Writing 2048 bytes into the cache folder makes sure the shown size starts above 0B.
		File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk");
		FileOutputStream out = new FileOutputStream(junk);
		out.write(new byte[2048]);
		out.close();
		SettingsActivity a = open();
		String size = text(a, R.id.tv_cache_size);
		assertNotEquals("0B", size);
		a.findViewById(R.id.rl_delete_cache).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定清除缓存" + size + "？", ((TextView) dialog.findViewById(R.id.tv_delete_cache_msg)).getText().toString());
		dialog.findViewById(R.id.btn_comfir).performClick();
		waitFor(() -> "0B".equals(text(a, R.id.tv_cache_size)));
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertFalse(junk.exists());
		// A fresh screen measures the cache again and still finds nothing.
		assertEquals("0B", text(open(), R.id.tv_cache_size));
	}

	@Test
	public void logoutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
		// Marking the app as used skips the welcome pages, so login goes straight to the form.
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> login.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
		((EditText) login.findViewById(R.id.ev_Account)).setText("13800000000");
		((EditText) login.findViewById(R.id.ev_Password)).setText("123456");
		login.findViewById(R.id.btn_Login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// MainActivity is started from the intent that login sent, so there is a live main screen
		// for logout to finish.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// Clearing the tags that login set means the wait below can only pass once logout has set
		// its own.
		JPushInterface.tags = null;
		SettingsActivity a = open();
		a.findViewById(R.id.btn_loginout).performClick();
		assertFalse(prefs().getBoolean("LOGIN", true));
		assertEquals("", prefs().getString("USER_ID", null));
		assertEquals(0, prefs().getInt("USER_STATE", -1));
		// Set equality ignores order, so the tags must be exactly these two names.
		waitFor(() -> new LinkedHashSet<String>(Arrays.asList(AppConfig.APP_NAME, AppConfig.BRAND_NAME)).equals(JPushInterface.tags));
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void serviceTermsShowTheServersText() throws Exception {
		SettingsActivity s = open();
		s.findViewById(R.id.rl_service_terms).performClick();
		Intent intent = shadowOf(s).getNextStartedActivity();
		AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webView);
		waitFor(() -> shadowOf(web).getLastLoadData() != null);
		// The terms page loads the server's serviceTerm text as data, not by URL.
		assertEquals(server.data().getString("serviceTerm"), shadowOf(web).getLastLoadData().data);
	}
}
