/*
 * Reads and writes single values in the private preferences file wharf. The file is looked up
 * again on every call, so any Context works.
 */
package com.calridor.wharf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences）；存入null即清除该值
 */
public class CacheUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("wharf", Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false, the same as a stored false.
        return preferences(context).getBoolean(key, false);
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
