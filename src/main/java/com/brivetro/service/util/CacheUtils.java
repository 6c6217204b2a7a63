package com.brivetro.service.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across runs in one SharedPreferences file: login_phone, login_password,
 * province_city, is_mainactivity.
 */
public class CacheUtils {

    private static final String PREF_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never stored, never null.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
