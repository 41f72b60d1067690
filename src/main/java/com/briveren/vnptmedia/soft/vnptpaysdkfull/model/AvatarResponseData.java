/*
 * Holder for an avatar path and a transaction id, with public fields and matching getters and
 * setters; both start null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

public class AvatarResponseData {

    public String pathAvatar;
    public String transactionId;

    public String getPathAvatar() {
        return pathAvatar;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setPathAvatar(String pathAvatar) {
        this.pathAvatar = pathAvatar;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
