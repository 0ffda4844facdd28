/*
 * Drives the real login and main screens against AppTest's shop server, creating each member
 * through registerAndLogin with its own phone number. Helpers from LoginActivityTest launch the
 * app, click, log in and take the next started activity, and shows searches a view tree for text.
 * Because of this, most checks wait until a page shows an expected string. The tests cover
 * switching tabs, starting with a stored member, the agreement page, logout, a profile answer that
 * lands after logout, and an expired token giving one tip and one login screen.
 */
package com.norravio.xibaoshangcheng.activity;

import static com.norravio.xibaoshangcheng.activity.login.LoginActivityTest.click;
import static com.norravio.xibaoshangcheng.activity.login.LoginActivityTest.launch;
import static com.norravio.xibaoshangcheng.activity.login.LoginActivityTest.logIn;
import static com.norravio.xibaoshangcheng.activity.login.LoginActivityTest.next;
import static com.norravio.xibaoshangcheng.fragment.HomeFragmentTest.landReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.login.LoginActivity;
import com.norravio.xibaoshangcheng.activity.login.ProtocolActivity;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the four tabs, logout and an expired login, through the real screens. */
public class MainActivityTest extends AppTest {

    /**
     * Depth-first search for a TextView whose text contains the string. A view that is neither a
     * TextView nor a ViewGroup counts as not showing it, and a null view fails both instanceof
     * checks and gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The app starts with the member stored by registerAndLogin: login hands on to the tabs. */
    private MainActivity start() throws Exception {
        // With a member stored, the launched login screen is expected to finish at once and hand
        // on to MainActivity.
        Activity login = launch();
        assertTrue(login.isFinishing());
        return next(login, MainActivity.class);
    }

    @Test
    public void logInAndOpenEachTab() throws Exception {
        registerAndLogin("13800000031");
        // Clears what registerAndLogin stored, so the login screen launched next is expected to
        // stay open and the login goes through its form.
        ConstantUtil.goLoginAndClearUserInfo(RuntimeEnvironment.getApplication());
        Activity login = launch();
        logIn(login, "13800000031", "123456");
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // Tab button i must select ViewPager page i. Each string is what that page is expected to
        // show from the server's data; the last ends in this phone's last four digits.
        int[] tabs = {R.id.m_home_ll, R.id.m_category_ll, R.id.m_shopping_car_ll, R.id.m_mine_ll};
        String[] shown = {"鲜活鲈鱼", "鲜活水产", "购物车", "喜宝用户0031"};
        for (int i = 0; i < 4; i++) {
            click(main, tabs[i]);
            assertEquals(i, main.viewPager.getCurrentItem());
            // Each tab's fragment view is taken once, and waitFor polls it until the expected text
            // arrives from the server.
            View page = main.mFragments.get(i).getView();
            String text = shown[i];
            waitFor(() -> shows(page, text));
        }
    }

    @Test
    public void storedMemberStartsOnTheTabs() throws Exception {
        Data member = registerAndLogin("13800000032");
        // Nulling Global before onCreate makes the next asserts prove that the member came back
        // from storage, not from registerAndLogin's own writes.
        Global.token = Global.phone = Global.memberCode = Global.memberName = Global.memberLogo = null;
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(member.memberCode, Global.memberCode);
        assertEquals(member.token, Global.token);
        MainActivity main = start();
        click(main, R.id.m_mine_ll);
        // The mine tab is expected to show this member's phone.
        waitFor(() -> shows(main.mFragments.get(3).getView(), "13800000032"));
    }

    @Test
    public void agreementFromMineTab() throws Exception {
        registerAndLogin("13800000033");
        MainActivity main = start();
        click(main, R.id.m_mine_ll);
        click(main, R.id.m_agreement_tv);
        ProtocolActivity p = next(main, ProtocolActivity.class);
        // The agreement text may load after the screen opens, so the test waits for it.
        waitFor(() -> shows(p.findViewById(R.id.m_protocol_tv), "喜宝商城用户协议"));
    }

    @Test
    public void logoutClearsTheMember() throws Exception {
        registerAndLogin("13800000034");
        MainActivity main = start();
        click(main, R.id.m_mine_ll);
        click(main, R.id.rlQuitLogin);
        // Confirms logout in the dialog that the quit row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_tv).performClick();
        assertNull(SPUtils.get(main, "userInfo", null));
        assertNull(Global.token);
        // After logout the login screen opens and stays open, and a fresh launch also stays on
        // login because nothing is stored.
        assertFalse(next(main, LoginActivity.class).isFinishing());
        assertFalse(launch().isFinishing());
    }

    @Test
    public void aProfileAnswerLandingAfterLogoutStoresNothing() throws Exception {
        registerAndLogin("13800000036");
        MainActivity main = start();
        click(main, R.id.m_mine_ll);
        // The profile the tab asked for is still on its way when the member logs out.
        main.findViewById(R.id.rlQuitLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_tv).performClick();
        // landReplies comes from HomeFragmentTest, and here it runs with an empty action. The
        // asserts then expect that the late profile answer stored no member and that the next
        // launch stays on login.
        landReplies(() -> { });
        assertNull(SPUtils.get(main, "userInfo", null));
        assertFalse(launch().isFinishing());
    }

    @Test
    public void expiredLoginTipsOnceAndOpensLogin() throws Exception {
        registerAndLogin("13800000035");
        // The token registerAndLogin just got is now treated as expired by the server, so the
        // requests the main screen sends on start come back expired.
        server.expireTokens();
        MainActivity main = start();
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Waits one more second, so any later expiry answer would have shown a second toast before
        // the count is checked.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, ShadowToast.shownToastCount());
        int logins = 0;
        // Drains every activity start queued on MainActivity and counts those for LoginActivity;
        // exactly one must be queued, and the screen built from it must stay open.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                logins++;
                assertFalse(Robolectric.buildActivity(LoginActivity.class, i).setup().get().isFinishing());
            }
        }
        assertEquals(1, logins);
    }
}
