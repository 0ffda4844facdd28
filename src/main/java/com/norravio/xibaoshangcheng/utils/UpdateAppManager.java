/*
 * getUpdateMsg sends the version request. Its callback, run on the main thread, reads the server's
 * versionName and compares it with this app's through isNewer. Only a newer version opens the
 * dialog, and not when the context is an Activity that is finishing. Failures and refusals are
 * only logged, so a check that cannot reach the server shows nothing to the member.
 */
package com.norravio.xibaoshangcheng.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norravio.xibaoshangcheng.dialog.GeneralDialog;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;

/**
 * Asks the server for the newest version (requestVersion) and, when its versionName is newer
 * than this app's, offers the update in a dialog that leads to the app's page in the app market.
 */
public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";

    private final Context context;
    /** where the check comes from: 1 = at the start of the main screen */
    private final int type;

    public UpdateAppManager(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void getUpdateMsg() {
        // Called before the static getRequest(); the instance it returns is not used here.
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestVersion(new ParamInfo()), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The version answer arrives as a Data, and may be null when the server sends no
                // data.
                Data data = (Data) responseBean.data;
                String current = ConstantUtil.getVersionName(context);
                LogUtil.d(TAG, "check " + type + ": server " + (data == null ? null : data.versionName) + ", app " + current);
                // A context that is not an Activity skips the finishing check and always gets the
                // dialog when the server's version is newer.
                if (data != null && isNewer(data.versionName, current)
                        && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                    showUpdateDialog(data);
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtil.d(TAG, "check failed: " + message);
            }

            @Override
            public void onDefeat(String code, String message) {
                LogUtil.d(TAG, "check refused: " + code + " " + message);
            }
        });
    }

    private void showUpdateDialog(Data data) {
        new GeneralDialog.Builder(context)
                .setTitleText("发现新版本 V" + data.versionName)
                .setContentText(data.message)
                .setPositiveButton("立即更新", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showShort("请到应用市场更新");
                        }
                    }
                })
                .setNegativeButton("以后再说", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /** Compares dotted version names number by number ("1.10.0" is newer than "1.9"). */
    private static boolean isNewer(String server, String current) {
        // With a null name the check is true only when the server has a version and the app's own
        // name could not be read.
        if (server == null || current == null) {
            return server != null;
        }
        String[] a = server.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0. For example, "1.10.0" against "1.9" is equal at 1 and then 10
        // > 9, so the result is true; "1.2" against "1.2.0" ends equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer, so no dialog appears.
        return false;
    }

    private static int number(String part) {
        // Non-digits are dropped, so "3b2" reads 32, and a part with no digits at all, such as
        // "rc", reads 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
