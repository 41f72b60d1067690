/*
 * Serializable request holding fourteen string fields, all set at once by the single constructor
 * and then readable and replaceable one by one through getters and setters. Amounts, months and
 * dates are all kept as text, so no parsing or range check happens here. With no no-argument
 * constructor, every instance starts from all fourteen arguments, any of which may be null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and it changes
 * whenever a field is added or removed.
 */
public class ReliefPartnerRequest implements Serializable {
    /**
     * The first seven fields are the first seven constructor parameters, in the same order.
     */
    public String action;
    public String version;
    public String partner_id;
    public String service_id;
    public String service_provider_id;
    public String payment_code;
    public String options;

    /**
     * The remaining seven fields follow in the constructor after options, again in declaration
     * order.
     */
    public String bill_month;
    /**
     * Stored as a string, so formatting and any numeric check belong to the caller.
     */
    public String bill_amount;
    public String channel_id;
    public String trans_request_id;
    public String additional_info;
    /**
     * Kept as whatever text the caller supplies; no date format is enforced here.
     */
    public String trans_date_time;
    /**
     * Stored like the other fields and not computed here from them.
     */
    public String secure_code;

    /**
     * Parameters are assigned in declaration order; since all fourteen are String, two swapped
     * arguments still compile, so callers must keep this exact order.
     */
    public ReliefPartnerRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String options, String bill_month, String bill_amount, String channel_id, String trans_request_id, String additional_info, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.options = options;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getOptions() {
        return options;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public String getTrans_date_time() {
        return trans_date_time;
    }

    public String getTrans_request_id() {
        return trans_request_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public void setTrans_date_time(String trans_date_time) {
        this.trans_date_time = trans_date_time;
    }

    public void setTrans_request_id(String trans_request_id) {
        this.trans_request_id = trans_request_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
