/*
 * Boots the app under Robolectric against the StubServer and prints where it lands. With no screen
 * property, it runs LoginActivity and waits until either the login form shows or another activity
 * is started. With -Dscreen, it logs in through loggedIn, opens the named activity with extras
 * taken from system properties, and prints every visible text on it.
 */
package com.ixmerex.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerex.work.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: launches the app against the server stand-in and prints the screen it reaches. */
public class StartApp extends StubTest {

	@Test
	public void start() throws Exception {
		if (System.getProperty("screen") != null) {
			startScreen(System.getProperty("screen"));
			return;
		}
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		// Whichever comes first ends the wait: the login form becoming visible, or another
		// activity being started.
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE || shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).peekNextStartedActivity();
		System.out.println("server: " + server.url());
		System.out.println("version: " + ((TextView) a.findViewById(R.id.tv_version)).getText());
		System.out.println("screen: " + (next == null ? "LoginActivity, login form shown" : next.getComponent().getShortClassName()));
	}

	/** -Dscreen=ReconstructionActivity -Dextra.procedureId=n2: opens that screen, logged in, with the extras as strings. */
	private void startScreen(String name) throws Exception {
		loggedIn();
		Intent intent = new Intent();
		// substring(6) strips the prefix, so extra.procedureId becomes the extra procedureId,
		// always as a String.
		for (String key : System.getProperties().stringPropertyNames())
			if (key.startsWith("extra."))
				intent.putExtra(key.substring(6), System.getProperty(key));
		Activity a = Robolectric.buildActivity(Class.forName("com.ixmerex.work.activity." + name).asSubclass(Activity.class), intent).setup().get();
		// A screen that never starts another activity still ends the wait after three seconds,
		// well inside waitFor's ten-second limit.
		long end = System.currentTimeMillis() + 3000;
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
		Intent next = shadowOf(a).peekNextStartedActivity();
		StringBuilder texts = new StringBuilder();
		texts(a.getWindow().getDecorView(), texts);
		System.out.println("server: " + server.url());
		System.out.println("screen: " + name + (next == null ? "" : ", started " + next.getComponent().getShortClassName()));
		System.out.println("shows:" + texts);
	}

	/**
	 * Walks the views depth-first. A shown TextView with text is appended as [text], and each
	 * ViewGroup recurses into its children in order.
	 */
	private static void texts(View v, StringBuilder out) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			out.append(" [").append(((TextView) v).getText()).append(']');
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), out);
	}
}
