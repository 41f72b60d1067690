/*
 * Holds an error code, its description, a refresh token and an int version, together with two
 * lists, depart and other_data, each behind plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietNamAirlineConfig implements Serializable {
    /**
     * These three strings match fields in VientNamAirlineNewConfig, but here the rest arrives as
     * typed lists instead of one data string.
     */
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    /**
     * As an int this reads 0 until set, which a caller can't tell apart from a real version of 0.
     */
    public int version;
    /**
     * Both lists start null, and the setters keep the caller's reference without copying.
     */
    public ArrayList<VietnamAirlineArea> depart;
    public ArrayList<VNAConfigTicketPrice> other_data;

    public ArrayList<VietnamAirlineArea> getDepart() {
        return depart;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ArrayList<VNAConfigTicketPrice> getOther_data() {
        return other_data;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public int getVersion() {
        return version;
    }


    public void setDepart(ArrayList<VietnamAirlineArea> depart) {
        this.depart = depart;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setOther_data(ArrayList<VNAConfigTicketPrice> other_data) {
        this.other_data = other_data;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
