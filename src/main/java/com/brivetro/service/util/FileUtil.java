package com.brivetro.service.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The app's external cache dir (internal cache when there is no external storage), or its
     * sub folder type when given. Created if missing.
     */
    public static File getCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!StringUtils.isEmpty(type)) {
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes everything inside the cache dir above (compressed photos, camera shots); the dir stays.
     */
    public static void cleanExternalCache(Context context) {
        File[] files = getCacheDirectory(context, null).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
