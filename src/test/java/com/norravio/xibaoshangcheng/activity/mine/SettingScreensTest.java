/*
 * Checks the settings screen's version label and the screens its rows open, then logging out,
 * sending feedback and loading the about-us text. next idles the main looper before it reads the
 * intent the last tap started, so any click work posted to the looper has already run.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.login.ForgetPasswordActivity;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingScreensTest extends AppTest {

    private static String next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity hands out each started intent once, so every call sees the screen
        // opened by the tap just before it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V 1.0.0", ((TextView) activity.findViewById(R.id.m_version_code_tv)).getText().toString());

        activity.findViewById(R.id.m_change_password_rl).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), next(activity));
        activity.findViewById(R.id.m_fed_back_rl).performClick();
        assertEquals(FedBackActivity.class.getName(), next(activity));
        activity.findViewById(R.id.m_about_us_rl).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(activity));
    }

    @Test
    public void logoutForgetsTheMemberAndOpensLogin() {
        registerAndLogin("13900000901");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.m_commit_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logout asks first, and only the dialog's positive button carries it out.
        dialog.findViewById(R.id.dialog_positive_tv).performClick();

        assertEquals("com.norravio.xibaoshangcheng.activity.login.LoginActivity", next(activity));
        // The member stored under "userInfo" must be gone, so the null default comes back.
        assertNull(SPUtils.get(activity, "userInfo", null));
    }

    @Test
    public void feedbackReachesTheServer() {
        registerAndLogin("13900000902");
        FedBackActivity activity = Robolectric.buildActivity(FedBackActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.m_content_et)).setText("希望多上些水果");
        // The screen finishes only once the server's reply arrives, so waitFor polls for that.
        activity.findViewById(R.id.m_commit_tv).performClick();

        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheServersText() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.m_about_us_tv);

        // The text comes from the server after setup, so the test waits until it is non-empty
        // before checking its opening phrase.
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().contains("喜宝商城是一家"));
    }
}
