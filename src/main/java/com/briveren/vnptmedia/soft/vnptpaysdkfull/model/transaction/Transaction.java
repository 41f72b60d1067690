/*
 * Mutable, serializable record of one wallet transaction. It holds the request data (account,
 * action, amount, currency, source, destination), the server reply (response code, detail,
 * description, status), card, bank and fee details, sender and receiver wallet identifiers, and
 * one-time-password values. Every field is public, so callers can read and write it directly or
 * through the matching getter and setter, and both paths use the same storage. Neither constructor
 * validates anything. Fields a constructor does not set keep Java defaults (null for strings, 0
 * for numbers), so a null or 0 can mean the value was never supplied.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class Transaction implements Serializable {
    /**
     * Public fields have no access control; the getters and setters below pass values straight to
     * and from them with no checks.
     */
    public String account;
    public String action;
    /**
     * Amount is a long, so it holds whole numbers only, unlike the String-typed fee and feePaid.
     */
    public long amount;
    public String currencyCode;
    public String description;
    public String destination;
    /**
     * Numeric record identifier, separate from the String transactionId; the two are stored
     * independently.
     */
    public long id;

    /**
     * The three response texts are kept as given; nothing here links responseCode to
     * transactionStatus or checks that they agree.
     */
    public String responseCode;
    public String responseDescription;
    public String responseDetail;
    /**
     * Status is an int, so a status that was never set reads as 0, the same as a status whose code
     * really is 0.
     */
    public int transactionStatus;
    public String transactionId;
    public String type;
    public long walletUserId;
    public String source;
    /**
     * Create and update times are raw Strings; this class does no parsing or format check on them.
     */
    public String createDate;
    public String lastUpdate;
    public String cardId;
    /**
     * idCard is a long and cardId is a String; they are separate fields, and setting one does not
     * change the other.
     */
    public long idCard;
    public String cardName;
    public String cardDate;
    /**
     * fromAmount and toAmount are independent longs; nothing enforces fromAmount <= toAmount.
     */
    public long fromAmount;
    public long toAmount;
    /**
     * Time bounds are Strings, so any ordering or range comparison must parse them outside this
     * class.
     */
    public String fromTime;
    public String toTime;
    public String bankName;
    public long bankId;
    /**
     * rangeAmount and fee are Strings, unlike amount, so arithmetic with them needs a parse step
     * first.
     */
    public String rangeAmount;
    public String fee;
    public int receiveWalletAccountType;
    public long receiveWalletUserId;
    public long receiveWalletId;
    /**
     * Sender fields mirror the receiver ones, with sendPhoneNumber as an extra String.
     */
    public int sendWalletAccountType;
    public long sendWalletId;
    public long sendWalletUserId;
    public String sendPhoneNumber;
    public String feePaid;
    public String secretCode;
    public String releaseCardDate;
    /**
     * otpId is numeric, while otpValue and otpTransferId are Strings. No field is transient, so
     * serialization writes these values along with secretCode.
     */
    public long otpId;
    public String otpValue;
    public String otpTransferId;

    /**
     * additionalInfo and version are set only through their setters or direct assignment, never by
     * the constructors.
     */
    public String additionalInfo;
    public String version;

    /**
     * Leaves every field at its default, for callers that fill the object through setters or field
     * assignment.
     */
    public Transaction() {
        super();
    }

    /**
     * Short form that sets eleven fields, with pWalletUserId stored in walletUserId. description,
     * source, destination, responseDescription and all card, bank, wallet and OTP fields stay null
     * or 0. Several neighbouring parameters are Strings, so passing responseCode and
     * responseDetail in swapped order still compiles.
     */
    public Transaction(long id, String action, String transactionId,
                       long amount, long pWalletUserId, String currencyCode,
                       String responseCode, String responseDetail, int transactionStatus,
                       String createDate, String lastUpdate) {
        super();
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = pWalletUserId;
        this.currencyCode = currencyCode;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Long form: the short form's fields plus description, source, destination and
     * responseDescription. The String order here is responseCode, responseDetail,
     * responseDescription; arguments passed in another order are stored under the wrong names with
     * no error.
     */
    public Transaction(long id, String action, String transactionId,
                       long amount, long pWalletUserId, String currencyCode, String description,
                       String source, String destination,
                       String responseCode, String responseDetail, String responseDescription, int transactionStatus,
                       String createDate, String lastUpdate) {
        super();
        this.id = id;
        this.action = action;
        this.transactionId = transactionId;
        this.amount = amount;
        this.walletUserId = pWalletUserId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.source = source;
        this.destination = destination;
        this.responseCode = responseCode;
        this.responseDetail = responseDetail;
        this.responseDescription = responseDescription;
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Getters return the field as stored; a null or 0 means the field was never set or was set to
     * exactly that value.
     */
    public String getAccount() {
        return account;
    }

    public String getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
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

    public String getSource() {
        return source;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Setters replace the field with no checks, and every String setter accepts null.
     */
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setIdCard(long idCard) {
        this.idCard = idCard;
    }

    public long getIdCard() {
        return idCard;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public String getCardDate() {
        return cardDate;
    }
    /**
     * Setting fromAmount never touches toAmount or rangeAmount; keeping the three consistent is
     * left to the caller.
     */
    public void setFromAmount(long fromAmount) {
        this.fromAmount = fromAmount;
    }

    public long getFromAmount() {
        return fromAmount;
    }

    public void setToAmount(long toAmount) {
        this.toAmount = toAmount;
    }

    public long getToAmount() {
        return toAmount;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public long getBankId() {
        return bankId;
    }

    public void setRangeAmount(String rangeAmount) {
        this.rangeAmount = rangeAmount;
    }

    public String getRangeAmount() {
        return rangeAmount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee() {
        return fee;
    }

    /**
     * Account types are ints and wallet ids are longs here, while TransactionHistory keeps the
     * same kinds of values as Strings.
     */
    public int getReceiveWalletAccountType() {
        return receiveWalletAccountType;
    }

    public long getReceiveWalletUserId() {
        return receiveWalletUserId;
    }

    public long getReceiveWalletId() {
        return receiveWalletId;
    }

    public int getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public long getSendWalletId() {
        return sendWalletId;
    }

    public long getSendWalletUserId() {
        return sendWalletUserId;
    }

    public void setReceiveWalletUserId(long receiveWalletUserId) {
        this.receiveWalletUserId = receiveWalletUserId;
    }

    public void setReceiveWalletId(long receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public void setReceiveWalletAccountType(int receiveWalletAccountType) {
        this.receiveWalletAccountType = receiveWalletAccountType;
    }

    public void setSendWalletUserId(long sendWalletUserId) {
        this.sendWalletUserId = sendWalletUserId;
    }

    public void setSendWalletId(long sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletAccountType(int sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public void setSendPhoneNumber(String sendPhoneNumber) {
        this.sendPhoneNumber = sendPhoneNumber;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public void setFeePaid(String feePaid) {
        this.feePaid = feePaid;
    }

    public String getFeePaid() {
        return feePaid;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public void setReleaseCardDate(String releaseCardDate) {
        this.releaseCardDate = releaseCardDate;
    }

    public String getReleaseCardDate() {
        return releaseCardDate;
    }

    public long getOtpId() {
        return otpId;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public String getOtpTransferId() {
        return otpTransferId;
    }

    public void setOtpTransferId(String otpTransferId) {
        this.otpTransferId = otpTransferId;
    }
}
