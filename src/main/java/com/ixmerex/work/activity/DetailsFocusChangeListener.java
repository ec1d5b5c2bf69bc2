/*
 * Calls onEditTextClick only when the view gains focus. Losing focus leaves the face panel and
 * keyboard as they are.
 */
package com.ixmerex.work.activity;

import android.view.View;

/**
 * 输入框获得焦点时收起表情面板并弹出键盘。
 */
class DetailsFocusChangeListener implements View.OnFocusChangeListener {
    final ConstructionDetailsActivity activity;

    DetailsFocusChangeListener(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.onEditTextClick();
        }
    }
}
