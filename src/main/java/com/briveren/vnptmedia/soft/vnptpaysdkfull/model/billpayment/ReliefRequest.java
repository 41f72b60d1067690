/*
 * Holds the parameters of a relief request for a customer's bill. These are action, version,
 * partner, province, customer, bill month and amount, settlement amount, transaction id, channel,
 * extra info, a time stamp and a secure code, plus optional region_id and options. Two
 * constructors build it, one without region_id and options and one with them. Names are snake_case
 * and carry no mapping annotations, so a default Gson or Jackson mapping keys values by these same
 * names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class ReliefRequest implements Serializable {

    public String action;

    public String version;

    public String partner_id;

    public String province_id;

    public String customer_id;

    public String bill_month;

    /**
     * bill_amount and settlement_amount are separate Strings; neither is parsed, and no relation
     * between them is checked here.
     */
    public String bill_amount;

    public String settlement_amount;

    public String trans_request_id;

    public String channel_id;

    public String additional_info;

    public String trans_date_time;

    /**
     * Stored exactly as given and never recomputed from the other fields, so changing a field
     * through a setter after construction leaves it unchanged.
     */
    public String secure_code;

    /**
     * options and region_id stay null when the thirteen-argument constructor is used; only the
     * fifteen-argument constructor or the setters fill them.
     */
    public String options;
    public String region_id;


    /**
     * Sets the thirteen fields other than options and region_id, taking the arguments in field
     * order from action to secure_code.
     */
    public ReliefRequest(String action, String version, String partner_id, String province_id,String customer_id, String bill_month
            , String bill_amount, String settlement_amount, String trans_request_id, String channel_id, String additional_info
            , String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.settlement_amount = settlement_amount;
        this.trans_request_id = trans_request_id;
        this.channel_id = channel_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    /**
     * Takes region_id right after province_id and options right after customer_id, an order unlike
     * the field declarations. For example, arguments ("P1", "R1", "C9", "opt") in those positions
     * store "P1" in province_id, "R1" in region_id, "C9" in customer_id and "opt" in options.
     * Every argument is a String, so a misplaced one compiles and only shows in the stored values.
     */
    public ReliefRequest(String action, String version, String partner_id, String province_id, String region_id, String customer_id, String options, String bill_month, String bill_amount, String settlement_amount, String trans_request_id, String channel_id, String additional_info, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.region_id = region_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.settlement_amount = settlement_amount;
        this.trans_request_id = trans_request_id;
        this.channel_id = channel_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
        this.options = options;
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

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOptions() {
        return options;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getSettlement_amount() {
        return settlement_amount;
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

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setSettlement_amount(String settlement_amount) {
        this.settlement_amount = settlement_amount;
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
