package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Film partner request for the ticket types of one session (get_list_ticket_type).
 */
public class GetListTicketTypeRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String sessionId;
    public String secureCode;

    public GetListTicketTypeRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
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
