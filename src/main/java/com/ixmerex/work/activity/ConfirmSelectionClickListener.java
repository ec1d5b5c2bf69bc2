/*
 * Returns the chosen image paths under "select_result" with RESULT_OK and closes
 * MultiImageSelectorActivity.
 */
package com.ixmerex.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmSelectionClickListener implements android.view.View.OnClickListener {
    final MultiImageSelectorActivity activity;

    ConfirmSelectionClickListener(MultiImageSelectorActivity multiimageselectoractivity) {
        activity = multiimageselectoractivity;
    }

    public void onClick(View view) {
        // A null or empty selection does nothing, so the activity stays open and sets no result.
        if (activity.selectedPaths != null && activity.selectedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("select_result", activity.selectedPaths);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
