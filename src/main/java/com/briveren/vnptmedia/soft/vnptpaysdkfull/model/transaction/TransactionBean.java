/*
 * Serializable request-style record in which every value, amounts and status included, is a
 * String, so no number or date parsing happens here. One constructor fills the basic payment
 * fields. The other also fills a transaction id plus service, province, bill and customer fields.
 * Fields can be changed later through public access or the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class TransactionBean implements Serializable {
    /**
     * walletId is a String here, unlike the numeric wallet ids in Transaction.
     */
    public String walletId;
    /**
     * amount, fee and transactionStatus are text. A value such as "1000" is stored and returned
     * unchanged, with no check that it is numeric.
     */
    public String amount;
    public String currencyCode;
    public String description;
    public String fee;
    public String transactionStatus;

    /**
     * Province, customer, bill and service fields are set only by the long constructor or the
     * setters; the short constructor leaves them null.
     */
    public String provinceId;
    public String customerId;
    public String customerName;
    public String billMonth;
    public String billAmount;
    public String serviceId;
    public String serviceName;

    public String type;
    /**
     * Null after the short constructor, since only the long one takes pTransactionId.
     */
    public String transactionId;

    /**
     * Request date is kept as a String with no format check.
     */
    public String requestDate;

    /**
     * Parameter order is type, wallet, currency, description, amount, fee, status, date, which
     * differs from the field declaration order. All eight are Strings, so a swapped pair such as
     * amount and fee compiles and is stored without any error.
     */
    public TransactionBean(String pType, String pWalletId,
                           String pCurrencyCode, String pDescription, String pAmount,
                           String pFee, String pTransactionStatus, String pRequestDate) {
        super();

        this.type = pType;
        this.walletId = pWalletId;
        this.currencyCode = pCurrencyCode;
        this.description = pDescription;
        this.amount = pAmount;
        this.fee = pFee;
        this.transactionStatus = pTransactionStatus;
        this.requestDate = pRequestDate;
    }

    /**
     * The sixteen String parameters run: type, transactionId, walletId, currencyCode, description,
     * amount, fee, status, serviceId, serviceName, provinceId, billMonth, billAmount, customerId,
     * customerName, requestDate. The compiler cannot catch a misplaced argument, so callers must
     * follow this order exactly.
     */
    public TransactionBean(String pType, String pTransactionId, String pWalletId,
                           String pCurrencyCode, String pDescription, String pAmount,
                           String pFee, String pTransactionStatus, String pServiceId, String pServiceName,
                           String pProvinceId, String pBillMonth, String pBillAmount, String pCustomerId,
                           String pCustomerName, String pRequestDate) {
        super();

        this.type = pType;
        this.transactionId = pTransactionId;
        this.walletId = pWalletId;
        this.currencyCode = pCurrencyCode;
        this.description = pDescription;
        this.amount = pAmount;
        this.fee = pFee;
        this.transactionStatus = pTransactionStatus;
        this.serviceId = pServiceId;
        this.serviceName = pServiceName;
        this.provinceId = pProvinceId;
        this.billMonth = pBillMonth;
        this.billAmount = pBillAmount;
        this.customerId = pCustomerId;
        this.customerName = pCustomerName;
        this.requestDate = pRequestDate;
    }

    /**
     * Getters and setters read and write the public fields directly, with no conversion.
     */
    public String getAmount() {
        return amount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getFee() {
        return fee;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getType() {
        return type;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
