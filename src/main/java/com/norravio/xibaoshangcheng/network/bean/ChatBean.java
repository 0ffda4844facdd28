package com.norravio.xibaoshangcheng.network.bean;

/**
 * The sender of a chat message.
 */
public class ChatBean {
    public String memberName;
    public String memberLogo;
    public String memberCode;
    public String role;
    public String id;
}
