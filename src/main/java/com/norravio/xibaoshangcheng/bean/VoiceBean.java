package com.norravio.xibaoshangcheng.bean;

/**
 * A voice clip sent in a chat message (its JSON content).
 */
public class VoiceBean {
    public String voiceLength;
    public String voiceUrl;
}
