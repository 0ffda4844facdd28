/*
 * Runs the cart tab of MainActivity end to end with the account, address, cart and order helpers
 * and the waitFor and tap steps inherited from OrderTest. The first test chooses a line, raises
 * its count, deletes a line in manage mode, settles the rest and pays through the PayTask stub.
 * The stub's unpaid answer must leave one unpaid order and an empty cart. The second test cuts the
 * network before a reload on resume. It checks that the list and its totals are emptied rather
 * than left over from the old load.
 */
package com.norravio.xibaoshangcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.offline;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.online;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.activity.shoppingcar.SettleActivity;
import com.norravio.xibaoshangcheng.activity.shoppingcar.ShoppingCarPayOrderActivity;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

/** A tall screen, so that the cart shows all its lines at once. */
@Config(qualifiers = "h1000dp")
public class ShoppingCarTest extends OrderTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next activity start that Robolectric recorded (each call consumes one) and checks
     * its class. It then builds that activity from the same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cartLinesAreChosenCountedDeletedThenSettledAndPaidUnpaid() {
        registerAndLogin("13900000501");
        addAddress("李四");
        addToCart("P201", "P201-1", 3);
        addToCart("P204", "P204-1", 1);
        addToCart("P303", "P303-1", 1);
        installAlipay();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getWindow().getDecorView();
        RecyclerView rows = main.findViewById(R.id.rvShoppingCar);
        waitFor(() -> rows.getChildCount() == 3);
        tap(main.findViewById(R.id.m_shopping_car_ll));
        // the tab reloads the cart: wait for that answer too (the loading dialog goes)
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && rows.getChildCount() == 3);

        tap(rows.getChildAt(0).findViewById(R.id.ivChooseGoods));
        // The first line holds 3 items, so 119.70 means 39.90 each. The + tap makes it 4 × 39.90 =
        // 159.60 at once.
        assertEquals("￥119.70", text(tab, R.id.tvPrice));
        tap(rows.getChildAt(0).findViewById(R.id.tvAddGoods));
        assertEquals("￥159.60", text(tab, R.id.tvPrice));
        // The shown price changes at once, so the server's cart is polled until it shows the new
        // count.
        waitFor(() -> "4".equals(cart().get(0).num));

        tap(main.findViewById(R.id.llManageShoppingCar));
        tap(main.findViewById(R.id.cbDeleteAll));
        // Selecting all in manage mode adds the other two lines: 223.30 − 159.60 = 63.70 for them
        // together.
        assertEquals("￥223.30", text(tab, R.id.tvPrice));
        tap(rows.getChildAt(0).findViewById(R.id.ivChooseGoods));
        tap(rows.getChildAt(1).findViewById(R.id.ivChooseGoods));
        tap(main.findViewById(R.id.tvDelete));
        // Only one line goes. The settle total of 196.50 below is 223.30 less the 26.80 of the
        // removed line.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, cart().size());

        tap(main.findViewById(R.id.cbSelectAll));
        tap(main.findViewById(R.id.tvSettle));
        SettleActivity settle = next(main, SettleActivity.class);
        RecyclerView goods = settle.findViewById(R.id.rvCommodity);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("196.50", text(settle.getWindow().getDecorView(), R.id.tvPrepaymentPrice));
        waitFor(() -> text(settle.getWindow().getDecorView(), R.id.m_receiver_name_tv).equals("李四"));
        ((EditText) settle.findViewById(R.id.etRemark)).setText("放门口");
        tap(settle.findViewById(R.id.tvPay));

        ShoppingCarPayOrderActivity pay = next(settle, ShoppingCarPayOrderActivity.class);
        tap(pay.findViewById(R.id.m_is_alipay_cb));
        tap(pay.findViewById(R.id.tvPay));
        // The PayTask stub answers resultStatus 6001 with this memo, and the app shows the memo in
        // a dialog. The order still exists, unpaid.
        waitFor(() -> latestDialogMessage() != null);
        assertEquals("支付未完成（支付服务替身）", latestDialogMessage());
        List<Data> unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals("放门口", unpaid.get(0).remark);
        assertEquals("196.50", unpaid.get(0).totalPrice);
        assertTrue(cart().isEmpty());
    }

    @Test
    public void aFailedReloadOnResumeLeavesNoRowsOfTheOldList() throws IOException {
        registerAndLogin("13900000502");
        addToCart("P201", "P201-1", 1);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = app.get().findViewById(R.id.rvShoppingCar);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0).findViewById(R.id.ivChooseGoods));
        // online runs in finally so that a failed wait still gives the network back to later
        // tests.
        offline();
        try {
            app.pause().resume();
            waitFor(() -> rows.getChildCount() == 0);
        } finally {
            online();
        }
        // The line chosen before the failed reload must not stay counted, so the total and the
        // settle count fall to zero with the rows.
        assertEquals("￥0.00", text(rows.getRootView(), R.id.tvPrice));
        assertEquals("结算(0)", text(rows.getRootView(), R.id.tvSettle));
    }
}
