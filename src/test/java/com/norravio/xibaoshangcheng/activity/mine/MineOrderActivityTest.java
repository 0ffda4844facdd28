/*
 * Tests the my-orders screen and its five tabs against the test server, and supplies helpers that
 * other tests share. Orders are made through real network calls: placeOrder submits one piece of a
 * product, shippedOrder has the server mark it paid and shipped, and call turns a request into its
 * Data reply by waiting on an Answer. Screen helpers open the activity on a tab index, find a
 * tab's RecyclerView inside its fragment, wait for a row count, and scroll to and return a
 * laid-out row. Tests cover tab lists and detail intents, cancelling and paying, logistics and
 * receipt, failed refreshes and pages, and replies that land after the screen is gone.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.landReplies;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.offline;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.online;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norravio.xibaoshangcheng.Answer;
import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.PayOrderActivity;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderAllFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderDoneFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitDeliverFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitPayFragment;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderWaitReceiveFragment;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My orders: the five tabs, cancelling, paying, logistics and confirming receipt. */
public class MineOrderActivityTest extends AppTest {

    /** An unpaid order of one piece of the product, to the default receiver; its number. */
    public static String placeOrder(String productId) {
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        p.productId = productId;
        p.totalNum = "1";
        p.receiveName = "张三";
        p.receivePhone = "13900000000";
        p.location = "广东省珠海市香洲区情侣路1号";
        Answer a = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestSubmitOrder(p), a);
        // await blocks until the submit reply arrives; its data is a single Data whose orderNumber
        // names the new order.
        return ((Data) a.await().data).orderNumber;
    }

    /** A paid order the merchant has shipped. */
    public static String shippedOrder(String productId, String logisticsCode) {
        String number = placeOrder(productId);
        // Paying and shipping happen straight on the server, so the order moves on without the
        // payment screens; the phone given here is the one the logistics dialog shows later.
        server.markPaid(number);
        server.shipOrder(number, logisticsCode, "13700000000");
        return number;
    }

    /** A call's answer, as Data. */
    public static Data call(Observable<ResponseBean> call) {
        Answer a = new Answer();
        HttpRequestUtil.httpRequestForData(call, a);
        return (Data) a.await().data;
    }

    static Data counts() {
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        // The counts come back as strings, such as toBePaid, toBeReceived and completed, and the
        // tests compare them as text.
        return call(NetWorkManager.getRequest().requestOrderStatusCount(p));
    }

    /**
     * index picks the tab the screen opens on. The tests use 0 for all orders, 1 for to pay, 2 for
     * to deliver, 3 for to receive and 4 for done, matching the fragment classes they then look
     * up.
     */
    public static MineOrderActivity open(int index) {
        return Robolectric.buildActivity(MineOrderActivity.class,
                new Intent().putExtra("index", index)).setup().get();
    }

    public static RecyclerView list(Activity activity, Class<? extends Fragment> tab) {
        // Only fragments the manager already holds can be found, so a tab must have been shown
        // before its list is asked for.
        for (Fragment f : ((MineOrderActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.m_mine_order_gv);
            }
        }
        // Throwing AssertionError makes a tab that is not shown fail the test in the same way as
        // an assertion.
        throw new AssertionError(tab + " not shown");
    }

    public static void waitRows(RecyclerView list, int rows) {
        // The adapter count can match before any row is laid out; row() waits separately for a
        // view holder.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** The laid-out row at that position. */
    public static View row(RecyclerView list, int position) {
        // Scrolling first lets an off-screen position get a view holder, and the wait covers the
        // layout pass that follows.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tab(MineOrderActivity activity, int index) {
        // The tabs are the children of m_tab_ll in order, so the index here is the same as the one
        // passed to open.
        click(((LinearLayout) activity.findViewById(R.id.m_tab_ll)).getChildAt(index));
    }

    @Test
    public void eachTabListsItsOrdersAndRowsOpenTheirDetail() {
        registerAndLogin("13911110001");
        String unpaid = placeOrder("201");
        String toDeliver = placeOrder("202");
        // Order 201 stays unpaid, 202 is paid but not shipped, and 204 is shipped, giving one
        // order for each of the first three status tabs.
        server.markPaid(toDeliver);
        shippedOrder("204", "SF1");
        MineOrderActivity activity = open(2);
        RecyclerView deliver = list(activity, MineOrderWaitDeliverFragment.class);
        waitRows(deliver, 1);
        click(row(deliver, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitDeliverOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(toDeliver, detail.getStringExtra("orderNumber"));
        // Rows on the to-deliver tab send from as 3, while the to-receive tab sends 4, as the
        // logistics test checks.
        assertEquals("3", detail.getStringExtra("from"));

        tab(activity, 1);
        RecyclerView pay = list(activity, MineOrderWaitPayFragment.class);
        waitRows(pay, 1);
        // an order not yet done offers no 评价
        RecyclerView lines = row(pay, 0).findViewById(R.id.m_commodity_rv);
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.tvComment).getVisibility());
        click(row(pay, 0));
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitPayOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid, detail.getStringExtra("orderNumber"));
        tab(activity, 3);
        waitRows(list(activity, MineOrderWaitReceiveFragment.class), 1);
        tab(activity, 4);
        RecyclerView done = list(activity, MineOrderDoneFragment.class);
        // With no completed order, the test waits for m_show_ll in the tab's layout to become
        // visible.
        waitFor(() -> ((View) done.getParent().getParent()).findViewById(R.id.m_show_ll).getVisibility() == View.VISIBLE);
        tab(activity, 0);
        RecyclerView all = list(activity, MineOrderAllFragment.class);
        // All three orders appear under 全部.
        waitRows(all, 3);

        // a tab shown again reloads: a new order appears when 全部 is chosen once more
        placeOrder("301");
        tab(activity, 1);
        tab(activity, 0);
        waitRows(all, 4);
    }

    @Test
    public void cancelAnUnpaidOrderAndPayAnotherWithAPickedAddress() {
        registerAndLogin("13911110002");
        for (String name : new String[]{"张三", "李四"}) {
            ParamInfo p = new ParamInfo();
            p.memberCode = Global.memberCode;
            p.receiveName = name;
            p.receivePhone = "13900000000";
            // Both names are two characters long, so both locations read 情侣路2号; the addresses
            // differ only by receiver name.
            p.location = "情侣路" + name.length() + "号";
            call(NetWorkManager.getRequest().requestAddAddress(p));
        }
        placeOrder("201");
        String toPay = placeOrder("202");
        MineOrderActivity activity = open(1);
        RecyclerView pay = list(activity, MineOrderWaitPayFragment.class);
        waitRows(pay, 2);
        // Row 0 is expected to be the later order, toPay, which the detail check below confirms;
        // row 1 is cancelled, leaving one unpaid order.
        click(row(pay, 1).findViewById(R.id.m_cancel_tv));
        waitRows(pay, 1);
        assertEquals("1", counts().toBePaid);

        click(row(pay, 0).findViewById(R.id.m_pay_tv));
        WaitPayOrderDetailActivity detail = Robolectric.buildActivity(WaitPayOrderDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.tvOrderNumber.getText().toString().equals(toPay));
        click(detail.findViewById(R.id.m_address_info_rl));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.m_address_rv);
        waitRows(rows, 2);
        // Picking row 1 (李四) finishes the address list with a result.
        click(row(rows, 1));
        assertTrue(addresses.isFinishing());
        // The address screen's result code and intent are passed to receiveResult on the detail
        // screen, which is how the test carries the result between the two separately built
        // activities.
        shadowOf(detail).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", detail.mReceiverNameTv.getText().toString());

        click(detail.tvPay);
        Intent payment = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("李四", payment.getStringExtra("receiverName"));
        assertEquals("orderList", payment.getStringExtra("from"));
        // Paying opens the payment screen with the picked receiver and closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void payingAnOrderWhoseDetailWasRefusedDoesNothing() {
        registerAndLogin("13911117102");
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        p.receiveName = "张三";
        p.receivePhone = "13900000000";
        p.location = "情侣路1号";
        call(NetWorkManager.getRequest().requestAddAddress(p));
        WaitPayOrderDetailActivity detail = Robolectric.buildActivity(WaitPayOrderDetailActivity.class,
                new Intent().putExtra("orderNumber", "0")).setup().get(); // no such order: its detail is refused
        // The saved address still fills the receiver even though the order detail is refused.
        waitFor(() -> detail.mReceiverNameTv.getText().toString().equals("张三"));
        click(detail.tvPay);
        // With the detail refused, tapping pay must start nothing and must keep the screen open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void logisticsAndConfirmingReceiptFromTheListAndTheDetail() {
        registerAndLogin("13911110003");
        shippedOrder("201", "SF1");
        shippedOrder("202", "SF2");
        MineOrderActivity activity = open(3);
        RecyclerView receive = list(activity, MineOrderWaitReceiveFragment.class);
        waitRows(receive, 2);
        // On this tab m_cancel_tv opens the logistics dialog; row 0 is the later order, shipped
        // with SF2, whose number the copy button puts on the clipboard.
        click(row(receive, 0).findViewById(R.id.m_cancel_tv));
        Dialog logistics = ShadowDialog.getLatestDialog();
        assertEquals("13700000000", ((TextView) logistics.findViewById(R.id.m_phone_tv)).getText().toString());
        click(logistics.findViewById(R.id.m_copy_tv));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // On this tab m_pay_tv confirms receipt: the row leaves the list and the completed count
        // becomes 1.
        click(row(receive, 0).findViewById(R.id.m_pay_tv));
        waitRows(receive, 1);
        assertEquals("1", counts().completed);
        assertEquals(1, receive.getAdapter().getItemCount());

        click(row(receive, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Rows on this tab send from as 4 to the same detail activity used for the to-deliver tab.
        assertEquals("4", open.getStringExtra("from"));
        WaitDeliverOrderDetailActivity detail = Robolectric.buildActivity(WaitDeliverOrderDetailActivity.class, open).setup().get();
        waitFor(() -> detail.tvOrderNumber.getText().length() > 0);
        // Confirming from the detail completes the second order, so to-receive drops to 0 and
        // completed rises to 2.
        click(detail.mConfirmReceiveTv);
        waitFor(detail::isFinishing);
        Data counts = counts();
        assertEquals("0", counts.toBeReceived);
        assertEquals("2", counts.completed);
    }

    static SmartRefreshLayout refresh(RecyclerView list) {
        View view = list;
        // The list must sit somewhere inside a SmartRefreshLayout, because the loop has no other
        // way to stop.
        while (!(view instanceof SmartRefreshLayout)) {
            view = (View) view.getParent();
        }
        return (SmartRefreshLayout) view;
    }

    @Test
    public void failedReloadsEndTheirSpinnerAndLeaveNoOldRows() throws IOException {
        registerAndLogin("13911110011");
        placeOrder("201");
        String done = shippedOrder("202", "SF1");
        shippedOrder("204", "SF2");
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        p.orderStatus = "2";
        // The id of the order to complete is found in the status 2 list by matching its number.
        for (Data order : call(NetWorkManager.getRequest().requestOrderList(p)).data) {
            if (order.orderNumber.equals(done)) {
                p.id = order.id;
            }
        }
        p.orderStatus = "3";
        call(NetWorkManager.getRequest().requestConfirmReceipt(p));
        MineOrderActivity activity = open(0);
        // Tabs 0, 3 and 4 each have rows here: all three orders, the shipped order not yet
        // received, and the confirmed one.
        int[] tabs = {0, 3, 4};
        Class<?>[] lists = {MineOrderAllFragment.class, MineOrderWaitReceiveFragment.class, MineOrderDoneFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(activity, tabs[i]);
            @SuppressWarnings("unchecked")
            RecyclerView rows = list(activity, (Class<? extends Fragment>) lists[i]);
            waitFor(() -> rows.getChildCount() > 0);
            // offline and online come from HomeFragmentTest; online runs in finally so a failure
            // does not leave the later tabs without a server.
            offline();
            try {
                refresh(rows).autoRefresh();
                // A failed reload must both end the spinner and empty the list rather than keep
                // the old rows.
                settle(() -> refresh(rows).getState() == RefreshState.None && rows.getChildCount() == 0);
            } finally {
                online();
            }
        }
    }

    @Test
    public void aFailedNextPageOfOrdersIsAskedForAgain() throws IOException {
        registerAndLogin("13911110013");
        // Eleven orders with a first page of 10 rows leave exactly one order for the next page.
        for (int i = 0; i < 11; i++) {
            placeOrder("201");
        }
        RecyclerView rows = list(open(0), MineOrderAllFragment.class);
        waitRows(rows, 10);
        offline();
        try {
            refresh(rows).autoLoadMore();
            settle(() -> refresh(rows).getState() == RefreshState.None);
        } finally {
            online();
        }
        // Back online, a second load-more must ask for the same page again and bring the count to
        // 11.
        refresh(rows).autoLoadMore();
        settle(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void listRepliesAfterTheScreenClosedAreDropped() {
        registerAndLogin("13911110012");
        ActivityController<MineOrderActivity> screen = Robolectric.buildActivity(MineOrderActivity.class,
                new Intent().putExtra("index", 4)).setup();
        // Moving from tab 4 to tab 0 creates the all-orders fragment, so both fragments exist
        // before the screen is destroyed.
        tab(screen.get(), 0);
        waitRows(list(screen.get(), MineOrderAllFragment.class), 0);
        MineOrderAllFragment all = null;
        MineOrderDoneFragment done = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            all = f instanceof MineOrderAllFragment ? (MineOrderAllFragment) f : all;
            done = f instanceof MineOrderDoneFragment ? (MineOrderDoneFragment) f : done;
        }
        // The fragments are kept after destroy, so the refresh calls below send requests whose
        // replies arrive with no screen.
        screen.pause().stop().destroy();
        MineOrderAllFragment allOrders = all;
        MineOrderDoneFragment doneOrders = done;
        // The test has no assertion of its own, so it passes as long as running these refreshes
        // and landing their late replies raises nothing.
        landReplies(() -> {
            allOrders.refreshOrder("Refresh_Order_All");
            doneOrders.refreshOrder("Refresh_Order_Done");
        });
    }
}
