/*
 * Drives the agreement screen with a title extra and checks where its accept button leads. A
 * partner title starts BecomePartnerActivity, an order title returns result code 1000, and both
 * finish the screen. The open helper waits until the agreement text has loaded and contains the
 * title before any click happens. A third test logs a member in, fills the partner application
 * form, and waits for the screen to close with its confirmation toast.
 */
package com.norravio.xibaoshangcheng.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AgreementScreensTest extends AppTest {

    /** Clicks, then lets the click guard (one click per main-loop turn) open again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PartnerAgreementActivity open(String title) {
        Intent intent = new Intent().putExtra("title", title);
        PartnerAgreementActivity activity = Robolectric.buildActivity(PartnerAgreementActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.m_partnerAgreement_tv);
        // The agreement text is filled asynchronously, so the helper polls until it is non-empty
        // before checking that the title appears in it.
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().contains(title));
        return activity;
    }

    @Test
    public void partnerAgreementLeadsToTheApplication() {
        // The title alone decides what the accept button does; this one leads on to the
        // application screen.
        PartnerAgreementActivity activity = open("合伙人协议");

        click(activity, R.id.m_agreement_tv);

        assertEquals(BecomePartnerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderAgreementIsAcceptedWithItsResultCode() {
        // With this title the same button sets a result and closes instead of starting another
        // screen.
        PartnerAgreementActivity activity = open("订单协议");

        click(activity, R.id.m_agreement_tv);

        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void partnerApplicationReachesTheServer() {
        registerAndLogin("13900000903");
        BecomePartnerActivity activity = Robolectric.buildActivity(BecomePartnerActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.m_name_et)).setText("王小宝");
        ((EditText) activity.findViewById(R.id.m_phone_et)).setText("13900000903");
        click(activity, R.id.m_commit_tv);

        // Submission goes to the server, so the screen finishing is the sign that its reply
        // arrived and the toast can be read.
        waitFor(activity::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
    }
}
