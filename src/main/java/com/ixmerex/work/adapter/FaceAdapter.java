/*
 * Grid adapter for a face panel with one cell per entry of a fixed static table of 103 mipmap ids.
 * getImageIds exposes that same array to other code, so a face picked at index i always maps to
 * imageIds[i] both here and wherever the table is read.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmerex.work.R;

/**
 * 表情面板：每格一个表情图。getImageIds 是按移位后的表情码取图的表（没有 f066、f102）。
 */
public class FaceAdapter extends BaseAdapter {

    /**
     * Entries run from f001 to f105 in order without f066 and f102. Up to f065 the index is the
     * number minus 1, from f067 to f101 it is the number minus 2, and from f103 it is the number
     * minus 3. Example: f070 sits at index 68 and f103 at 100.
     */
    private static final int[] imageIds = {
            R.mipmap.f001, R.mipmap.f002, R.mipmap.f003, R.mipmap.f004, R.mipmap.f005, R.mipmap.f006, R.mipmap.f007, R.mipmap.f008,
            R.mipmap.f009, R.mipmap.f010, R.mipmap.f011, R.mipmap.f012, R.mipmap.f013, R.mipmap.f014, R.mipmap.f015, R.mipmap.f016,
            R.mipmap.f017, R.mipmap.f018, R.mipmap.f019, R.mipmap.f020, R.mipmap.f021, R.mipmap.f022, R.mipmap.f023, R.mipmap.f024,
            R.mipmap.f025, R.mipmap.f026, R.mipmap.f027, R.mipmap.f028, R.mipmap.f029, R.mipmap.f030, R.mipmap.f031, R.mipmap.f032,
            R.mipmap.f033, R.mipmap.f034, R.mipmap.f035, R.mipmap.f036, R.mipmap.f037, R.mipmap.f038, R.mipmap.f039, R.mipmap.f040,
            R.mipmap.f041, R.mipmap.f042, R.mipmap.f043, R.mipmap.f044, R.mipmap.f045, R.mipmap.f046, R.mipmap.f047, R.mipmap.f048,
            R.mipmap.f049, R.mipmap.f050, R.mipmap.f051, R.mipmap.f052, R.mipmap.f053, R.mipmap.f054, R.mipmap.f055, R.mipmap.f056,
            R.mipmap.f057, R.mipmap.f058, R.mipmap.f059, R.mipmap.f060, R.mipmap.f061, R.mipmap.f062, R.mipmap.f063, R.mipmap.f064,
            R.mipmap.f065, R.mipmap.f067, R.mipmap.f068, R.mipmap.f069, R.mipmap.f070, R.mipmap.f071, R.mipmap.f072, R.mipmap.f073,
            R.mipmap.f074, R.mipmap.f075, R.mipmap.f076, R.mipmap.f077, R.mipmap.f078, R.mipmap.f079, R.mipmap.f080, R.mipmap.f081,
            R.mipmap.f082, R.mipmap.f083, R.mipmap.f084, R.mipmap.f085, R.mipmap.f086, R.mipmap.f087, R.mipmap.f088, R.mipmap.f089,
            R.mipmap.f090, R.mipmap.f091, R.mipmap.f092, R.mipmap.f093, R.mipmap.f094, R.mipmap.f095, R.mipmap.f096, R.mipmap.f097,
            R.mipmap.f098, R.mipmap.f099, R.mipmap.f100, R.mipmap.f101, R.mipmap.f103, R.mipmap.f104, R.mipmap.f105};

    private Context context;

    public FaceAdapter(Context context) {
        this.context = context;
    }

    public static int[] getImageIds() {
        // Returns the shared array itself, so a caller's writes change what every adapter shows.
        return imageIds;
    }

    @Override
    public int getCount() {
        // 103 cells, one per table entry.
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when there is one and only swaps its image.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
