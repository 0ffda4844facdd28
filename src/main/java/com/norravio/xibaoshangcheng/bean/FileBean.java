package com.norravio.xibaoshangcheng.bean;

/**
 * A file sent in a chat message (its JSON content).
 */
public class FileBean {
    public String fileName;
    public String fileSize;
    public String fileUrl;
}
