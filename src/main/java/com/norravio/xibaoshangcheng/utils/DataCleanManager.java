/*
 * Deletes everything inside the app's internal and external cache folders but keeps the folders
 * themselves.
 */
package com.norravio.xibaoshangcheng.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /** Empties the app's internal and external cache folders (images, compressed uploads). */
    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // clear then does nothing.
        clear(context.getExternalCacheDir());
    }

    private static void clear(File dir) {
        // listFiles is null for a missing or unreadable folder, which also leads to nothing being
        // deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtil.deleteFile(file);
            }
        }
    }
}
