package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of a QR promotion push: stepCode names the promotion it opens.
 */
public class NotificationQrPromotion implements Serializable {
    public String stepCode;
}
