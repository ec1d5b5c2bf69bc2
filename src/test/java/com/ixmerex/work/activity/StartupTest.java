/*
 * Follows LoginActivity from launch: the splash with the version label, the welcome pages on first
 * use, an optional and a forced update, and the ad shown to a logged-in user. start builds a fresh
 * activity each time. Before that, each test sets the preferences, the installed version, the
 * server's data or the network state that decide which path startup takes. Screens the login
 * activity opens are rebuilt from its started intents and driven in turn.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartupTest extends StubTest {

	private LoginActivity start() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void splashShowsVersionThenLoginForm() throws Exception {
		// With IS_APP_USED set, startup skips the welcome pages.
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		LoginActivity a = start();
		assertEquals("企业版 v1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
	}

	@Test
	public void firstUseShowsWelcomePagesThenStartupGoesOn() throws Exception {
		LoginActivity a = start();
		// Without IS_APP_USED, running the main looper lets startup open the welcome pages for a
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		((ViewPager) w.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals(View.GONE, w.pointGroup.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		w.findViewById(R.id.btn_welcome).performClick();
		assertTrue(w.isFinishing());
		assertTrue(prefs().getBoolean("IS_APP_USED", false));
		// The welcome screen's result is handed back by hand, after which startup goes on to the
		// login form.
		shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
	}

	@Test
	public void newerVersionDownloadsWithProgressAndAFailedInstallSaysSo() throws Exception {
		// An installed 1.9 against the server's 1.10 counts as an update only when versions are
		// compared part by part.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
		server.data().getJSONObject("version").put("versionId", "1.10");
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity a = start();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 v1.10", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_force).getVisibility());
		dialog.findViewById(R.id.sure).performClick();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// the stand-in's apk is no build of this app, so the signature check refuses it
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		// A full 100% shows the whole file arrived before it was refused.
		assertEquals("100%", ((TextView) a.progressBar.getChildAt(1)).getText().toString());
		assertFalse(download.isShowing());
		// Startup then goes on and shows a further dialog, so a failed update leaves startup
		// running.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != download);
	}

	@Test
	public void forcedUpdateRefusedClosesTheApp() throws Exception {
		// fluentPut returns the object, so both the new version and the forced version are set to
		// 2.0. With the installed version below that, the update is forced.
		server.data().getJSONObject("version").fluentPut("versionId", "2.0").put("forceVersionId", "2.0");
		prefs().edit().putBoolean("IS_APP_USED", true).commit();
		LoginActivity a = start();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_force).getVisibility());
		dialog.findViewById(R.id.cancel).performClick();
		// Declining a forced update finishes the login activity at once.
		assertTrue(a.isFinishing());
	}

	@Test
	public void loggedInStartShowsTheAdAndItsLink() throws Exception {
		loggedIn();
		// A Wi-Fi connection is set first. The later 3G start shows that the ad picture was
		// fetched and cached on this one.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		LoginActivity a = start();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(AdvertisingActivity.class.getName(), intent.getComponent().getClassName());
		// The server turns the ad's stored paths into absolute addresses under its own URL.
		assertEquals(server.url() + "/files/ad.png", intent.getStringExtra("addressUrl"));

		AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class, intent).setup().get();
		ad.findViewById(R.id.iv_advertising).performClick();
		Intent web = shadowOf(ad).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.url() + "/files/ad.png", web.getStringExtra(WebActivity.URL_EXTRA));
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		page.findViewById(R.id.iv_back).performClick();
		// Leaving the ad's web page goes on to the main screen rather than back to the ad.
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		AdvertisingActivity untouched = Robolectric.buildActivity(AdvertisingActivity.class, intent).setup().get();
		// Left alone, the ad hands over to the main screen once three seconds of looper time have
		// passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), shadowOf(untouched).getNextStartedActivity().getComponent().getClassName());

		// a later start on 3G shows the preloaded ad from the cache, without the server
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));
		LoginActivity again = start();
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		Intent cached = shadowOf(again).getNextStartedActivity();
		// Stopping the server before the ad screen is built means its picture can only come from
		// the cache.
		server.stop();
		AdvertisingActivity shown = Robolectric.buildActivity(AdvertisingActivity.class, cached).setup().get();
		assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_advertising)).getDrawable()).getBitmap());
	}
}
