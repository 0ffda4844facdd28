/*
 * Checks the home tab: banners, the folding category row, recommended products paged with
 * pull-to-refresh and load-more, reloading on a tap of the home tab, failed requests, and replies
 * dropped after the screen closes. Each test gets a freshly logged-in member and a MainActivity
 * whose first page of ten products has loaded, and closeMain tears it down. The other fragment
 * tests reuse the static helpers. fragment finds a tab, row and text bind and read list rows off
 * screen, and offline and online switch the base URL. landReplies catches errors from late
 * replies, and settle advances the looper's clock while it waits.
 */
package com.norravio.xibaoshangcheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.activity.commodity.CommodityDetailActivity;
import com.norravio.xibaoshangcheng.adapter.CommodityAdapter;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab in MainActivity against the shop server replacement. */
public class HomeFragmentTest extends AppTest {

    /**
     * Counts tests across the class. Each login uses the next number padded to four digits, so the
     * first member is 13810000001.
     */
    private static int members;
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() {
        registerAndLogin("1381000" + String.format("%04d", ++members));
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        home = fragment(main, HomeFragment.class);
        // The first page holds ten products, and the test also waits for categories, so every test
        // starts with both lists filled.
        waitFor(() -> home.rvCommodity.getAdapter().getItemCount() == 10
                && home.rvCategory.getAdapter().getItemCount() > 0);
    }

    /** Ends the screen, so that its fragments leave RxBus before the next test. */
    @After
    public void closeMain() {
        // Some tests destroy the screen themselves, and then it is left as it is.
        if (!main.isDestroyed()) {
            app.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsBannersCategoriesAndRecommendedProductsTenAPage() {
        ViewPager pages = (ViewPager) home.banner.getChildAt(0);
        // The banner's first child is its ViewPager, whose adapter is set once the banner data
        // arrives; there are three pages here.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals(5, home.rvCategory.getAdapter().getItemCount());
        View more = row(home.rvCategory, 4);
        assertEquals("更多", text(more, R.id.tvCategoryName));
        // The fifth cell, 更多, expands the row in place to six categories.
        more.performClick();
        assertEquals(6, home.rvCategory.getAdapter().getItemCount());
        assertEquals("粮油调味", text(row(home.rvCategory, 5), R.id.tvCategoryName));

        home.refreshLayout.autoLoadMore();
        // The second page adds six products, making sixteen. Waiting for the None state lets the
        // footer animation finish.
        settle(() -> home.rvCommodity.getAdapter().getItemCount() == 16
                && home.refreshLayout.getState() == RefreshState.None);
        // After that short page the layout is expected to refuse another load, so autoLoadMore
        // returns false.
        assertFalse(home.refreshLayout.autoLoadMore());
        home.refreshLayout.autoRefresh();
        // A refresh drops the list back to the first page of ten.
        settle(() -> home.rvCommodity.getAdapter().getItemCount() == 10
                && home.refreshLayout.getState() == RefreshState.None);
        assertEquals("鲜活鲈鱼", text(row(home.rvCommodity, 0), R.id.tvCommodityName));

        // A row reused from a weighed product (黑猪五花肉) for a live one (鲜活草鱼) shows both tips.
        RecyclerView.Adapter<RecyclerView.ViewHolder> products = home.rvCommodity.getAdapter();
        RecyclerView.ViewHolder reused = products.createViewHolder(home.rvCommodity, 0);
        // Binding 7 and then 1 onto one holder mimics recycling, so whatever the first product
        // showed must be reset or set again by the second bind.
        products.bindViewHolder(reused, 7);
        products.bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tvTip2).getVisibility());
        // The same row reused for a product with no unit shows none.
        CommodityAdapter unitless = new CommodityAdapter(main);
        unitless.setItems(Collections.singletonList(new Data()));
        // The holder made by home's adapter is a CommodityAdapter.ViewHolder, so another
        // CommodityAdapter can bind it.
        unitless.bindViewHolder((CommodityAdapter.ViewHolder) reused, 0);
        assertEquals("", text(reused.itemView, R.id.tvUnit));
    }

    @Test
    public void tapOnHomeReloadsItsFirstPageAndCategories() {
        home.refreshLayout.autoLoadMore();
        // Loads the second page first, so the reload must visibly shrink the list back to ten.
        settle(() -> home.rvCommodity.getAdapter().getItemCount() == 16
                && home.refreshLayout.getState() == RefreshState.None);
        // renameProduct returns the old name, which finally restores so later tests see the
        // server's own data.
        String old = server.renameProduct("P101", "鲜活鲈鱼（大）");
        try {
            main.findViewById(R.id.m_home_ll).performClick();
            settle(() -> home.rvCommodity.getAdapter().getItemCount() == 10
                    && "鲜活鲈鱼（大）".equals(text(row(home.rvCommodity, 0), R.id.tvCommodityName)));
            // One more 100 ms round lets the category reply land before its count is read.
            settle(() -> true);
            // After the reload the category row is folded again at five cells.
            assertEquals(5, home.rvCategory.getAdapter().getItemCount());
        } finally {
            server.renameProduct("P101", old);
        }
    }

