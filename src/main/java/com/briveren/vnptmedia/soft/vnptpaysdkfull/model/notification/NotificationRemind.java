package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * The data of a bill reminder push: the bill to inquire (service, provider, customer, province).
 */
public class NotificationRemind implements Serializable {
    public String serviceId;
    public String serviceProviderId;
    public String customerId;
    public String provinceId;
}
