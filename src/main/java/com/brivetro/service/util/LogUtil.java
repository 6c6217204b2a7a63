/*
 * Writes debug, info and error messages to Logcat.
 */
package com.brivetro.service.util;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "BrivetroService";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
