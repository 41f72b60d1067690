/*
 * Carries one message: id, content text, creation date as a string and a numeric time. The single
 * constructor sets all four, and setters can change them later. The class is Serializable so it
 * can travel in an Intent or Bundle.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;

/**
 * Giao diện mới model tin nhắn
 */

public class UIV3Message implements Serializable {
    public String messageId;
    public String content;
    public String createDate;
    /**
     * The initial 0 is always replaced by the constructor argument.
     */
    public long time = 0;

    public UIV3Message(String messageId, String content, String createDate, long time) {
        this.messageId = messageId;
        this.content = content;
        this.createDate = createDate;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
