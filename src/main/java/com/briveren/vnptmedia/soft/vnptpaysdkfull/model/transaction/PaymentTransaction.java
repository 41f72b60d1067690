/*
 * Holds one payment transaction record, the element type of ListPaymentTransaction.data: 38 public
 * fields with a plain getter and setter each, and only the implicit no-argument constructor. Six
 * fields are long (amount, bankId, fee, finalAmount, id, walletId) and transactionStatus is an
 * int. The other 31 are Strings, including the money-like amountWithFee, billAmount,
 * billAmountDetail and discountAmount. No method derives one field from another: with amount
 * 100000 and fee 2000, finalAmount stays 0 and amountWithFee stays null unless each is set
 * separately. Unset long and int fields read as 0, so a missing value cannot be told apart from a
 * real zero. It implements Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class PaymentTransaction implements Serializable {
    public String action;
    /**
     * A numeric long, unlike the String amount fields, so mixing the two kinds needs parsing or
     * formatting.
     */
    public long amount;
    /**
     * Text, not computed from amount and fee; it keeps whatever value was last stored.
     */
    public String amountWithFee;
    /**
     * A long that defaults to 0 when never set.
     */
    public long bankId;
    public String billAmount;
    /**
     * Stored as one string; any structure inside it is left to the caller to parse.
     */
    public String billAmountDetail;
    public String billMonth;
    /**
     * Stored exactly as given; this class applies no masking or formatting.
     */
    public String cardNumber;
    public String confirmCodeFromPartner;
    public String createDate;
    public String currencyCode;
    public String customerId;
    public String customerName;
    public String description;
    public String destination;
    public String detail;
    public String device;
    /**
     * A String, so it must be parsed before any arithmetic with the long amount or fee.
     */
    public String discountAmount;
    /**
     * A long, separate from amount; it is never added into finalAmount here.
     */
    public long fee;
    /**
     * The explicit 0 equals Java's default for a long. Nothing sums amount and fee into it, so it
     * stays 0 until setFinalAmount or a direct write changes it.
     */
    public long finalAmount = 0;
    /**
     * Numeric record id, distinct from the String transactionId and partnerTransactionId; the
     * three are independent.
     */
    public long id;
    public String issueDate;
    public String lastUpdate;
    public String ownerName;
    public String partnerTransactionId;
    public String paymentPartnerId;
    public String provinceId;
    public String responseCode;
    public String responseDescription;
    public String responseDetail;
    public String serviceId;
    public String source;
    public String transactionId;
    /**
     * An int status code with no meaning assigned in this class; it defaults to 0 when absent.
     */
    public int transactionStatus;
    public String type;
    public String validDate;
    public String version;
    /**
     * A long here, while GetHistoryPaymentRequest carries walletId as a String, so moving a value
     * between them needs conversion.
     */
    public long walletId;

    public String getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillAmountDetail() {
        return billAmountDetail;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getConfirmCodeFromPartner() {
        return confirmCodeFromPartner;
    }

    public String getCreateDate() {
        return createDate;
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

    public String getDestination() {
        return destination;
    }

    public String getDetail() {
        return detail;
    }

    public String getDevice() {
        return device;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public long getFee() {
        return fee;
    }

    /**
     * Returns the stored value as is, not a total computed from amount, fee or discount.
     */
    public long getFinalAmount() {
        return finalAmount;
    }

    public long getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getPaymentPartnerId() {
        return paymentPartnerId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getResponseDetail() {
        return responseDetail;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSource() {
        return source;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public String getType() {
        return type;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getVersion() {
        return version;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillAmountDetail(String billAmountDetail) {
        this.billAmountDetail = billAmountDetail;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setConfirmCodeFromPartner(String confirmCodeFromPartner) {
        this.confirmCodeFromPartner = confirmCodeFromPartner;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setFinalAmount(long finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setPaymentPartnerId(String paymentPartnerId) {
        this.paymentPartnerId = paymentPartnerId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
