/*
 * Updates the remaining-characters label of FeedbackActivity after each edit.
 */
package com.ixmerex.work.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    public void afterTextChanged(Editable editable) {
        // Shows MAX_WORDS minus the current length as a plain number. For example, with 30
        // characters typed the label shows MAX_WORDS - 30.
        activity.remainingWordsView.setText((FeedbackActivity.MAX_WORDS - editable.length()) + "");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
