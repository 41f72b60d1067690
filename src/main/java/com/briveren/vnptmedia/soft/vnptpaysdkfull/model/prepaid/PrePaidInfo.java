/*
 * Describes one prepaid card entry. It holds string details such as card name and number, dates,
 * id number and prepaid type, plus numeric bank, record and wallet ids and an int status. Each
 * getter and setter reads or writes its public field directly, with no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

public class PrePaidInfo {
    /**
     * createdDate and lastUpdate are raw strings, and no date parsing happens here.
     */
    public String additionalInfo,cardName,cardNumber,createdDate,idNumber,lastUpdate,prepaidType;
    /**
     * These primitive longs default to 0 when never set, so a 0 can mean either a missing value or
     * an actual zero id.
     */
    public long bankId,id,walletId;
    /**
     * status is an int here, whereas DataPrePaid.status is a long; copying that value into this
     * field needs a cast, which drops any bits beyond the int range.
     */
    public int status;

    public PrePaidInfo() {
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public long getBankId() {
        return bankId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getPrepaidType() {
        return prepaidType;
    }

    public int getStatus() {
        return status;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPrepaidType(String prepaidType) {
        this.prepaidType = prepaidType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
