/*
 * Serializable history entry in which ids, amounts, fees, dates and wallet details are all
 * Strings, alongside two boolean flags and an int bank id. An entry can be built empty or through
 * a fourteen-argument constructor, then filled the rest of the way by setters or direct field
 * access. The static comparator orders entries by parsed create date, putting the most recent
 * first. A list sorted with it therefore needs every entry to carry a createDate that
 * AppUtils.parseTimeDate can handle.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;
import java.util.Comparator;

import app.util2.AppUtils;

public class TransactionHistory implements Serializable {
    public String id;
    public String type;
    public String description;
    /**
     * amount, fee, discountAmount, amountWithFee, finalAmount and promotionAmount are stored as
     * given text. This class does no arithmetic between them, so finalAmount is not derived from
     * the others.
     */
    public String amount;
    public String fee;
    public String transactionStatus;
    public String detail;
    public String createDate;
    public String discountAmount;
    public String amountWithFee;
    public String finalAmount;
    /**
     * sendMoney is read by both getSendMoney and isSendMoney, which return the same field.
     */
    public boolean sendMoney;
    public String sendWalletId;
    public String receiveWalletId;
    public String moreInfo;
    public String promotionAmount;
    public String channelId;
    /**
     * Accessed through getTiltle and setTiltle; renaming the field means changing both accessor
     * names and their callers together.
     */
    public String tiltle;
    public String receiveWalletUser;
    public String sendWalletUser;
    public String receiveWalletAccountType;
    public String sendWalletAccountType;
    /**
     * bankId is the only int among the ids; it reads 0 when not set.
     */
    public int bankId;
    public String bankCode;
    /**
     * refTransactionId and transactionId are Strings separate from id; nothing here ties the three
     * together.
     */
    public String refTransactionId;
    public String transactionId;

    /**
     * receiveName and sentName are set only through setters or direct access, never by a
     * constructor.
     */
    public String receiveName;
    public String sentName;

    /**
     * isUse and isExpanded start false and change only through setUse, setExpanded or direct
     * assignment. They share names with their getter methods, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isUse = false;
    public boolean isExpanded = false;

    /**
     * Leaves every String null, bankId 0 and both flags false.
     */
    public TransactionHistory() {
    }

    /**
     * Sets the fourteen core fields. Everything declared after receiveWalletId (moreInfo,
     * promotionAmount, channelId, names, account types, bank and reference ids) stays at its
     * default.
     */
    public TransactionHistory(String pId, String pType, String pDescription,
                              String pAmount, String pFee, String pTransactionStatus, String pDetail,
                              String pCreateDate, String pDiscountAmount, String pAmountWithFee, String pFinalAmount,
                              boolean pSendMoney, String pSendWalletId, String pReceiveWalletId) {
        super();
        this.id = pId;
        this.type = pType;
        this.description = pDescription;
        this.amount = pAmount;
        this.fee = pFee;
        this.transactionStatus = pTransactionStatus;
        this.detail = pDetail;
        this.createDate = pCreateDate;
        this.discountAmount = pDiscountAmount;
        this.amountWithFee = pAmountWithFee;
        this.finalAmount = pFinalAmount;
        this.sendMoney = pSendMoney;
        this.sendWalletId = pSendWalletId;
        this.receiveWalletId = pReceiveWalletId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFee() {
        return fee;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getId() {
        return id;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveWalletAccountType() {
        return receiveWalletAccountType;
    }

    public String getReceiveWalletId() {
        return receiveWalletId;
    }

    public String getReceiveWalletUser() {
        return receiveWalletUser;
    }

    public String getRefTransactionId() {
        return refTransactionId;
    }

    public boolean getSendMoney() {
        return sendMoney;
    }

    public String getSendWalletAccountType() {
        return sendWalletAccountType;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public String getSendWalletUser() {
        return sendWalletUser;
    }

    public String getSentName() {
        return sentName;
    }

    public String getTiltle() {
        return tiltle;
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

    /**
     * Reads the isExpanded field, the same value setExpanded writes.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isSendMoney() {
        return sendMoney;
    }

    public boolean isUse() {
        return isUse;
    }

    /**
     * Setters store values as given; no String is trimmed or validated.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveWalletAccountType(String receiveWalletAccountType) {
        this.receiveWalletAccountType = receiveWalletAccountType;
    }

    public void setReceiveWalletId(String receiveWalletId) {
        this.receiveWalletId = receiveWalletId;
    }

    public void setReceiveWalletUser(String receiveWalletUser) {
        this.receiveWalletUser = receiveWalletUser;
    }

    public void setRefTransactionId(String refTransactionId) {
        this.refTransactionId = refTransactionId;
    }

    public void setSendMoney(boolean sendMoney) {
        this.sendMoney = sendMoney;
    }

    public void setSendWalletAccountType(String sendWalletAccountType) {
        this.sendWalletAccountType = sendWalletAccountType;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setSendWalletUser(String sendWalletUser) {
        this.sendWalletUser = sendWalletUser;
    }

    public void setSentName(String sentName) {
        this.sentName = sentName;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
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

    public void setUse(boolean use) {
        isUse = use;
    }

    // Newest first: an earlier create date sorts after a later one.
    public static Comparator<TransactionHistory> COMPARE_BY_CREATEDATE_ASC = new Comparator<TransactionHistory>() {
        @Override
        public int compare(TransactionHistory one, TransactionHistory other) {
            // Each compare parses both create dates again, up to four parse calls per comparison,
            // so sorting a long list repeats the same parsing many times.
            if (AppUtils.parseTimeDate(one.getCreateDate()).before(AppUtils.parseTimeDate(other.getCreateDate()))) {
                // Worked case: if one was created earlier than other, before() is true and 1 is
                // returned, so one is placed after other in the sorted list.
                return 1;
            } else if (AppUtils.parseTimeDate(one.getCreateDate()).after(AppUtils.parseTimeDate(other.getCreateDate()))) {
                // A later create date returns -1, moving that entry ahead; this is what brings the
                // newest entry to the front.
                return -1;
            } else {
                // Equal times return 0. List.sort and Collections.sort are stable, so such entries
                // keep their incoming order.
                return 0;
            }
        }
    };
}
