/*
 * Static typed getters and setters over one private preferences file named config. Every call
 * looks the file up through sp, so the same SharedPreferences backs all keys whichever context is
 * passed. Setters use apply, which updates the in-memory values at once and writes to disk in the
 * background, so a get right after a set sees the new value.
 */
package com.hb.perfectmatchplat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the one preferences file "config", the same whichever context reads them.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sp(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a different type than it was stored under throws ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
