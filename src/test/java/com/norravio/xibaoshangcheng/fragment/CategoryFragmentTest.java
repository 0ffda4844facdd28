/*
 * Walks the category tab: the first- and second-level category lists, price and sales sorting with
 * their arrow pictures, opening a product, and clearing rows after a failed request. The helpers
 * read the commodity adapter's count and bind fresh rows through HomeFragmentTest's row and text.
 * The test stores the fragment in a field that all the helpers read.
 */
package com.norravio.xibaoshangcheng.fragment;

import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.fragment;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.row;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The category tab in MainActivity against the shop server replacement. */
public class CategoryFragmentTest extends AppTest {

    /**
     * Colour at pixel (0, 0) of a sort arrow's picture when that direction is the chosen one.
     * NORMAL is the colour of the other arrow.
     */
    private static final int CHECKED = 0xFFE8380D;
    private static final int NORMAL = 0xFF999999;
    /**
     * Set at the start of each test; products, product and background all read it.
     */
    private CategoryFragment category;

    @Test
    public void listsSubcategoriesMarksTheChosenOneAndSortsItsProducts() {
        registerAndLogin("13820000001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        category = fragment(main, CategoryFragment.class);
        // The tab loads its products by itself when MainActivity is set up, before the tab is
        // shown.
        waitFor(() -> products() == 3);
        main.findViewById(R.id.m_category_ll).performClick();
        // Tapping the tab reloads it: the list is emptied first and then filled again, so both
        // waits are needed in this order.
        waitFor(() -> products() == 0);
        waitFor(() -> products() == 3);
        assertEquals(6, category.rvFirstCategory.getAdapter().getItemCount());
        assertEquals("肉禽蛋品", text(row(category.rvFirstCategory, 2), R.id.tvCategoryName));

        row(category.rvFirstCategory, 2).performClick();
        waitFor(() -> products() == 2 && "黑猪五花肉".equals(product(0)));
        row(category.rvSecondCategory, 1).performClick();
        waitFor(() -> products() == 2 && "散养土鸡蛋".equals(product(0)));
        // Row 1, just tapped, is marked by its background, while row 0 stays plain white.
        assertEquals(0xFFFFFFFF, background(0));
        assertEquals(0xFFF7F6F9, background(1));

        category.tvPriceSort.performClick();
        waitFor(() -> products() == 2 && "散养土鸡蛋".equals(product(0)));
        // The first tap sorts by ascending price: the egg stays first and only the ascending arrow
        // is lit.
        waitFor(() -> pixel(category.ivPriceAsc) == CHECKED && pixel(category.ivPriceDesc) == NORMAL);
        category.tvPriceSort.performClick();
        waitFor(() -> products() == 2 && "三黄鸡".equals(product(0)));
        // A second tap on price flips to descending order and swaps the arrow colours.
        waitFor(() -> pixel(category.ivPriceAsc) == NORMAL && pixel(category.ivPriceDesc) == CHECKED);
        category.tvSalesSort.performClick();
        waitFor(() -> products() == 2 && "散养土鸡蛋".equals(product(0)));

        row(category.rvCommodity, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("304", detail.getStringExtra("productId"));
        assertEquals("P304", detail.getStringExtra("productCode"));
        // Destroyed so that its fragments stop reacting before the next test starts.
        app.pause().stop().destroy();
    }

    @Test
    public void productsClearedForAFailedRequestLeaveNoRowsOnScreen() throws IOException {
        registerAndLogin("13820000002");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        category = fragment(app.get(), CategoryFragment.class);
        waitFor(() -> products() == 3 && category.rvCommodity.getChildCount() > 0);
        // offline points requests at a closed port. online in finally restores the server even if
        // the wait fails, which later tests rely on.
        HomeFragmentTest.offline();
        try {
            category.tvSalesSort.performClick();
            // Checks the children on screen, not the adapter count, so rows the adapter drops must
            // also leave the RecyclerView.
            waitFor(() -> category.rvCommodity.getChildCount() == 0);
        } finally {
            HomeFragmentTest.online();
        }
        app.pause().stop().destroy();
    }

    /** The colour of the arrow's placeholder picture, once Glide has put it in. */
    private static int pixel(ImageView arrow) {
        Drawable picture = arrow.getDrawable();
        // A missing or non-bitmap picture gives 0, which matches neither colour, so the waits keep
        // polling.
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(0, 0) : 0;
    }

    private int products() {
        return category.rvCommodity.getAdapter().getItemCount();
    }

    private String product(int position) {
        return text(row(category.rvCommodity, position), R.id.tvCommodityName);
    }

    private int background(int position) {
        // Fails with a ClassCastException if the name cell's background is not a plain colour.
        return ((ColorDrawable) row(category.rvSecondCategory, position).findViewById(R.id.tvCategoryName).getBackground()).getColor();
    }
}
