package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

/**
 * Card-based init request whose card and account details sit in public fields as plain strings.
 */
public class InitLocalWithCardRequestV2 {
    /**
     * Primitive, so it is false unless a constructor or setFirstTime sets it; its getter is
     * getFirstTime, not isFirstTime.
     */
    public boolean firstTime;
    /**
     * Held as a string, while replies give this id as int or Long; callers convert it.
     */
    public String merchantOrderId;
    public String paymentType;
    public String cardName;
    public String cardNumber;
    public String accountNumber;
    public String identifier;
    /**
     * Both dates are raw strings; no format or validity check is done here.
     */
    public String expireDate;
    public String createDate;
    public String phoneNumber;
    public String secureCode;

    /**
     * constructor
     *
     * @param firstTime
     * @param merchantOrderId
     * @param paymentType
     * @param cardName
     * @param cardNumber
     * @param accountNumber
     * @param identifier
     * @param expireDate
     * @param createDate
     * @param secureCode
     */
    public InitLocalWithCardRequestV2(boolean firstTime, String merchantOrderId, String paymentType, String cardName, String cardNumber, String accountNumber, String identifier, String expireDate, String createDate, String secureCode) {
        // This overload leaves phoneNumber null.
        this.firstTime = firstTime;
        this.merchantOrderId = merchantOrderId;
        this.paymentType = paymentType;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.identifier = identifier;
        this.expireDate = expireDate;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    /**
     * Takes phoneNumber between expireDate and createDate. Since these are all strings, swapped
     * arguments still compile, so check the order at each call site.
     */
    public InitLocalWithCardRequestV2(boolean firstTime, String merchantOrderId, String paymentType, String cardName, String cardNumber, String accountNumber, String identifier, String expireDate,String phoneNumber, String createDate, String secureCode) {
        this.firstTime = firstTime;
        this.merchantOrderId = merchantOrderId;
        this.paymentType = paymentType;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.identifier = identifier;
        this.expireDate = expireDate;
        this.phoneNumber=phoneNumber;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    /**
     * @return The accountNumber
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * @return The cardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * @return The cardNumber
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * @return The createDate
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * @return The expireDate
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * @return The firstTime
     */
    public boolean getFirstTime() {
        return firstTime;
    }

    /**
     * @return The identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @return The merchantOrderId
     */
    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * @return The paymentType
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @return The phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @return The secureCode
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * @param accountNumber The accountNumber
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * @param cardName The cardName
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * @param cardNumber The cardNumber
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @param createDate The createDate
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * @param expireDate The expireDate
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @param firstTime The firstTime
     */
    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * @param identifier The identifier
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * @param merchantOrderId The merchantOrderId
     */
    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * @param paymentType The paymentType
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @param phoneNumber The phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @param secureCode The secureCode
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
