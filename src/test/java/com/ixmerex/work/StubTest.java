/*
 * Base class for Robolectric tests. Before each test it starts a fresh StubServer and points
 * AppConfig.API_BASE_URL at it. After each test it cancels the shared HTTP client's work, waits
 * for the client's threads and stops image loading before stopping the server. waitFor pumps the
 * main looper, and loggedIn writes the preferences the app reads as a session, using a session the
 * server issues.
 */
package com.ixmerex.work;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixmerex.work.api.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/** Runs each test against the server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose; server.url() then reports the port actually bound.
		server = new StubServer(0);
		server.start();
		AppConfig.API_BASE_URL = server.url();
	}

	@After
	public void stopServer() throws Exception {
		// Work still running would answer into the next test, after its main looper is reset. Off the
		// main thread the client cancels at once; then wait for its threads, and stop image loads.
		Thread cancel = new Thread(() -> AppConfig.httpClient.cancelAllRequests(true));
		cancel.start();
		cancel.join();
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AppConfig.httpClient.getThreadPool();
		// Polls at most 250 times at 20 ms, about five seconds, then teardown goes on regardless.
		for (int i = 0; i < 250 && requests.getActiveCount() > 0; i++)
			Thread.sleep(20);
		ImageLoader.getInstance().stop();
		server.stop();
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("APP_WORK_SETTING", Context.MODE_PRIVATE);
	}

	/** Runs the main looper until the condition holds (replies come through it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before each idle, so a condition that is already true returns
		// at once without running the looper.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Logs the stand-in's account in, as a finished login leaves the preferences. */
	protected void loggedIn() {
		prefs().edit().putBoolean("LOGIN", true).putBoolean("IS_APP_USED", true).putInt("USER_STATE", 1)
				.putString("USER_ID", "u1").putString("USER_NAME", "张师傅")
				.putString("SESSIONID", server.newSession("13800000000")).commit();
	}
}
