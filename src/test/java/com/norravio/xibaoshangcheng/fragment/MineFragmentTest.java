/*
 * Tests the Mine tab against the shop server: the profile and order badges, the order list they
 * open, and profile replies that carry no data or arrive after the screen closes. It also covers
 * changing the head picture and name, addresses, the service phone dialog and clearing the cache.
 * openMineTab switches MainActivity to the tab, waits until the tab's view exists and drains the
 * intents started so far, so each later getNextStartedActivity sees only what the test taps.
 * Orders are set up with MineOrderActivityTest's helpers, and FixedServer gives canned replies by
 * request name.
 */
package com.norravio.xibaoshangcheng.fragment;

import static com.norravio.xibaoshangcheng.activity.mine.EvaluationActivityTest.pickedPicture;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.call;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.click;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.placeOrder;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.row;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.shippedOrder;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.waitRows;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.landReplies;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.online;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.FixedServer;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.activity.mine.MineOrderActivity;
import com.norravio.xibaoshangcheng.activity.mine.MyInformationActivity;
import com.norravio.xibaoshangcheng.activity.mine.ReceiveAddressActivity;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The Mine tab: profile, order counts and the menu rows it opens. */
public class MineFragmentTest extends AppTest {

    private static MineFragment openMineTab(MainActivity main) {
        click(main.findViewById(R.id.m_mine_ll));
        // A one-cell array lets the lambda below hand back the fragment it finds.
        MineFragment[] mine = new MineFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragment counts only once its view exists, because the test reads its
                // widgets next.
                if (f instanceof MineFragment && f.getView() != null) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null;
        });
        // what the tabs started on the way (the permission request) is not looked at here
        Intent started;
        // getNextStartedActivity returns null once the queue is empty, which ends the loop.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null);
        return mine[0];
    }

    private static String badge(GridView tiles, int tile) {
        View badge = tiles.getChildAt(tile).findViewById(R.id.tvCount);
        // Reads the badge of an on-screen tile; a hidden badge reads as "".
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void profileAndOrderCountsAndTheirTabs() {
        Data member = registerAndLogin("13911110006");
        // Two placed orders and one shipped order give the first tile 2 and the third tile 1, and
        // the second tile shows no badge.
        placeOrder("201");
        placeOrder("202");
        shippedOrder("204", "SF1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        waitFor(() -> mine.tvPhone.getText().toString().equals("手机号：13911110006"));
        assertEquals(member.memberName, mine.tvName.getText().toString());
        GridView tiles = mine.gvMineOrder;
        // Badges appear only after the counts reply, so the wait covers both the tiles and the
        // first count.
        waitFor(() -> tiles.getChildCount() == 4 && badge(tiles, 0).equals("2"));
        assertEquals("", badge(tiles, 1));
        assertEquals("1", badge(tiles, 2));

        tiles.performItemClick(null, 2, 2);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), tab.getComponent().getClassName());
        // Tile 2 opens the order list at index 3, and more below opens it at index 0.
        assertEquals(3, tab.getIntExtra("index", -1));
        click(mine.tvMore);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void profileWithNoBodyOrAfterTheScreenClosedChangesNothing() throws IOException {
        Data member = registerAndLogin("13911110009");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = openMineTab(controller.get());
        waitFor(() -> mine.tvPhone.getText().toString().equals("手机号：13911110009"));
        FixedServer empty = new FixedServer();
        try {
            // Both requests are answered with code 200 and a null data.
            empty.bodies.put("requestUserInfo", "{\"code\":\"200\",\"message\":\"success\",\"data\":null}");
            empty.bodies.put("requestOrderStatusCount", "{\"code\":\"200\",\"message\":\"success\",\"data\":null}");
            // requestUserInfo is called directly with its tag, so the replies land while
            // landReplies is watching for Rx errors.
            landReplies(() -> mine.requestUserInfo("Request_User_Info"));
        } finally {
            empty.stop();
            // online in finally points the app back at the shop server.
            online();
        }
        assertEquals(member.memberName, mine.tvName.getText().toString());
        // Neither the name on screen nor the stored member changes after an empty reply.
        assertEquals(member.phone, ((Data) SPUtils.get(controller.get(), "userInfo", null)).phone);

        controller.pause().stop().destroy();
        // Once the screen is destroyed, the tab must take the same request without any error.
        landReplies(() -> mine.requestUserInfo("Request_User_Info"));
    }

    @Test
    public void changeHeadPictureAndNameShownOnTheTab() throws Exception {
        registerAndLogin("13911110007");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = openMineTab(controller.get());
        click(mine.getView().findViewById(R.id.llUserInfo));
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        click(info.findViewById(R.id.rlChangeHead));
        // The picker's intent is answered with pickedPicture's result, and an upload dialog shows
        // until the server replies.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, pickedPicture());
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        ((TextView) info.findViewById(R.id.etName)).setText("小喜");
        click(info.findViewById(R.id.tvSubmit));
        waitFor(info::isFinishing);

        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        // Asks the server directly, so the check does not depend on the screen: the stored logo
        // now points at an uploaded file.
        assertTrue(call(NetWorkManager.getRequest().requestUserInfo(p)).memberLogo.contains("upload/"));
        // Pausing and resuming gives the tab its resume, and the new name is expected only after
        // that.
        controller.pause().resume();
        waitFor(() -> mine.tvName.getText().toString().equals("小喜"));
    }

    @Test
    public void addressesServicePhoneAndClearingTheCache() throws Exception {
        registerAndLogin("13911110008");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        click(mine.rlAddressManage);
        Intent manage = shadowOf(main).getNextStartedActivity();
        // With from set to "1", tapping an address does not close the screen.
        assertEquals("1", manage.getStringExtra("from"));
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, manage).setup().get();
        click(addresses.findViewById(R.id.m_right_tv));
        ((TextView) addresses.findViewById(R.id.m_name_et)).setText("王五");
        ((TextView) addresses.findViewById(R.id.m_phone_et)).setText("13900000001");
        ((TextView) addresses.findViewById(R.id.m_location_et)).setText("情侣路3号");
        click(addresses.findViewById(R.id.m_save_tv));
        RecyclerView rows = addresses.findViewById(R.id.m_address_rv);
        // Saving adds the address, and waitRows waits until the list shows one row.
        waitRows(rows, 1);
        click(row(rows, 0));
        assertFalse(addresses.isFinishing());

        click(mine.rlConnectUs);
        // The phone number shows only once the dialog's view holds it, so the test waits for that.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvServicePhone) != null);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("400-820-1688", ((TextView) call.findViewById(R.id.tvServicePhone)).getText().toString());
        click(call.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same number on the clipboard.
        assertEquals("400-820-1688", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File cached = new File(main.getCacheDir(), "old.tmp");
        // A file placed in the cache folder must be gone after the clear is confirmed.
        assertTrue(cached.createNewFile());
        click(mine.rlClearCache);
        // Clearing asks first, and only the positive button clears the cache.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_tv));
        assertFalse(cached.exists());
        assertEquals("清除缓存完成", ShadowToast.getTextOfLatestToast());
    }
}
