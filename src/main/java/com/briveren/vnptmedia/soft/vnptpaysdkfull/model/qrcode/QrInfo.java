/*
 * Carries billing and membership details tied to a QR code, such as bill number, product, price
 * and expiry, as plain string fields with getters and setters. It holds no logic. Unlike QrContent
 * it is not Serializable, so it cannot go through Java serialization as it stands.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

public class QrInfo {
    /**
     * All twelve fields default to an empty string, so a getter returns "" for anything not yet
     * set. price, dayOfUse and expiredDate are also text, so no parsing or range check happens
     * here.
     */
    public String billNumber="",
            consumerId="",
            terminalId="",
            purpose="",
            productId="",
            productType="",
            memberId="",
            dayOfUse="",
            price="",
            memberKey="",
            expiredDate="",
            packageName=""
            ;

    public String getBillNumber() {
        return billNumber;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getDayOfUse() {
        return dayOfUse;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setDayOfUse(String dayOfUse) {
        this.dayOfUse = dayOfUse;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Takes the price as text and stores it unchanged, null included.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
