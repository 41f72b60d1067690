/*
 * Holds the reply to a province-list request, bound by Jackson from RESPONSE_CODE, DESCRIPTION,
 * SECURE_CODE and PROVINCES to public fields. The provinces arrive as a list of Province from the
 * collection model package.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class ProvinceResponse implements Serializable {

    @JsonProperty("RESPONSE_CODE")
    public String responseCode;

    @JsonProperty("DESCRIPTION")
    public String description;

    @JsonProperty("SECURE_CODE")
    public String secureCode;

    /**
     * Left null when the PROVINCES key is missing, while an empty JSON array yields an empty list,
     * so callers must handle both.
     */
    @JsonProperty("PROVINCES")
    public List<Province> provincesList;

    public String getDescription() {
        return description;
    }

    public List<Province> getProvincesList() {
        return provincesList;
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

    public void setProvincesList(List<Province> provincesList) {
        this.provincesList = provincesList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }


}
