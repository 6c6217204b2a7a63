package com.brivetro.service.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * Whether the app with this package name is installed (e.g. a map app to navigate with).
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
