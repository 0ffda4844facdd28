/*
 * Checks two behaviours of BaseActivity through a minimal subclass: the expired-login tip and the
 * update offer from UpdateAppManager. The first test expects repeated tips for the same expired
 * token to show one toast and start LoginActivity once, clearing the stored member and
 * Global.token, and expects a new token to be told again. The second serves fixed version answers
 * from FixedServer and expects a dialog only for the newer version.
 */
package com.norravio.xibaoshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.SPUtils;
import com.norravio.xibaoshangcheng.utils.UpdateAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A plain screen on the shared title bar. */
    public static class PlainActivity extends BaseActivity {
        @Override
        public int setLayout() {
            return R.layout.layout_title_bar;
        }

        /**
         * Gives the screen something to show; this relies on the title bar layout holding
         * m_title_tv.
         */
        @Override
        protected void initView() {
            ((TextView) findViewById(R.id.m_title_tv)).setText("测试");
        }
    }

    @Test
    public void expiredLoginIsToldOnceAndLeadsToLogin() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // A stored member and a token give showTip something to clear, which the asserts below
        // check.
        SPUtils.put(activity, "userInfo", new Data());
        Global.token = "T1";

        // Called twice with the same token: the asserts expect one toast and one LoginActivity
        // start, so the second call must do nothing.
        activity.showTip();
        activity.showTip();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.norravio.xibaoshangcheng.activity.login.LoginActivity", login.getComponent().getClassName());
        // No second LoginActivity start may be queued behind the first.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertNull(SPUtils.get(activity, "userInfo", null));
        assertNull(Global.token);

        // A fresh token makes the tip possible again, so this call shows a second toast.
        Global.token = "T2";
        activity.showTip();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion() throws Exception {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // Building a FixedServer already points Global.BASE_URL at it and re-initialises the
        // network manager, so UpdateAppManager's request lands here.
        FixedServer server = new FixedServer();
        try {
            // With the manager built with 1, a served versionName of 0.9.9 must raise no dialog,
            // while 1.0.10 below must raise one.
            server.bodies.put("requestVersion", "{\"code\":\"200\",\"data\":{\"versionName\":\"0.9.9\",\"message\":\"-\"}}");
            new UpdateAppManager(activity, 1).getUpdateMsg();
            // the manager logs each answer it has weighed
            Answer.waitFor(() -> ShadowLog.getLogsForTag("UpdateAppManager").size() == 1);
            // The log count shows the answer has been weighed, which is what makes the lack of a
            // dialog meaningful.
            assertNull(ShadowDialog.getLatestDialog());

            server.bodies.put("requestVersion", "{\"code\":\"200\",\"data\":{\"versionName\":\"1.0.10\",\"message\":\"修复问题\"}}");
            new UpdateAppManager(activity, 1).getUpdateMsg();
            Answer.waitFor(() -> ShadowLog.getLogsForTag("UpdateAppManager").size() == 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The title is built from the served versionName with a V in front.
            assertEquals("发现新版本 V1.0.10", ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());
            // The negative button is expected to dismiss the dialog.
            dialog.findViewById(R.id.dialog_negative_tv).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            server.stop();
        }
    }
}
