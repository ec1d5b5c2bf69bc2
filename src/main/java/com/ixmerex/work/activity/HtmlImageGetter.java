/*
 * Image getter for HTML text on the project detail screen. For each image tag it records the
 * source URL and shows or hides the activity's image area. It always returns null instead of a
 * drawable.
 */
package com.ixmerex.work.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.util.CommonUtils;

class HtmlImageGetter implements Html.ImageGetter
{
    final ProjectDetailActivity activity;
    
    HtmlImageGetter(final ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Drawable getDrawable(final String source) {
        Drawable drawable = null;
        if (CommonUtils.isNull(source)) {
            // Runs for each image in turn, so the visibility that stays is the one set for the
            // last source seen.
            activity.imageLayout.setVisibility(View.GONE);
        }
        else {
            activity.imageLayout.setVisibility(View.VISIBLE);
            activity.imageUrls.add(source);
            // Blocks the calling thread until the image is loaded. The returned bitmap is not
            // kept.
            ImageLoader.getInstance().loadImageSync(source);
        }
        return drawable;
    }
}
