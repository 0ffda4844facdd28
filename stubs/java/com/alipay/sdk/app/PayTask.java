// A plain stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt here): payV2
// always answers unpaid, resultStatus "6001" (not "9000") with a memo, so the app takes its
// "not paid" path. A test may make it answer paid with code of its own (e.g. a Robolectric shadow).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
        // The stand-in shows no payment screen, so it keeps nothing of the activity.
    }

    /** The answer of the Alipay flow: keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成（支付服务替身）");
        return result;
    }
}
