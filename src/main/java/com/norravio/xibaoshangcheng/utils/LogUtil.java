package com.norravio.xibaoshangcheng.utils;

import android.util.Log;

/**
 * Debug log. The tag is a String, or the object (an activity, fragment, adapter) whose class
 * name becomes the tag.
 */
public class LogUtil {

    public static void d(Object tag, String msg) {
        Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), String.valueOf(msg));
    }
}
