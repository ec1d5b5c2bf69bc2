package com.ixmerex.work;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixmerex.work.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: launches the app against the server stand-in and prints the screen it reaches. */
public class StartApp extends StubTest {

	@Test
	public void start() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		waitFor(() -> a.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE || shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).peekNextStartedActivity();
		System.out.println("server: " + server.url());
		System.out.println("version: " + ((TextView) a.findViewById(R.id.tv_version)).getText());
		System.out.println("screen: " + (next == null ? "LoginActivity, login form shown" : next.getComponent().getShortClassName()));
	}
}
