/*
 * Bundles six string values for a request; every field is a String, so dates and status travel as
 * text in whatever format the caller gives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class BankRequest implements Serializable {
    public String action;
    public String version;
    /**
     * Uses snake_case names, unlike the camelCase of the other request types here; a serializer
     * that works from field names emits them as written.
     */
    public String merchant_service_id;
    public String status;
    public String create_date;
    public String secure_code;

    /**
     * The only constructor takes all six values in declaration order, so there is no empty form; a
     * null argument is stored as is, and setters can still replace any field afterwards.
     */
    public BankRequest(String action, String version, String merchant_service_id, String status,
                       String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.status = status;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setMerchant_service_id(String merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
