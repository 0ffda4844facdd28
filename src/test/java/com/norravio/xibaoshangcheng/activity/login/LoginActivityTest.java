/*
 * Runs the login screen as a user would: it launches the manifest's launcher activity, types into
 * fields, taps buttons and waits for toasts or for the screen to finish. The helpers launch, next,
 * type, click, logIn and waitForToast are static and visible outside the class, so other tests can
 * drive screens the same way. Tests cover validation and wrong passwords, registering with a code
 * read from the test server, code login, resetting a forgotten password and opening the agreement.
 * Member-based tests register a phone first and then clear the stored login, so the app starts
 * logged out.
 */
package com.norravio.xibaoshangcheng.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, register, code login, forgotten password and the agreement, through the real screens. */
public class LoginActivityTest extends AppTest {

    /** Starts the app as its launcher does: the manifest's launcher intent. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component name is turned into a class so Robolectric can build
        // whatever activity the manifest marks as launcher; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the screen started, created from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class first gives a plain failure if the screen opened something else,
        // before the activity is built from the same intent so its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets posted work run, so later clicks in the same test are
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in phone and password, ticks the agreement and taps 登录. */
    public static void logIn(Activity a, String phone, String pwd) {
        type(a, R.id.m_phone_et, phone);
        type(a, R.id.m_password_et, pwd);
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        click(a, R.id.m_login_tv);
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text would satisfy
        // the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A member registered (password 123456) through the real calls; the app keeps no login. */
    private void member(String phone) {
        registerAndLogin(phone);
        // goLoginAndClearUserInfo drops the session that registerAndLogin created, while the
        // member stays registered on the server.
        ConstantUtil.goLoginAndClearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void passwordLogin() throws Exception {
        member("13800000021");
        Activity a = launch();
        // Each row holds a phone, a password and the expected toast: empty phone, short phone,
        // missing password, then a password under six characters. These checks answer without the
        // server, so the toast is read right after the click.
        String[][] checks = {{"", "", "请输入手机号"}, {"1380000", "", "手机号格式不正确"},
                {"13800000021", "", "请输入密码"}, {"13800000021", "123", "密码长度不能小于6"}};
        for (String[] c : checks) {
            type(a, R.id.m_phone_et, c[0]);
            type(a, R.id.m_password_et, c[1]);
            click(a, R.id.m_login_tv);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Phone and password are now valid but the agreement box is still unticked, so the
        // agreement toast is expected.
        type(a, R.id.m_password_et, "123456");
        click(a, R.id.m_login_tv);
        assertEquals("请阅读并勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());

        // A wrong password only fails on the server, so its toast is awaited rather than read at
        // once.
        logIn(a, "13800000021", "654321");
        waitForToast("密码错误");
        logIn(a, "13800000021", "123456");
        waitFor(a::isFinishing);
        next(a, MainActivity.class);
        assertEquals("13800000021", Global.phone);
        // memberCode comes from the login reply; the test checks only its M prefix.
        assertTrue(Global.memberCode.startsWith("M"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Activity a = launch();
        // Tapping register switches the same screen into register mode, so the login button now
        // submits a registration.
        click(a, R.id.m_register_now_tv);
        type(a, R.id.m_phone_et, "13800000022");
        click(a, R.id.m_get_code_tv);
        // The code button's countdown text starting with 剩余 shows that the code request succeeded.
        waitFor(() -> ((TextView) a.findViewById(R.id.m_get_code_tv)).getText().toString().startsWith("剩余"));
        String code = server.verifyCode("13800000022");
        // The toast must contain the exact code the server issued for this phone.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(code));
        type(a, R.id.m_message_code_et, code);
        logIn(a, "13800000022", "123456");
        waitForToast("注册成功");
        // After registering, the screen returns to login mode, which the button text shows.
        assertEquals("登录", ((TextView) a.findViewById(R.id.m_login_tv)).getText().toString());

        // Registering the same phone again must be refused. A new phone with the code issued for
        // the other phone must then be rejected.
        click(a, R.id.m_register_now_tv);
        click(a, R.id.m_login_tv);
        waitForToast("该手机号已注册");
        type(a, R.id.m_phone_et, "13800000023");
        click(a, R.id.m_login_tv);
        waitForToast("验证码错误或已失效");

        // This switches back to password login, after which the code-login switch is visible
        // again.
        click(a, R.id.m_login_password_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_login_code_tv).getVisibility());
        logIn(a, "13800000022", "123456");
        waitFor(a::isFinishing);
        next(a, MainActivity.class);
    }

    @Test
    public void codeLogin() throws Exception {
        member("13800000024");
        Activity a = launch();
        click(a, R.id.m_login_code_tv);
        type(a, R.id.m_phone_et, "13800000024");
        click(a, R.id.m_get_code_tv);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String code = server.verifyCode("13800000024");
        // Picking 000001 when the real code is 000000, and 000000 otherwise, always gives a wrong
        // code.
        type(a, R.id.m_message_code_et, code.equals("000000") ? "000001" : "000000");
        // In code mode logIn still fills the password field, here with an empty string.
        logIn(a, "13800000024", "");
        waitForToast("验证码错误或已失效");
        type(a, R.id.m_message_code_et, code);
        logIn(a, "13800000024", "");
        waitFor(a::isFinishing);
        next(a, MainActivity.class);
        assertEquals("13800000024", Global.phone);
    }

    @Test
    public void forgottenPassword() throws Exception {
        member("13800000025");
        Activity a = launch();
        click(a, R.id.m_forget_password_tv);
        ForgetPasswordActivity f = next(a, ForgetPasswordActivity.class);
        type(f, R.id.etPhone, "13800000025");
        click(f, R.id.tvCommit);
        // Only the phone is filled, so the first check to fail is the empty password.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(f, R.id.etNewPassword, "abcdef");
        type(f, R.id.etConfirmPassword, "abcdeg");
        click(f, R.id.tvCommit);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(f, R.id.etConfirmPassword, "abcdef");
        click(f, R.id.tvGetCode);
        // A toast other than the mismatch one shows that the code request has answered, so the
        // server's code can now be read.
        waitFor(() -> !"两次密码不一致!".equals(ShadowToast.getTextOfLatestToast()));
        type(f, R.id.etMessageCode, server.verifyCode("13800000025"));
        click(f, R.id.tvCommit);
        waitFor(f::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen stayed open under the reset screen; now the old password must fail and
        // the new one must succeed.
        logIn(a, "13800000025", "123456");
        waitForToast("密码错误");
        logIn(a, "13800000025", "abcdef");
        waitFor(a::isFinishing);
        next(a, MainActivity.class);
    }

    @Test
    public void agreementFromLogin() throws Exception {
        Activity a = launch();
        click(a, R.id.m_agreement_tv);
        ProtocolActivity p = next(a, ProtocolActivity.class);
        TextView text = p.findViewById(R.id.m_protocol_tv);
        // The agreement text loads asynchronously; the test waits for its title and checks that
        // the screen stays open.
        waitFor(() -> text.getText().toString().contains("喜宝商城用户协议与隐私政策"));
        assertFalse(p.isFinishing());
    }
}