    @Test
    public void failedPagesEndTheirSpinnerAndAreAskedForAgain() throws IOException {
        offline();
        try {
            home.refreshLayout.autoLoadMore();
            // A failed load-more must still end its spinner, or the state would never return to
            // None.
            settle(() -> home.refreshLayout.getState() == RefreshState.None);
            home.refreshLayout.autoRefresh();
            // the cleared rows leave the screen with the list
            settle(() -> home.refreshLayout.getState() == RefreshState.None && home.rvCommodity.getChildCount() == 0);
        } finally {
            // Restores the server even if a wait above fails.
            online();
        }
        home.refreshLayout.autoRefresh();
        settle(() -> home.rvCommodity.getAdapter().getItemCount() == 10 && home.refreshLayout.getState() == RefreshState.None);
        home.refreshLayout.autoLoadMore();
        // Both pages load again after the failure, so failed pages are asked for anew rather than
        // skipped.
        settle(() -> home.rvCommodity.getAdapter().getItemCount() == 16);
    }

    @Test
    public void repliesAfterTheScreenIsClosedAreDropped() {
        // Taken before the destroy, because the adapter is still read after the screen is gone.
        RecyclerView.Adapter<?> products = home.rvCommodity.getAdapter();
        app.pause().stop().destroy();
        // A reply that lands on a destroyed screen must raise no Rx error and must leave the list
        // unchanged.
        landReplies(() -> home.refreshHome("Refresh_Home"));
        assertEquals(10, products.getItemCount());
    }

    @Test
    public void categoryOnHomeOpensTheCategoryTabOnItsSubcategories() {
        CategoryFragment category = fragment(main, CategoryFragment.class);
        waitFor(() -> category.rvCommodity.getAdapter().getItemCount() == 3);
        row(home.rvCategory, 1).performClick();
        // The tap switches MainActivity's pager to the category tab, which loads that category's
        // subcategories and products.
        waitFor(() -> category.rvCommodity.getAdapter().getItemCount() == 3
                && "冰鲜大黄鱼".equals(text(row(category.rvCommodity, 0), R.id.tvCommodityName)));
        assertEquals(2, category.rvSecondCategory.getAdapter().getItemCount());
        assertEquals("海鱼", text(row(category.rvSecondCategory, 0), R.id.tvCategoryName));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("冻品虾仁", text(row(category.rvSecondCategory, 1), R.id.tvCategoryName));
    }

    @Test
    public void productRowOpensItsDetail() {
        row(home.rvCommodity, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("productId"));
        assertEquals("P102", detail.getStringExtra("productCode"));
    }

    public static <T> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the given type, and fails the test when MainActivity holds
        // none.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The list's row at position as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Makes a new holder for the position's view type on each call, so it works for rows that
        // are not on screen. Clicking the returned view runs the listeners that the bind set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        // Throws if the id is missing or does not belong to a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Points the app at a closed port of this machine: every request fails. */
    public static void offline() throws IOException {
        // Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
        // there.
        try (ServerSocket closed = new ServerSocket(0)) {
            Global.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // init runs after BASE_URL is set, and online keeps the same order.
        NetWorkManager.getInstance().init();
    }

    /** Points the app at the shop server replacement again. */
    public static void online() {
        Global.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        NetWorkManager.getInstance().init();
    }

    /**
     * Runs reload and idles the main looper for a while, so that the answers it asks for are
     * handled; fails on an error they raise (on a phone, a crash).
     */
    public static void landReplies(Runnable reload) {
        List<Throwable> errors = new ArrayList<>();
        // RxJava hands any error it cannot deliver to this handler, and collecting them turns what
        // would crash a phone into a test failure.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            reload.run();
            int[] rounds = {0};
            // The condition first becomes true on its 101st check, so waitFor keeps the looper
            // turning for that many rounds.
            waitFor(() -> ++rounds[0] > 100);
        } finally {
            // Passing null puts RxJava back on its default error handling for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Compared as text, so a failure prints the errors that were collected.
        assertEquals("[]", errors.toString());
    }

    /** Lets animations run (the refresh layout's) while waiting. */
    public static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // idleFor also advances the looper's clock, so delayed posts and animations run; a
            // plain idle would leave them waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
