package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

/**
 * One entry of the JSON list held in the "config" of the TELEVISION service: a TV service shown
 * in the service grid (field names as in ServiceConfig).
 */
public class TvAllServiceItem implements Serializable {
    public String serviceCode;
    public String serviceName;
    public String imgUrl;
    public int priority;
    public int subGroupPriority;
    public String url;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getSubGroupPriority() {
        return subGroupPriority;
    }
}
