package com.norravio.xibaoshangcheng.bean;

/**
 * One stored chat message with another member, as ChatActivity shows it.
 */
public class ChatRecord {
    public String transactionID;
    /** the member who sent it: the other member, or the one logged in */
    public String senderCode;
    /** "1" text, "2" image, "3" voice, "4" video, "5" file */
    public String type;
    /** the text, or the URL of the image, voice, video or file */
    public String content;
    public String voiceLength;
    public String fileName;
    /** of a sent message: "0" while sending, then the acknowledgement's result code */
    public String status;
}
