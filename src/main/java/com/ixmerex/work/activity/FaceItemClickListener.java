/*
 * Inserts the tapped face as a bracketed number code covered by an ImageSpan at the cursor of the
 * activity's contentEditText. The box shows the picture while its text keeps the code.
 */
package com.ixmerex.work.activity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.work.adapter.FaceAdapter;

/**
 * 点击表情：在光标处插入表情码 "[n]"，显示为表情图。n 与 parseFaceByText 的移位相反：
 * 下标 65 以后加 1，100 以后加 2（没有 f066、f102）。
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final ConstructionDetailsActivity activity;

    FaceItemClickListener(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Worked example: position 65 gives 65, 66 gives 67, 100 gives 101, and 101 gives 103.
        int code = position + (position > 65 ? 1 : 0) + (position > 100 ? 1 : 0);
        SpannableString face = new SpannableString("[" + code + "]");
        Drawable emoji = activity.getResources().getDrawable(FaceAdapter.getImageIds()[position]);
        // Bounds are a fixed 35 by 35 pixels, whatever the drawable's own size.
        emoji.setBounds(0, 0, 35, 35);
        face.setSpan(new ImageSpan(emoji, DynamicDrawableSpan.ALIGN_BOTTOM), 0, face.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart returns -1 when there is no cursor; the max then inserts at the start
        // instead of failing.
        activity.contentEditText.getText().insert(Math.max(activity.contentEditText.getSelectionStart(), 0), face);
    }
}
