package com.norravio.xibaoshangcheng.network.bean;

/**
 * A chat message or the server's acknowledgement of a sent one, posted on RxBus to the chat screen.
 */
public class ChatEvent {
    /** the whole datagram as JSON */
    public String data;
    /** "chat", "group" or "sendMessage" (an acknowledgement) */
    public String chatType;
    public String transactionID;
    public String resultCode;
    /** "1" text, "2" image, "3" voice, "4" video, "5" file */
    public String type;
    public String content;
    public String voiceBase64;
    public String voiceLength;
    public String voiceUrl;
}
