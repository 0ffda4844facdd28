package com.norravio.xibaoshangcheng.bean;

/**
 * The answer to a WeChat payment call (HttpRequestUtil.httpRequestWeChatPay): data holds the
 * server's payment parameters, handed on to the WeChat SDK's PayReq.
 */
public class WeChatPayBean {

    public WeChatPayData data;

    public static class WeChatPayData {
        public String appId;
        public String nonceStr;
        /** PayReq.packageValue */
        public String packageMsg;
        public String partnerId;
        public String prepayId;
        public String sign;
        public String timeStamp;
    }
}
