package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

/** The push server's reply to a token registration. */
public class NotificationResult {
    public String errorCode;
    public String message;

    public String getErrorCode() {
        return errorCode;
    }
}
