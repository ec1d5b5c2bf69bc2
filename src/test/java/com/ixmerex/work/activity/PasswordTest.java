/*
 * Covers resetting a forgotten password with an SMS code, and changing a password from the My tab
 * of MainActivity. Local checks write to tv_error_Prompt in a fixed order: phone number, empty
 * password, length, match and missing code. Each test advances one step at a time, so each message
 * appears once the earlier checks pass. Server answers arrive as toasts, and the tests finally
 * read the stub's account record to confirm the stored password.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends StubTest {

	/**
	 * Shared helpers that set an EditText's text and read the inline error line of the given
	 * screen.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String error(Activity a) {
		return ((TextView) a.findViewById(R.id.tv_error_Prompt)).getText().toString();
	}

	@Test
	public void resetPasswordChecksItsFieldsThenResetsWithTheSmsCode() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("account", "1380000");
		ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
		View getCode = a.findViewById(R.id.btn_get_verification_code), finish = a.findViewById(R.id.reset_btn_finish);
		// Focusing the password field shows its clear icon and leaves the account's clear icon
		// hidden.
		a.findViewById(R.id.ev_Input_password).requestFocus();
		assertTrue(a.findViewById(R.id.iv_Input_password).isEnabled());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clear_password).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.iv_clear).getVisibility());

		// The account passed in the intent, 1380000, is too short, so requesting a code fails
		// before any request is made.
		getCode.performClick();
		assertEquals("请输入正确的手机号", error(a));
		type(a, R.id.ev_Account, "13800000000");
		finish.performClick();
		assertEquals("密码不能为空", error(a));
		type(a, R.id.ev_Input_password, "12345");
		finish.performClick();
		assertEquals("密码不能少于6位", error(a));
		type(a, R.id.ev_Input_password, "654321");
		type(a, R.id.ev_Confirm_password, "654322");
		finish.performClick();
		assertEquals("两次输入的密码不一致", error(a));
		type(a, R.id.ev_Confirm_password, "654321");
		finish.performClick();
		assertEquals("请输入验证码", error(a));

		getCode.performClick();
		// The code button is disabled as soon as a valid request is sent.
		assertFalse(getCode.isEnabled());
		JSONObject captchas = server.data().getJSONObject("captchas");
		// The stub records the code it sends under the phone number; the test waits for it and
		// reads it back, since it is not known in advance.
		waitFor(() -> captchas.containsKey("13800000000"));
		// A made-up code passes every local check, and the stub refuses it.
		type(a, R.id.ev_Verification_code, "000000");
		finish.performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.ev_Verification_code, captchas.getString("13800000000"));
		finish.performClick();
		waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("654321", server.account("13800000000").getString("password"));
	}

	@Test
	public void updatePasswordFromTheMyTab() throws Exception {
		loggedIn();
		// The stored credentials are 13800000000 with password 123456, which the later right old
		// password matches.
		prefs().edit().putString("ACCOUNT", "13800000000").putString("PASSWORD", "123456").commit();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.rb_my).performClick();
		// Idling lets the My tab build its views before its update-password row is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		m.findViewById(R.id.rl_update_password).performClick();
		UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		View finish = a.findViewById(R.id.reset_btn_finish);
		type(a, R.id.ev_Password, "111111");
		type(a, R.id.ev_Input_password, "abcdef");
		type(a, R.id.ev_Confirm_password, "abcdeg");
		finish.performClick();
		assertEquals("两次输入的密码不一致", error(a));
		type(a, R.id.ev_Confirm_password, "abcdef");
		finish.performClick();
		// A wrong old password is reported by the server as a toast, and the screen stays open for
		// another try.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		type(a, R.id.ev_Password, "123456");
		finish.performClick();
		waitFor(a::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdef", server.account("13800000000").getString("password"));
	}
}
