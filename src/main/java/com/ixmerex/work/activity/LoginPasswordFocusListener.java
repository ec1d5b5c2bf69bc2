/*
 * When the password field gains or loses focus, the password icon's enabled state follows focus
 * and the account clear button is hidden.
 */
package com.ixmerex.work.activity;

import android.view.View;

class LoginPasswordFocusListener implements android.view.View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        activity.passwordIcon.setEnabled(hasFocus);
        // View.INVISIBLE keeps the button's layout space.
        activity.clearAccountIcon.setVisibility(View.INVISIBLE);
    }
}
