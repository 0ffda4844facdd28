package com.norravio.xibaoshangcheng.network.responsebean;

/**
 * Every answer of the shop server: {"code":"200","message":"...","data":...}.
 * HttpRequestUtil turns data into the type its wrapper gives (Data, List&lt;Data&gt;, WeChatPayBean,
 * or the raw value).
 */
public class ResponseBean {
    public String code;
    public String message;
    public Object data;
}
