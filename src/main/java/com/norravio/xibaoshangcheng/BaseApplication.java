package com.norravio.xibaoshangcheng;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.GreenDaoUtils;
import com.norravio.xibaoshangcheng.utils.SPUtils;

/**
 * The app: keeps its context and a main-thread Handler, and on start takes back the member who
 * logged in earlier (token, phone and the stored "userInfo") into Global before the network (and,
 * for a member, the chat connection) is set up; opens the chat records' database.
 */
public class BaseApplication extends Application {

    private static Context sContext;
    private static Handler sHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
        GreenDaoUtils.init(this);
        Global.token = (String) SPUtils.get(this, "token", null);
        Global.phone = (String) SPUtils.get(this, "phone", null);
        Data user = (Data) SPUtils.get(this, "userInfo", null);
        if (user != null) {
            Global.memberCode = user.memberCode;
            Global.memberName = user.memberName;
            Global.memberLogo = user.memberLogo;
        }
        // Created here, the manager builds the service and connects the chat client once.
        NetWorkManager.getInstance();
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return sHandler;
    }
}
