package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Film partner request for the seat map of one session (get_seat_data).
 */
public class GetSeatDataRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String sessionId;
    public String secureCode;

    public GetSeatDataRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.sessionId = sessionId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
