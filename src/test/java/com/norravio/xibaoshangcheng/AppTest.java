package com.norravio.xibaoshangcheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.personal.baseutils.utils.MD5Util;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.utils.ActivityCollectorUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the tests that run the app against the shop server replacement: one server per JVM
 * (per Robolectric sandbox), started on a free port, with the app pointed at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = new ShopServer();
            server.start(0);
        }
        Global.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        NetWorkManager.getInstance().init();
    }

    /**
     * Lets what a test's last click posted run (ButterKnife re-enables clicks from the main looper),
     * then ends the screens the test left open, so that they and their fragments leave RxBus.
     */
    @After
    @SuppressWarnings("unchecked")
    public void closeScreens() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        Field alive = ActivityCollectorUtil.class.getDeclaredField("activities");
        alive.setAccessible(true);
        for (Activity activity : (List<Activity>) alive.get(null)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    /** Idles the main looper, where the server's answers land, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        Answer.waitFor(condition);
    }

    /**
     * Registers a member with this phone (password "123456") and logs in, through the real calls,
     * keeping what LoginActivity keeps: SP "userInfo"/"phone"/"token" and Global. Returns the member.
     */
    protected Data registerAndLogin(String phone) {
        String pwd = MD5Util.encrypt("123456");
        ParamInfo codeParam = new ParamInfo();
        codeParam.phone = phone;
        Answer code = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestVerifyCode(codeParam), code);
        assertEquals(code.await().message, "success", code.kind);

        ParamInfo registerParam = new ParamInfo();
        registerParam.phone = phone;
        registerParam.preauthcode = server.verifyCode(phone);
        registerParam.pwd = pwd;
        Answer register = new Answer();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestRegister(registerParam), register);
        assertEquals(register.await().message, "success", register.kind);

        ParamInfo loginParam = new ParamInfo();
        loginParam.phone = phone;
        loginParam.pwd = pwd;
        Answer login = new Answer();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestLogin(loginParam), login);
        assertEquals(login.await().message, "success", login.kind);

        Data member = (Data) login.data;
        SPUtils.put(RuntimeEnvironment.getApplication(), "userInfo", member);
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", phone);
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", member.token);
        Global.token = member.token;
        Global.phone = phone;
        Global.memberCode = member.memberCode;
        Global.memberName = member.memberName;
        Global.memberLogo = member.memberLogo;
        return member;
    }
}
