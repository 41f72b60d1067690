/*
 * Carries the result of a district lookup: response code, description, a list of DistrictObject
 * entries, a secure code, and the partner's error code and text. Field names are the JSON keys.
 * One constructor is empty for deserializers; the other fills four fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

public class GetDistrictsResponse implements Serializable {

    public String responseCode;
    public String description;
    /**
     * Null unless set; no empty-list default is applied.
     */
    public List<DistrictObject> districts;

    public String secureCode;
    /**
     * Not part of the four-argument constructor; these two stay null until set separately.
     */
    public String errorCodeFromPartner;
    public String errorDescFromPartner;

    public GetDistrictsResponse() {
    }

    /**
     * Order is secureCode, responseCode, description, districts; the three Strings can be swapped
     * without a compile error. This response has no tranDateTime field.
     */
    public GetDistrictsResponse(
            String secureCode,
            String responseCode,
            String description,
            List<DistrictObject> districts
    ) {
        this.secureCode = secureCode;
        this.responseCode = responseCode;
        this.description = description;
        this.districts = districts;
    }

    public String getDescription() {
        return description;
    }

    public List<DistrictObject> getDistricts() {
        return districts;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistricts(List<DistrictObject> districts) {
        this.districts = districts;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
