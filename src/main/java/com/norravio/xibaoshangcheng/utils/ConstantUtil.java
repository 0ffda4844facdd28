package com.norravio.xibaoshangcheng.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.globle.Global;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConstantUtil {

    /**
     * Lays the screen under a transparent status bar and pads the top of view (the title bar or
     * header) by the status bar's height.
     */
    public static void setStatusBar(Activity activity, View view) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** number formatted with a DecimalFormat pattern, e.g. ("0.00", "3.5") gives "3.50". */
    public static String setFormat(String pattern, String number) {
        return new DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    /** A time given in epoch seconds, formatted with a SimpleDateFormat pattern. */
    public static String convertDate(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** The app's version name, or null when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A folder in the app's cache for compressed images. */
    public static String getImagePath() {
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getBase64Str(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Logs the member out: forgets the stored user, token and phone and the member in Global,
     * and opens the login screen (the launcher activity) as a new task.
     */
    public static void goLoginAndClearUserInfo(Context context) {
        SPUtils.put(context, "userInfo", null);
        SPUtils.put(context, "token", null);
        SPUtils.put(context, "phone", null);
        Global.token = null;
        Global.phone = null;
        Global.memberCode = null;
        Global.memberName = null;
        Global.memberLogo = null;
        YunLanTcpClient.getInstance().disconnect();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
