package com.norvefen.androidbase.tool;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density, rounding to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
