/*
 * Holds the parameters of a configuration metadata query as a Serializable bean. The single
 * constructor takes all eight values and stores each in the field of the same name; getters and
 * setters then read and replace them individually.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ConfigMetaDataRequest implements Serializable {
    public String status;
    public String startDate;
    public String endDate;
    public String mappingFeature;
    /**
     * The only int among the fields; the rest are Strings, including the dates, so no date format
     * is checked here.
     */
    public int partnerAccountId;
    public String featureCode;
    public String requestId;
    public String secureCode;

    /**
     * With no no-argument constructor, every instance must be created through this one. Seven of
     * the eight parameters are Strings, so passing startDate and endDate in swapped positions
     * still compiles and stores each in the wrong field; keep the order status, startDate,
     * endDate, mappingFeature, partnerAccountId, featureCode, requestId, secureCode.
     */
    public ConfigMetaDataRequest(String status, String startDate, String endDate, String mappingFeature, int partnerAccountId, String featureCode, String requestId, String secureCode) {
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.mappingFeature = mappingFeature;
        this.partnerAccountId = partnerAccountId;
        this.featureCode = featureCode;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public String getMappingFeature() {
        return mappingFeature;
    }

    public int getPartnerAccountId() {
        return partnerAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public void setMappingFeature(String mappingFeature) {
        this.mappingFeature = mappingFeature;
    }

    public void setPartnerAccountId(int partnerAccountId) {
        this.partnerAccountId = partnerAccountId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
