/*
 * A click listener tied to one fixed image index, which it reports to a MyPosterView's item
 * listener.
 */
package com.ixmerex.work.widget.pagemove;

import android.view.View;

class PosterViewClickListener implements android.view.View.OnClickListener {
    final MyPosterView viewer;
    final int position;

    PosterViewClickListener(MyPosterView myPosterView, int position) {
        viewer = myPosterView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a later setMyOnClickListener call takes effect
        // here.
        viewer.itemClickListener.onMyclick(position);
    }
}
