/*
 * Carries the parameters of a film list request: a statusId alongside the same action, version,
 * partnerId, serviceCode and secureCode envelope fields used for ordering. Unlike the other
 * classes here it has no @Expose or @SerializedName, so Gson names each JSON key after the Java
 * field itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

public class GetListFilmRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    /**
     * A String, unlike the int statusId on Film, and sent exactly as given, so "1" and "01"
     * produce different JSON values.
     */
    public String statusId;
    public String secureCode;

    public GetListFilmRequest(String action, String version, String partnerId, String serviceCode, String statusId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.statusId = statusId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
