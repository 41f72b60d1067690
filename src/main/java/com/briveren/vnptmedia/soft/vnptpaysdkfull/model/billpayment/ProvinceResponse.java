package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import f0.b.a.q.m_2;

import java.io.Serializable;
import java.util.List;

/**
 * Reply carrying the province list. No constructor is declared, so provincesList stays null until
 * it is set. Callers need to handle null as well as an empty list.
 */
public class ProvinceResponse implements Serializable {

    @m_2("RESPONSE_CODE")
    public String responseCode;

    @m_2("DESCRIPTION")
    public String description;

    @m_2("SECURE_CODE")
    public String secureCode;

    @m_2("PROVINCES")
    public List<Province> provincesList;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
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
