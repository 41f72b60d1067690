package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of a promotion push: the step it leads to, and endTime (yyyyMMddHHmmss) after which it
 * no longer applies.
 */
public class NotificationRawData implements Serializable {
    public NotificationWallet data;
    public String endTime;
}
