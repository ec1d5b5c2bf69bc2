/*
 * Updates NewMessageActivity's counter with the remaining characters out of 250 after each edit.
 */
package com.ixmerex.work.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {

    final NewMessageActivity activity;

    MessageTextWatcher(NewMessageActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // For example, 40 characters give "210/250".
        activity.remainingWordsView.setText((new StringBuilder()).append(250 - editable.length()).append("/").append(250).toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
