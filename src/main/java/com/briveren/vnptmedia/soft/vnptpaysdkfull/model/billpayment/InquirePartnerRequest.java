/*
 * Request object for a partner inquiry, made of eleven public string fields. The only constructor
 * sets all of them at once, and setters can change them afterwards. The class carries no
 * serialization annotations, and with no no-argument constructor, instances are built in code from
 * all eleven values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class InquirePartnerRequest implements Serializable {


    /**
     * Every argument is a String and they are positional, so passing service_id and
     * service_provider_id in swapped order, for instance, compiles and stores each in the other
     * field. The parameter order matches the field declarations below, and no argument is checked,
     * so a null goes straight into its field.
     */
    public InquirePartnerRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String channel_id, String bill_month, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.channel_id = channel_id;
        this.bill_month = bill_month;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    public String action;
    public String version;
    public String partner_id;
    public String service_id;
    public String service_provider_id;
    public String payment_code;
    public String channel_id;
    /**
     * Plain string with no format check, stored exactly as passed.
     */
    public String bill_month;
    /**
     * Not generated here, so whatever id the caller passes is stored, and two requests built with
     * the same value share it.
     */
    public String trans_request_id;
    public String trans_date_time;
    /**
     * Taken as supplied, and nothing in this class computes it or checks it against the other
     * fields.
     */
    public String secure_code;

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

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getBill_month() {
        return bill_month;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public String getTrans_request_id() {
        return trans_request_id;
    }

    public void setTrans_request_id(String trans_request_id) {
        this.trans_request_id = trans_request_id;
    }

    public String getTrans_date_time() {
        return trans_date_time;
    }

    public void setTrans_date_time(String trans_date_time) {
        this.trans_date_time = trans_date_time;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
