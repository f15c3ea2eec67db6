/*
 * Reads sizes from the context's display metrics.
 */
package com.hb.perfectmatchplat.util;

import android.content.Context;

/**
 * Screen size and dp conversion from the display metrics.
 */
public class DisplayUtil {

    /**
     * Adds 0.5 before the int cast so that positive values round: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getMobileHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
