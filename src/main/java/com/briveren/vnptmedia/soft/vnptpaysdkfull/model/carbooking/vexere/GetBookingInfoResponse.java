/*
 * Wraps a list of booking-info records with a message string, as a serializable response holder
 * with plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;
import java.util.List;

public class GetBookingInfoResponse implements Serializable {

    /**
     * Null until set; the list can carry several records.
     */
    public List<GetBookingInfoData> data;
    public String message;

    public List<GetBookingInfoData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<GetBookingInfoData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
