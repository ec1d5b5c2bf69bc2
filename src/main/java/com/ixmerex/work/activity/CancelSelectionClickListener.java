/*
 * Ends MultiImageSelectorActivity with RESULT_CANCELED, so the caller receives no selection.
 */
package com.ixmerex.work.activity;

import android.app.Activity;
import android.view.View;

class CancelSelectionClickListener implements android.view.View.OnClickListener {
    final MultiImageSelectorActivity activity;

    CancelSelectionClickListener(MultiImageSelectorActivity multiimageselectoractivity) {
        activity = multiimageselectoractivity;
    }

    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
