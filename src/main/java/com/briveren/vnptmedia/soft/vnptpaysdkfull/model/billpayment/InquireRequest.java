/*
 * Request object for an inquiry by province and customer, made of eleven public string fields. One
 * of two positional constructors fills them, and setters can change them afterwards. The
 * constructors differ only in service_id, which the shorter one leaves null. Because service_id
 * sits at a different argument position, the argument count decides how every later argument is
 * read.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class InquireRequest implements Serializable {

    /**
     * Ten-argument form: service_id stays null and the sixth argument is bill_month. Since all
     * parameters are Strings, adding one more argument selects the other constructor, where the
     * sixth slot means service_id instead.
     */
    public InquireRequest(String action, String version, String partner_id, String province_id, String customer_id, String bill_month, String channel_id, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    /**
     * Eleven-argument form: service_id comes sixth, right after customer_id, and bill_month moves
     * to seventh. A caller moving from the ten-argument call must insert service_id at that spot,
     * or the month lands in service_id and every later field shifts by one. The order of
     * assignments in the body has no effect; only parameter positions matter.
     */
    public InquireRequest(String action, String version, String partner_id, String province_id, String customer_id, String service_id, String bill_month, String channel_id, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.channel_id = channel_id;
        this.service_id = service_id;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    public String action;
    public String version;
    public String partner_id;
    public String province_id;
    public String customer_id;
    public String bill_month;
    public String channel_id;
    /**
     * Null unless set by the eleven-argument constructor or by setService_id.
     */
    public String service_id;
    /**
     * Not generated here, so the caller's value is stored as given.
     */
    public String trans_request_id;
    public String trans_date_time;
    /**
     * Stored as passed, and nothing in this class computes it or checks it against the other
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

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getBill_month() {
        return bill_month;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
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
