/*
 * Checks that BaseApplication.onCreate copies the member, token and phone kept through SPUtils
 * back into Global and leaves the network manager ready. Every Global field is nulled first, so
 * each assert can pass only on what onCreate read back.
 */
package com.norravio.xibaoshangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startTakesBackTheStoredMember() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Data user = new Data();
        user.memberCode = "M7";
        user.memberName = "小王";
        user.memberLogo = "http://img/logo.png";
        SPUtils.put(app, "userInfo", user);
        // begins like a stored object, so it must still come back as the string it is
        SPUtils.put(app, "token", "rO0ABtoken7");
        SPUtils.put(app, "phone", "13800000007");
        Global.token = null;
        Global.phone = null;
        Global.memberCode = null;
        Global.memberName = null;
        Global.memberLogo = null;

        // Runs start-up again on the already created application, so it reads the values just
        // stored.
        app.onCreate();

        assertEquals("rO0ABtoken7", Global.token);
        assertEquals("13800000007", Global.phone);
        assertEquals("M7", Global.memberCode);
        assertEquals("小王", Global.memberName);
        assertEquals("http://img/logo.png", Global.memberLogo);
        // getRequest() is expected to be non-null once onCreate has set up NetWorkManager.
        assertNotNull(NetWorkManager.getRequest());
    }
}
