// A small replacement of the com.personal.baseutils library (not served by any registry), written
// from the app's calls (MainActivity): checks and requests runtime permissions through the
// platform and sorts the answer into granted, denied, and denied for good ("don't ask again").
package com.personal.baseutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /** The three outcomes of a check; the String arguments are the permissions still missing. */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** Denied, and the system would still show its request dialog for them. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * Denied, and the system would not explain them first: before any request, or after
         * "don't ask again" (then only the settings screen can grant them).
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /** Checks all permissions without asking the user. */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        dispatch(activity, permissions, callBack);
    }

    /** Shows the system request for all of them; the answer comes to onRequestPermissionsResult. */
    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Sorts the state after a request: a permission still denied that the system no longer
     * explains was denied for good.
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        dispatch(activity, permissions, callBack);
    }

    /** A dialog that leads to this app's page in the system settings. */
    public static void showToAppSettingDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("部分权限已被拒绝，请到设置中打开，否则部分功能无法使用。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void dispatch(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean explainable = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                explainable |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        String[] missing = denied.toArray(new String[0]);
        if (missing.length == 0) {
            callBack.onHasPermission();
        } else if (explainable) {
            callBack.onUserHasAlreadyTurnedDown(missing);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(missing);
        }
    }
}
