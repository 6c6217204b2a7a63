package com.brivetro.service.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. Callable from any thread (OSS callbacks run on SDK workers): the toast is always
 * shown on the main looper, and a new text replaces the one still showing.
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showToast(Context context, final String msg) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(appContext, msg);
                }
            });
        }
    }

    private static void show(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
