/*
 * A click listener tied to one fixed page index, which it reports to the poster view's item
 * listener.
 */
package com.ixmerex.work.widget.pagemove;

import android.view.View;

class PosterClickListener implements android.view.View.OnClickListener {
    final MainMyPosterViewt viewer;
    final int position;

    PosterClickListener(MainMyPosterViewt poster, int position) {
        viewer = poster;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a later setMyOnClickListener call takes effect
        // here.
        viewer.itemClickListener.onMyclick(position);
    }
}
