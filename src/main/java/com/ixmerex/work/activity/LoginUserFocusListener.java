/*
 * When the account field gains or loses focus, the account icon's enabled state follows focus, and
 * the clear button is shown when the field gains focus.
 */
package com.ixmerex.work.activity;

import android.view.View;

class LoginUserFocusListener implements android.view.View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginUserFocusListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        activity.accountIcon.setEnabled(hasFocus);
        if (hasFocus) {
            // Losing focus does not hide the button here.
            activity.clearAccountIcon.setVisibility(View.VISIBLE);
        }
    }
}
