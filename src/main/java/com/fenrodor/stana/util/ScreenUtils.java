/*
 * Reads the display metrics of the context's resources, so the sizes follow its current
 * configuration, orientation included.
 */
package com.fenrodor.stana.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * The screen's width and height in pixels, width at index 0.
     */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
