/*
 * Holds a named group of HomeItem entries with an int group id, set through the constructor or the
 * setters and read back through the getters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.ArrayList;

public class AllServiceItem {
    public String serviceName;
    /**
     * Stored as passed and not copied, so changes made through the caller's list reference show up
     * here too.
     */
    public ArrayList<HomeItem> serviceItemArrayList;
    public int serviceGroupId;

    public AllServiceItem(String serviceName, ArrayList<HomeItem> serviceItemArrayList, int serviceGroupId) {
        this.serviceName = serviceName;
        this.serviceItemArrayList = serviceItemArrayList;
        this.serviceGroupId = serviceGroupId;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public ArrayList<HomeItem> getServiceItemArrayList() {
        return serviceItemArrayList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceItemArrayList(ArrayList<HomeItem> serviceItemArrayList) {
        this.serviceItemArrayList = serviceItemArrayList;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
