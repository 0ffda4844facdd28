/*
 * Drives the store-grouped cart adapter with no screen. It builds rows in memory, creates one
 * holder per view type, and binds each holder to one position after another, as a RecyclerView
 * does when it reuses rows. Store rows have type "0". Goods rows have type "1" and carry their
 * products nested inside them.
 */
package com.norravio.xibaoshangcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.ShoppingCarNewAdapter;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store-grouped cart list (no screen hosts it yet), its rows bound as a RecyclerView reuses them. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarNewAdapterTest {

    /**
     * The name goes into both merchantName and productName, so the text check finds it whether the
     * row shows as a store or as a product. With no products given, products is an empty list, not
     * null.
     */
    private static Data row(String type, String status, String name, Data... products) {
        Data d = new Data();
        d.type = type;
        d.status = status;
        d.merchantName = name;
        d.productName = name;
        d.num = "1";
        d.products = Arrays.asList(products);
        return d;
    }

    private static boolean shows(View row, String text) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void reusedRowsShowEveryProductAndReportOnlyTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ShoppingCarNewAdapter adapter = new ShoppingCarNewAdapter(activity);
        adapter.setItems(Arrays.asList(row("0", "1", "鲜海店"), row("0", "0", "果蔬店"),
                row("1", null, null, row("1", "1", "冰鲜大黄鱼"), row("1", "1", "冰鲜带鱼段")),
                row("1", null, null, row("1", "0", "赣南脐橙"))));
        List<String> reported = new ArrayList<>();
        adapter.setOnShoppingCarStoreCheckBoxClickListener((position, isCheck) -> reported.add("store " + position + " " + isCheck));
        adapter.setOnShoppingCarCommodityCheckBoxClickListener((position, isCheck) -> reported.add("goods " + position + " " + isCheck));

        RecyclerView.ViewHolder store = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(store, 0);
        adapter.bindViewHolder(store, 1);
        RecyclerView.ViewHolder goods = adapter.createViewHolder(list, 1);
        // Position 2 holds two products, and position 3 below holds one, so the second bind must
        // drop a line that the first one drew.
        adapter.bindViewHolder(goods, 2);
        assertTrue(shows(goods.itemView, "冰鲜大黄鱼") && shows(goods.itemView, "冰鲜带鱼段"));
        adapter.bindViewHolder(goods, 3);
        assertTrue(shows(goods.itemView, "赣南脐橙") && !shows(goods.itemView, "冰鲜带鱼段"));
        // Binding sets the check boxes from status, so any entry here would be a report that no
        // tap caused.
        assertEquals("[]", reported.toString());

        ((CheckBox) store.itemView.findViewById(R.id.m_goods_cb)).performClick();
        ((CheckBox) goods.itemView.findViewById(R.id.m_choose_goods_cb)).performClick();
        // The holders were last bound to positions 1 and 3, and both of those have status "0". So
        // each click turns its box on and reports the newer position, not the first one bound.
        assertEquals("[store 1 true, goods 3 true]", reported.toString());
    }
}
