package com.norravio.xibaoshangcheng.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.norravio.xibaoshangcheng.BaseApplication;

/**
 * Toasts on the app's context. The "ForNet" ones show the message of a failed request, or a
 * general one when it has none.
 */
public class ToastUtil {

    private static final String NET_ERROR = "网络异常，请稍后重试";

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortForNet(String msg) {
        showShort(TextUtils.isEmpty(msg) ? NET_ERROR : msg);
    }

    public static void showLongForNet(String msg) {
        showLong(TextUtils.isEmpty(msg) ? NET_ERROR : msg);
    }
}
