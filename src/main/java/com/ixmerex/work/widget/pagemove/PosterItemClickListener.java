/*
 * A callback that receives the index of the poster page that was clicked.
 */
package com.ixmerex.work.widget.pagemove;

public interface PosterItemClickListener {
    public void onMyclick(int position);
}
