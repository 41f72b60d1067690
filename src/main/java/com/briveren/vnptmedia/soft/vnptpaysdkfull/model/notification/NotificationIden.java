package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of an identity (eKYC) push: the account's phone and the verification step reached.
 */
public class NotificationIden implements Serializable {
    public String phone;
    public String stepCode;
}
