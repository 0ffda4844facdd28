/*
 * Drives PayOrderActivity with one intent through Alipay and then WeChat. Each tap on tvPay must
 * leave a new unpaid order on the server, and neither payment completes. Orders are read back by
 * status through orders(), and server.markPaid finally moves one order from status 0 to status 1.
 */
package com.norravio.xibaoshangcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.PayOrderActivity;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PayOrderTest extends OrderTest {

    @Test
    public void alipayAndWeChatComeBackUnpaidAndTheOrderStaysWaitingForPayment() {
        registerAndLogin("13900000401");
        // Alipay has to look installed for the Alipay path to go ahead.
        installAlipay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("receiverName", "张三").putExtra("receiverPhone", "13800000000")
                .putExtra("receiveAddress", "广东省珠海市香洲区海滨路1号").putExtra("remark", "少放冰")
                .putExtra("id", "201").putExtra("num", "2").putExtra("realPrice", "0")
                .putExtra("optionOne", "").putExtra("optionTwo", "").putExtra("optionThree", "")
                .putExtra("from", "commodityDetail").putExtra("productSpecCode", "P201-1");
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();

        tap(activity.findViewById(R.id.m_is_alipay_cb));
        tap(activity.findViewById(R.id.tvPay));
        waitFor(() -> latestDialogMessage() != null);
        // The dialog reports the payment as unfinished, yet the order has already been created.
        assertEquals("支付未完成（支付服务替身）", latestDialogMessage());
        List<Data> unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals("少放冰", unpaid.get(0).remark);
        // The order takes its remark and its piece count from the intent.
        assertEquals("2", unpaid.get(0).totalNum);

        tap(activity.findViewById(R.id.m_is_wechat_cb));
        tap(activity.findViewById(R.id.tvPay));
        // Switching to WeChat and paying again submits a second unpaid order, so the count is
        // waited on.
        waitFor(() -> orders("0").size() == 2);
        // no WeChat app here: the request goes nowhere and the screen stays
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, activity.isFinishing());

        // Marking the first order paid moves it out of status 0 and into status 1.
        server.markPaid(unpaid.get(0).orderNumber);
        assertEquals(1, orders("0").size());
        assertEquals(1, orders("1").size());
    }
}
