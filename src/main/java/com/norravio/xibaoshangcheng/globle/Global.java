package com.norravio.xibaoshangcheng.globle;

/**
 * App-wide settings and the logged-in member. BaseApplication restores the member from storage
 * at start; LoginActivity sets token and phone after a login; ConstantUtil.goLoginAndClearUserInfo
 * clears them.
 */
public class Global {

    /** The shop server. Points at this machine; tests point it at the in-process server's port. */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /** The shop's WeChat Open Platform app id, handed to the WeChat SDK for payments; none is known here. */
    public static String APP_ID = "";

    /** Sent as the "token" header with every request while a member is logged in. */
    public static String token;
    public static String phone;
    public static String memberCode;
    public static String memberName;
    public static String memberLogo;
}
