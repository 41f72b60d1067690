/*
 * Request body keyed by a trip code, carrying the common action, version, partnerId, serviceCode
 * and secureCode fields plus three values Jackson never reads or writes. @JsonIgnore on
 * merchantId, partnerTransactionId and serviceProviderCode drops each whole property for Jackson,
 * accessors included, so these values stay on the object for the caller's own use. The annotation
 * is Jackson's, so other serializers do not act on it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;

public class GetSeatMapRequest implements Serializable {

    public String action;
    public String version;
    public String partnerId;
    /**
     * Ignored by Jackson: reading a payload that holds merchantId leaves this null, and writing
     * omits it.
     */
    @JsonIgnore
    public String merchantId;
    @JsonIgnore
    public String partnerTransactionId;
    public String serviceCode;
    /**
     * Ignored by Jackson in the same way as merchantId.
     */
    @JsonIgnore
    public String serviceProviderCode;
    /**
     * Not ignored, so Jackson writes it under the key tripCode.
     */
    public String tripCode;
    public String secureCode;

    public GetSeatMapRequest() {
    }

    /**
     * Nine Strings in a fixed order: action, version, partnerId, merchantId, partnerTransactionId,
     * serviceCode, serviceProviderCode, tripCode, secureCode. A swapped pair compiles and shows up
     * only at runtime.
     */
    public GetSeatMapRequest(
            String action,
            String version,
            String partnerId,
            String merchantId,
            String partnerTransactionId,
            String serviceCode,
            String serviceProviderCode,
            String tripCode,
            String secureCode
    ) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.merchantId = merchantId;
        this.partnerTransactionId = partnerTransactionId;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.tripCode = tripCode;
        this.secureCode = secureCode;
    }




    public String getAction() {
        return action;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTripCode() {
        return tripCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
