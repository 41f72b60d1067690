package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * The options of a rail partner reply: data holds the partner's JSON result as a string.
 */
public class ListStations implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
