/*
 * Pairs a display name with an int icon value, set through the constructor or setters; unlike the
 * other models here it is not Serializable and has no JSON annotations.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

public class ServiceItem {
    public int serviceIcon;
    public String serviceName;

    /**
     * Takes the name first and the icon second, the reverse of the field order.
     */
    public ServiceItem(String serviceName, int serviceIcon) {
        this.serviceName = serviceName;
        this.serviceIcon = serviceIcon;
    }

    public int getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceIcon(int serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
