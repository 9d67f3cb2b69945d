/*
 * Reports whether the device runs KitKat (API 19) or newer.
 */
package com.norvefen.androidbase.tool;

import android.os.Build;

public class Version {

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
