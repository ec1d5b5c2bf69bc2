package com.ixmerex.work.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the remaining count out of 250.
 */
class MessageTextWatcher implements TextWatcher {

    final NewMessageActivity activity;

    MessageTextWatcher(NewMessageActivity newmessageactivity) {
        activity = newmessageactivity;
    }

    public void afterTextChanged(Editable editable) {
        // For example, 10 typed characters show "240/250".
        activity.remainingWordsView.setText((new StringBuilder()).append(250 - editable.length()).append("/").append(250).toString());
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
