// A small replacement of the com.personal.baseutils library (not served by any registry), written
// from the app's calls: isEmpty, isMobile and isFastDoubleClick.
package com.personal.baseutils.utils;

import android.os.SystemClock;

import java.util.regex.Pattern;

public class Utils {

    /** Mainland China mobile numbers: 11 digits, "1" then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Two clicks closer than this count as one double click. */
    private static final long DOUBLE_CLICK_MS = 500;

    private static long lastClickTime;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * True when the previous call came less than 500 ms ago. Every call counts as a click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
