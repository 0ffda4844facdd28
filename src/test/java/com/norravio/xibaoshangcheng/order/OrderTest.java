package com.norravio.xibaoshangcheng.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.Answer;
import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the order tests share: the member's orders, an address, Alipay "installed", the dialog's text. */
abstract class OrderTest extends AppTest {

    /** The member's orders of one status ("0" 待付款), through the real call. */
    static List<Data> orders(String status) {
        ParamInfo p = new ParamInfo();
        p.memberCode = com.norravio.xibaoshangcheng.globle.Global.memberCode;
        p.orderStatus = status;
        Answer a = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(p), a);
        assertEquals(a.message, "success", a.await().kind);
        return ((Data) a.data).data;
    }

    /** A finished order of one piece of this product, commented on with one picture, through the real calls. */
    static void commentOn(String productId, String productCode, String detail, String picture) {
        ParamInfo p = new ParamInfo();
        p.memberCode = com.norravio.xibaoshangcheng.globle.Global.memberCode;
        p.receiveName = "张三";
        p.receivePhone = "13800000000";
        p.location = "海滨路1号";
        p.productId = productId;
        p.totalNum = "1";
        Answer order = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestSubmitOrder(p), order);
        Data o = (Data) order.await().data;
        server.markPaid(o.orderNumber);
        server.shipOrder(o.orderNumber, "SF0001", "13700000000");
        p.id = o.id;
        Answer received = new Answer();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestConfirmReceipt(p), received);
        assertEquals(received.message, "success", received.await().kind);
        p.orderNumber = o.orderNumber;
        p.productCode = productCode;
        p.starNumber = "5";
        p.detail = detail;
        p.imgList = java.util.Collections.singletonList(picture);
        Answer comment = new Answer();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestAddComment(p), comment);
        assertEquals(comment.message, "success", comment.await().kind);
    }

    /** Puts count pieces of a product's spec into the member's cart, through the real call. */
    static void addToCart(String productCode, String specCode, int count) {
        ParamInfo p = new ParamInfo();
        p.memberCode = com.norravio.xibaoshangcheng.globle.Global.memberCode;
        p.productCode = productCode;
        p.productSpecCode = specCode;
        p.num = String.valueOf(count);
        Answer a = new Answer();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestAddToShoppingCar(p), a);
        assertEquals(a.message, "success", a.await().kind);
    }

    /** The member's cart lines, through the real call. */
    static List<Data> cart() {
        ParamInfo p = new ParamInfo();
        p.memberCode = com.norravio.xibaoshangcheng.globle.Global.memberCode;
        Answer a = new Answer();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestShoppingCar(p), a);
        assertEquals(a.message, "success", a.await().kind);
        return (List<Data>) a.data;
    }

    static void addAddress(String name) {
        ParamInfo p = new ParamInfo();
        p.memberCode = com.norravio.xibaoshangcheng.globle.Global.memberCode;
        p.receiveName = name;
        p.receivePhone = "13800000000";
        p.provinceName = "广东省";
        p.cityName = "珠海市";
        p.areaName = "香洲区";
        p.location = "海滨路1号";
        Answer a = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAddAddress(p), a);
        assertEquals(a.message, "success", a.await().kind);
    }

    /** Makes the Alipay app look installed, so the pay screens reach the PayTask stand-in. */
    static void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayEntry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife takes one click per loop). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog, once one shows (null until then). */
    static String latestDialogMessage() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
