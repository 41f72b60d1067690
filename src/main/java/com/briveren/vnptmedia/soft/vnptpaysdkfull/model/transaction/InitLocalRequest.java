/*
 * Holds the eleven values of a local init request: action, version, a numeric merchant service id,
 * merchant order id, amount, transaction id, currency code, description, bank, create date and
 * secure code. Field and accessor names keep the snake_case spelling (for example
 * getMerchant_order_id), so any code that maps this object by name sees exactly those spellings.
 * Only merchant_service_id is numeric; everything else, amount included, is a String, so no
 * parsing or rounding happens here. Setters only store values and nothing is validated. It
 * implements Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class InitLocalRequest implements Serializable {
    public String action;
    public String version;
    /**
     * The one numeric field, a long, so it holds any 64-bit id; the constructor always sets it.
     */
    public long merchant_service_id;
    public String merchant_order_id;
    /**
     * Kept as text: the caller formats it, and nothing here rejects an empty or non-numeric
     * amount.
     */
    public String amount;
    public String transaction_id;
    public String currency_code;
    public String description;
    public String bank;
    public String create_date;
    public String secure_code;

    /**
     * The parameter order differs from the field order: bank is the last argument, after
     * create_date and secure_code. Because all three are Strings, passing them in field order
     * still compiles but puts the bank value into create_date, create_date into secure_code and
     * secure_code into bank.
     */
    public InitLocalRequest(String action, String version, long merchant_service_id, String merchant_order_id, String amount, String transaction_id, String currency_code, String description, String create_date, String secure_code, String bank) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.transaction_id = transaction_id;
        this.currency_code = currency_code;
        this.description = description;
        // Taken from the last constructor argument.
        this.bank = bank;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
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

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public long getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getTransaction_id() {
        return transaction_id;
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

    public void setBank(String bank) {
        this.bank = bank;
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

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMerchant_service_id(long merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
