/*
 * Holds the parameters of a merchant payment request: action, version, service and order ids,
 * amount and its detail, device, locale, currency, payment method, description, creation date,
 * secure code and client IP. Every value is supplied through the single constructor and can be
 * changed later through setters named after the snake_case fields. The class only stores values;
 * it computes, validates or formats none of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.merchant;

import java.io.Serializable;

public class MerchantRequest implements Serializable {
    /**
     * These empty-string initializers are always replaced, because the only constructor assigns
     * every field, so a null argument leaves that field null rather than empty.
     */
    public String action="";
    public String version="";
    /**
     * Together with device, the only numeric fields; unlike the strings they can never be null,
     * and any long or int passes unchecked.
     */
    public long merchant_service_id;
    public String merchant_order_id="";
    /**
     * Amount is kept as text, so no numeric parsing or rounding happens here; a value like "10000"
     * is passed on exactly as given.
     */
    public String amount="";
    public String amount_detail="";
    public String service_id="";
    public int device;
    public String locale="";
    public String currency_code="";
    public String payment_method="";
    public String description="";
    public String create_date="";
    /**
     * Like the other fields it is stored as given; the class does not recompute it when other
     * fields change through their setters.
     */
    public String secure_code="";
    public String client_ip="";

    /**
     * Takes the fifteen values in field order and assigns each one directly with no checks, so
     * argument order must match the parameter list exactly; two adjacent String parameters swapped
     * would compile and silently swap fields.
     */
    public MerchantRequest(String action, String version, long merchant_service_id,
                           String merchant_order_id, String amount, String amount_detail, String service_id,
                           int device, String locale, String currency_code,
                           String payment_method, String description, String create_date,
                           String secure_code, String client_ip) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.amount_detail = amount_detail;
        this.service_id = service_id;
        this.device = device;
        this.locale = locale;
        this.currency_code = currency_code;
        this.payment_method = payment_method;
        this.description = description;
        this.create_date = create_date;
        this.secure_code = secure_code;
        this.client_ip = client_ip;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_detail() {
        return amount_detail;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getDescription() {
        return description;
    }

    public int getDevice() {
        return device;
    }

    public String getLocale() {
        return locale;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public long getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getService_id() {
        return service_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_detail(String amount_detail) {
        this.amount_detail = amount_detail;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMerchant_service_id(long merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
