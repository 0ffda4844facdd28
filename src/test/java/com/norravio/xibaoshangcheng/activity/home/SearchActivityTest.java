/*
 * Exercises the search screen against the test server. The first test opens it from the main
 * screen's search bar and checks the empty-keyword toast. It then runs two searches, reuses and
 * clears the recorded history, and opens a product from the results. The second test points the
 * network layer at a closed local port so a refresh fails, checks that the spinner stops and the
 * old rows are gone, then restores the address. The search field is shared by the helpers find,
 * results, history and keyword, so each test assigns it before calling them.
 */
package com.norravio.xibaoshangcheng.activity.home;

import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Search, opened from the home tab's search bar, against the shop server replacement. */
public class SearchActivityTest extends AppTest {

    /**
     * Assigned by each test before the helpers run; the helpers read it without any null check.
     */
    private SearchActivity search;

    @Test
    public void searchesByKeywordKeepsHistoryAndClearsIt() {
        registerAndLogin("13830000001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        // Under Robolectric the click only records the start intent, so the test checks its target
        // and builds SearchActivity from that same intent.
        main.findViewById(R.id.llRoot).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        search.mSearchTv.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        find("鲜");
        // The test expects 9 rows for 鲜 and later 6 for 鱼 from the server's product data;
        // results() polls the adapter until the list is refilled.
        waitFor(() -> results() == 9);
        assertEquals(View.GONE, search.mHistorySearchLl.getVisibility());
        // autoLoadMore returns false when the layout will not start a load, which the test expects
        // after this first result set.
        assertFalse(search.refreshLayout.autoLoadMore());
        find("鱼");
        waitFor(() -> results() == 6);

        // Emptying the field brings back the history panel with both keywords, newest first:
        // position 0 is 鱼 and position 1 is 鲜.
        search.mSearchEt.setText("");
        waitFor(() -> history() == 2);
        assertEquals(View.VISIBLE, search.mHistorySearchLl.getVisibility());
        assertEquals("鱼", keyword(0));
        // Clicking history item 1 puts 鲜 back in the field and searches again, so the list returns
        // to 9 rows.
        search.mHistorySearchGv.performItemClick(null, 1, 1);
        waitFor(() -> results() == 9);
        assertEquals("鲜", search.mSearchEt.getText().toString());

        // The cancel icon asks for confirmation in a dialog, and its positive button clears the
        // whole history.
        search.mCancelIv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_positive_tv).performClick();
        waitFor(() -> history() == 0);

        // The list still holds the 鲜 results; the first row's intent must carry product 101 with
        // code P101.
        row(search.mSearchResultRv, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("productId"));
        assertEquals("P101", detail.getStringExtra("productCode"));
        // MainActivity is taken through the rest of its lifecycle so it ends within this test.
        app.pause().stop().destroy();
    }

    @Test
    public void failedRefreshStopsSpinningAndLeavesNoStaleRows() throws IOException {
        registerAndLogin("13830000002");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        find("鲜");
        settle(() -> results() == 9 && search.mSearchResultRv.getChildCount() > 0);
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            Global.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        // The test re-runs init after each change of BASE_URL so that later requests use the new
        // address.
        NetWorkManager.getInstance().init();
        try {
            search.refreshLayout.autoRefresh();
            // The state must leave None at once, which shows the refresh really started before the
            // test waits for it to end.
            assertNotEquals(RefreshState.None, search.refreshLayout.getState());
            settle(() -> search.refreshLayout.getState() == RefreshState.None);
            assertEquals(0, search.mSearchResultRv.getChildCount());
        } finally {
            // Restoring the test server's address in finally keeps a failed assertion from leaving
            // later tests aimed at the dead port.
            Global.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
            NetWorkManager.getInstance().init();
        }
    }

    /**
     * Each poll advances the main looper clock by 100 ms before testing the condition, so delayed
     * work such as the layout's finishing animation can complete.
     */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private void find(String keyword) {
        // Idling first lets work posted by an earlier step run before the new keyword is typed and
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        search.mSearchEt.setText(keyword);
        search.mSearchTv.performClick();
    }

    private int results() {
        return search.mSearchResultRv.getAdapter().getItemCount();
    }

    private int history() {
        return search.mHistorySearchGv.getAdapter().getCount();
    }

    private String keyword(int position) {
        return ((Data) search.mHistorySearchGv.getAdapter().getItem(position)).keyWord;
    }
}
