package com.norravio.xibaoshangcheng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IsInstallWeChatOrAliPay {

    /** Whether an app that opens Alipay's links (the Alipay app) is installed. */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
