// Stand-in for the camera SDK's com.melsatra.nativeutils.Log: hands on to android.util.Log.
package com.melsatra.nativeutils;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
