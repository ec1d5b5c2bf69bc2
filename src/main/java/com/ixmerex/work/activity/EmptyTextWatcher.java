/*
 * All three TextWatcher callbacks are empty, so typing triggers no counting, validation or state
 * change in ConstructionDetailsActivity.
 */
package com.ixmerex.work.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论输入框的空监听：不做任何处理，发送时再检查内容。
 */
class EmptyTextWatcher implements TextWatcher {
    final ConstructionDetailsActivity activity;

    EmptyTextWatcher(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
