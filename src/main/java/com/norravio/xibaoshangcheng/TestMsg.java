/*
 * Fastjson target for a datagram's message payload, read by TestBean's routing.
 */
package com.norravio.xibaoshangcheng;

public class TestMsg {
    public String resultCode;// OK/SUCCESS
    public String messageType;
    public String transactionID;// id

    public String data;
}
