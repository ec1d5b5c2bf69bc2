/*
 * Maps a display size to one of a fixed set of URL suffixes and appends it to an image URL.
 * getCurrentImageSuffix picks the smallest bucket whose bound is at least the size, and
 * appendUrlwithImageSuffix concatenates that suffix after rejecting an empty URL.
 */
package com.ixmerex.work.util;

import android.text.TextUtils;

/**
 * Size suffixes appended to image urls.
 */

public class ImageSuffixUtils {
    /**
     * Ordered from smallest to largest with "!raw" last; the getters depend on these index
     * positions, so inserting an entry shifts every getter after it.
     */
    private final static String[] SUFFIXES = new String[]{
            "!pic80",
            "!pic150",
            "!pic220",
            "!pic320",
            "!pic480",
            "!pic640",
            "!pic720",
            "!pic750",
            "!pic1080",
            "!raw"
    };

    public static String getPic80() {
        return SUFFIXES[0];
    }

    public static String getPic150() {
        return SUFFIXES[1];
    }

    public static String getPic220() {
        return SUFFIXES[2];
    }

    public static String getPic320() {
        return SUFFIXES[3];
    }

    public static String getPic480() {
        return SUFFIXES[4];
    }

    public static String getPic640() {
        return SUFFIXES[5];
    }

    public static String getPic720() {
        return SUFFIXES[6];
    }

    public static String getPic750() {
        return SUFFIXES[7];
    }

    public static String getPic1080() {
        return SUFFIXES[8];
    }

    public static String getRaw() {
        return SUFFIXES[9];
    }

    public static String getCurrentImageSuffix(int viewWidth) {
        // Worked example: 200 passes 150 and lands on "!pic220"; exactly 320 yields "!pic320";
        // anything above 750 yields "!pic1080"; zero or a negative size yields "!raw".
        return viewWidth <= 0 ? getRaw()
                : viewWidth <= 80 ? getPic80()
                : viewWidth <= 150 ? getPic150()
                : viewWidth <= 220 ? getPic220()
                : viewWidth <= 320 ? getPic320()
                : viewWidth <= 480 ? getPic480()
                : viewWidth <= 640 ? getPic640()
                : viewWidth <= 720 ? getPic720()
                : viewWidth <= 750 ? getPic750()
                : getPic1080();
    }

    /**
     * Appends the image size suffix to an image url.
     *
     * @param originUrl     image origin Url
     * @param pixelVerticalSize     the size you want to show in Vertical way.
     * @return the url with the matching image suffix appended
     */
    public static String appendUrlwithImageSuffix(String originUrl, int pixelVerticalSize) {
        // A null or empty URL throws instead of producing a bare suffix.
        if (TextUtils.isEmpty(originUrl)) {
            throw new IllegalStateException("The url shouldn't be empty!");
        }

        return originUrl.concat(getCurrentImageSuffix(pixelVerticalSize));
    }
}
