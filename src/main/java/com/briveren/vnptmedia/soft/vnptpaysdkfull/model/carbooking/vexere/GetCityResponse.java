/*
 * Pairs a GetCityData payload with a message string, so the city list is reached through
 * getData().getCities(); the payload is null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;

public class GetCityResponse implements Serializable {
    public GetCityData data;
    public String message;

    public GetCityData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(GetCityData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
