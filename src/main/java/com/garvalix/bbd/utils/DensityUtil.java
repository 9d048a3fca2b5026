/*
 * Converts dp to pixels using the system display density, rounding by adding 0.5 before
 * truncating.
 */
package com.garvalix.bbd.utils;

import android.content.res.Resources;

/**
 * dp与px换算
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
