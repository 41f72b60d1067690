/*
 * Bundles the fourteen string parameters of a request, from action and version through the bill
 * month, amount, channel and transaction request id to secure_code. Nothing is computed or checked
 * here: amounts, months and the date-time stay exactly as the caller's strings, so their format is
 * entirely the caller's responsibility. Without serialization annotations, a mapper writes the
 * Java names as they stand, which mixes snake_case keys such as partner_id with camelCase ones
 * such as billMonth.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

public class TopUpRequest implements Serializable {

    /**
     * Field names become the wire keys when serialized by field name, so renaming partner_id to
     * partnerId, for example, changes the key the receiver sees.
     */
    public String action;
    public String version;
    public String partner_id;
    public String service_id;
    public String service_provider_id;
    public String payment_code;
    public String options;
    public String billMonth;
    public String billAmount;
    public String channelId;
    public String transRequestid;
    public String additionalInfo;
    public String transDateTime;
    public String secure_code;

    /**
     * The fourteen arguments are positional Strings in field order, so transposing neighbours such
     * as billMonth and billAmount compiles unnoticed. secure_code comes last and is stored as
     * given; nothing here derives it from the other values.
     */
    public TopUpRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String options, String billMonth, String billAmount, String channelId, String transRequestid, String additionalInfo, String transDateTime, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestid = transRequestid;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOptions() {
        return options;
    }

    /**
     * Underscored accessor names such as getPartner_id let bean-based mappers like Jackson derive
     * the same partner_id key as the field.
     */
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

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestid() {
        return transRequestid;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    /**
     * Setters overwrite without checks, so an instance can be changed after secure_code was set,
     * and the stored secure_code is not recomputed.
     */
    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestid(String transRequestid) {
        this.transRequestid = transRequestid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
