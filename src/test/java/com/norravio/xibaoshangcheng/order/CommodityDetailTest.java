/*
 * Drives CommodityDetailActivity and the screens it starts, against the test server shared by the
 * order tests. open() builds a detail page from a product id and code, then waits for the product
 * name to load. chooseSpec() works the spec dialog. next() takes the activity the previous screen
 * started, checks its class and builds it from that same intent so its extras carry on. Each test
 * registers a member under its own phone number and seeds comments, addresses or orders through
 * OrderTest's helpers. It then taps through the UI and checks both the screens and what the server
 * holds.
 */
package com.norravio.xibaoshangcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.activity.commodity.AllEvaluationActivity;
import com.norravio.xibaoshangcheng.activity.commodity.CommodityDetailActivity;
import com.norravio.xibaoshangcheng.activity.commodity.ConfirmOrderActivity;
import com.norravio.xibaoshangcheng.activity.commodity.ImageActivity;
import com.norravio.xibaoshangcheng.activity.commodity.PayOrderActivity;
import com.norravio.xibaoshangcheng.activity.mine.MineOrderActivity;
import com.norravio.xibaoshangcheng.activity.mine.ReceiveAddressActivity;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CommodityDetailTest extends OrderTest {

    /**
     * setup() takes the page through create, start and resume; the detail arrives asynchronously,
     * so the name field is waited on before the page is returned.
     */
    private static CommodityDetailActivity open(String id, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("productId", id).putExtra("productCode", code);
        CommodityDetailActivity page = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        waitFor(() -> text(page, R.id.m_commodity_name_tv).length() > 0);
        return page;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the spec dialog with this button, picks the spec at specIndex and taps + (plus - 1) times. */
    private static Dialog chooseSpec(CommodityDetailActivity page, int button, int specIndex, int count) {
        tap(page.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView specs = dialog.findViewById(R.id.gvDialogSpecification);
        // The spec grid fills asynchronously, so the click waits until the grid holds an item at
        // specIndex.
        waitFor(() -> specs.getAdapter().getCount() > specIndex);
        // specIndex serves as both position and row id, and no item view is passed.
        specs.performItemClick(null, specIndex, specIndex);
        // count 3 taps + twice; a count of 1 or less never taps it.
        for (int i = 1; i < count; i++) {
            tap(dialog.findViewById(R.id.tvDialogAddGoods));
        }
        return dialog;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity() takes the intent off the shadow's queue, so successive calls
        // move on screen by screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void productPageShowsTheProductItsCommentsAndTheCartCountAndOpensAllCommentsAndPictures() {
        registerAndLogin("13900000101");
        // A paid, shipped, received and commented order, with one picture served by the test
        // server, gives the page exactly one comment to count.
        commentOn("302", "P302", "肉质很好", "http://127.0.0.1:" + server.port() + "/img/P302.png");
        CommodityDetailActivity page = open("302", "P302");
        waitFor(() -> text(page, R.id.m_evaluation_num_tv).equals("宝贝评价(1)"));
        assertEquals("澳洲牛腱子", text(page, R.id.m_commodity_name_tv));
        assertEquals("69.00", text(page, R.id.m_price_tv));
        assertTrue(text(page, R.id.m_sale_num_tv).startsWith("月销"));
        assertTrue(text(page, R.id.m_detail_tv).contains("澳洲牛腱子"));

        tap(page.findViewById(R.id.m_more_tv));
        AllEvaluationActivity all = next(page, AllEvaluationActivity.class);
        RecyclerView comments = all.findViewById(R.id.rvEvaluation);
        // Both counts are waited on because getChildAt(0) needs the row laid out, not merely
        // present in the adapter.
        waitFor(() -> comments.getAdapter().getItemCount() == 1 && comments.getChildCount() == 1);
        GridView pictures = comments.getChildAt(0).findViewById(R.id.gvEvaluationPic);
        pictures.performItemClick(null, 0, 0);
        ImageActivity image = next(all, ImageActivity.class);
        // The single picture, opened at index 0, reads as 1/1.
        assertEquals("1/1", text(image, R.id.tvImageNum));
    }

    @Test
    public void addingToTheCartFillsTheCartTabAndTheBottomBarLeadsToItsTabs() {
        registerAndLogin("13900000102");
        // MainActivity is built first so that its ViewPager exists when the detail page's buttons
        // send the member back to a tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager tabs = main.get().findViewById(R.id.viewPager);
        CommodityDetailActivity page = open("102", "P102");

        Dialog dialog = chooseSpec(page, R.id.m_add_shopping_car_tv, 1, 2);
        tap(dialog.findViewById(R.id.tvDialogNonLive));
        tap(dialog.findViewById(R.id.tvDialogCommit));
        waitFor(() -> !dialog.isShowing());
        // The cart button moves MainActivity to tab 2 and finishes the detail page.
        tap(page.findViewById(R.id.m_shopping_car_tv));
        waitFor(() -> tabs.getCurrentItem() == 2);
        assertTrue(page.isFinishing());
        // Pausing and resuming MainActivity lets the cart tab show the line just added.
        main.pause().resume();
        RecyclerView cart = main.get().findViewById(R.id.rvShoppingCar);
        waitFor(() -> cart.getAdapter().getItemCount() == 1 && cart.getChildCount() == 1);
        assertEquals("鲜活草鱼", text(cart.getChildAt(0), R.id.tvCommodityName));
        assertEquals("2", text(cart.getChildAt(0), R.id.tvGoodsCount));
        // The cart line keeps the picked second spec: two pieces at 33.90 each.
        assertEquals("￥33.90", text(cart.getChildAt(0), R.id.tvUnitPrice));

        CommodityDetailActivity again = open("102", "P102");
        // A fresh page of the same product shows the member's cart count, here the 2 pieces just
        // added.
        waitFor(() -> text(again, R.id.m_shopping_car_num_tv).equals("2"));
        tap(again.findViewById(R.id.tvHome));
        waitFor(() -> tabs.getCurrentItem() == 0);
    }

    @Test
    public void buyingNowConfirmsWithThePickedAddressAndRemarkThenOpensPayment() {
        registerAndLogin("13900000103");
        // Two addresses give the picker a second one to switch to.
        addAddress("张三");
        addAddress("王五");
        CommodityDetailActivity page = open("204", "P204");
        tap(chooseSpec(page, R.id.m_purchase_tv, 1, 2).findViewById(R.id.tvDialogCommit));
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        // 139.80 is two pieces of the second spec at 69.90 each; the default receiver loads
        // separately, so both values are waited on.
        waitFor(() -> text(confirm, R.id.tvTotalPrice).equals("139.80") && text(confirm, R.id.m_receiver_name_tv).length() > 0);
        // The test does not assume which address is the default; the later assertion expects
        // whichever one this is not.
        String first = text(confirm, R.id.m_receiver_name_tv);

        tap(confirm.findViewById(R.id.m_address_info_rl));
        // The address row is started for a result, and the picker is built from that request's
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        ActivityController<ReceiveAddressActivity> picker = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup();
        RecyclerView addresses = picker.get().findViewById(R.id.m_address_rv);
        waitFor(() -> addresses.getAdapter().getItemCount() == 2);
        // A holder for position 1 is created and bound by hand, so the tap reaches the second
        // address without waiting for layout.
        RecyclerView.ViewHolder row = addresses.getAdapter().createViewHolder(addresses, 0);
        addresses.getAdapter().bindViewHolder(row, 1);
        tap(row.itemView);
        ShadowActivity picked = shadowOf(picker.get());
        // The picker's result code and intent are delivered back to the confirm screen as its
        // activity result.
        shadowOf(confirm).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        assertEquals(first.equals("张三") ? "王五" : "张三", text(confirm, R.id.m_receiver_name_tv));

        ((EditText) confirm.findViewById(R.id.etRemark)).setText("请尽快发货");
        tap(confirm.findViewById(R.id.tvPay));
        // Paying opens PayOrderActivity with the remark, the total, the second spec's code and the
        // piece count, and it closes the confirm screen.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("请尽快发货", pay.getStringExtra("remark"));
        assertEquals("139.80", pay.getStringExtra("realPrice"));
        assertEquals("P204-2", pay.getStringExtra("productSpecCode"));
        assertEquals("2", pay.getStringExtra("num"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void orderingWeighedGoodsPlacesAnUnpaidOrderAndOpensMyOrdersOnce() {
        registerAndLogin("13900000104");
        addAddress("张三");
        Robolectric.buildActivity(MainActivity.class).setup();
        CommodityDetailActivity page = open("106", "P106");
        // First spec, three pieces. For this product tvPay shows 立即下单 and, once tapped, closes
        // both screens instead of opening payment.
        tap(chooseSpec(page, R.id.m_purchase_tv, 0, 3).findViewById(R.id.tvDialogCommit));
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        waitFor(() -> text(confirm, R.id.tvPay).equals("立即下单") && text(confirm, R.id.m_receiver_name_tv).length() > 0);
        ((EditText) confirm.findViewById(R.id.etRemark)).setText("切成小块");
        tap(confirm.findViewById(R.id.tvPay));
        waitFor(() -> confirm.isFinishing() && page.isFinishing());
        // Idles the main looper so anything posted while the two screens finished has run before
        // the started activities are counted.
        shadowOf(getMainLooper()).idle();

        int myOrders = 0;
        // Drains every activity started through the application and counts those that open
        // MineOrderActivity; the count must be exactly one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            myOrders += i.getComponent() != null && MineOrderActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, myOrders);
        // The order is unpaid (status 0) and keeps the remark, the three pieces and the first
        // spec's code.
        List<Data> unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals("切成小块", unpaid.get(0).remark);
        assertEquals("3", unpaid.get(0).totalNum);
        assertEquals("P106-1", unpaid.get(0).orderDetails.get(0).productSpecCode);
    }

    @Test
    public void buyingOrPayingWithoutTheProductDetailDoesNothing() {
        registerAndLogin("13900007101");
        addAddress("张三");
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("productId", "0").putExtra("productCode", "P0"); // taken off sale: its detail is refused
        CommodityDetailActivity page = Robolectric.buildActivity(CommodityDetailActivity.class, gone).setup().get();
        // Both buttons are tapped while no detail is loaded, and the page must stay open.
        tap(page.findViewById(R.id.m_purchase_tv));
        tap(page.findViewById(R.id.m_add_shopping_car_tv));
        assertFalse(page.isFinishing());

        Intent confirmGone = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("id", "0").putExtra("count", "1").putExtra("productSpecCode", "P302-1");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmGone).setup().get();
        // The default address is waited for so that, when tvPay is tapped, only the product detail
        // is missing.
        waitFor(() -> text(confirm, R.id.m_receiver_name_tv).equals("张三"));
        tap(confirm.findViewById(R.id.tvPay));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
    }
}
