package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * One auto-pay registration: the customer and service it pays for. optional holds the
 * "|"-joined extra values of the registration, or "0" when there are none.
 */
public class ReceiverData implements Serializable {
    public long id;
    public String customerCode;
    public String customerName;
    public String serviceName;
    public String serviceProvider;
    public String serviceProviderName;
    public String optional;

    public long getId() {
        return id;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getOptional() {
        return optional;
    }
}
