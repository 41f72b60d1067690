package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;

/**
 * A city of the bus-ticket partner (VXR_GET_CITY).
 */
public class BookingCity implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
