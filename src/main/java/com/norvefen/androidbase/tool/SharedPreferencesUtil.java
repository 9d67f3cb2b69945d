/*
 * Wraps one private preferences file in typed get and set overloads. Each call reopens it through
 * preferences(), so no instance is kept. Writes use apply(), which updates memory at once and
 * writes to disk in the background, so a read right after a set already sees the new value.
 */
package com.norvefen.androidbase.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences file, named after the package with '_' for '.'
 * (the same file the app opens elsewhere by that name).
 */
public class SharedPreferencesUtil {

    private static SharedPreferences preferences(Context context) {
        // For a package a.b.c the file is named a_b_c.
        return context.getSharedPreferences(context.getPackageName().replace('.', '_'), Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /**
     * Reading a key stored with another type throws ClassCastException, so each key must be read
     * and written through the same type's overload.
     */
    public static int getSharedPreferences(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static long getSharedPreferences(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }

    public static void setEditor(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setEditor(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void setEditor(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
