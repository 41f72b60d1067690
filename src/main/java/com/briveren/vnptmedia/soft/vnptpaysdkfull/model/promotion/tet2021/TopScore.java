/*
 * Holds one progress record for a wallet user: before and after counts, a number of times, a step
 * and a done-step count, a status, a type, a description, a phone number, several ids, and
 * creation and update dates. CoreAppTopScoreResponse returns a list of these records. Each of the
 * fifteen getter and setter pairs only reads or writes its public field, so nothing here ties the
 * counts or the steps to each other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.Date;

public class TopScore implements Serializable {
    public int afterTimes;
    public int beforeTimes;
    /**
     * A mutable java.util.Date stored by reference: getCreateDate returns the same object, so a
     * caller that calls setTime on it changes this record as well. lastUpdate works the same way.
     */
    public Date createDate;
    public String description;
    public int doneStep;
    public int id;
    public Date lastUpdate;
    public int mapId;
    public int numTimes;
    public String phoneNumber;
    public int status;
    public int step;
    /**
     * A String here, while GetBannerData stores type as a long and GetPromotionInfoRequest as an
     * int, so type values from these classes need converting before they can be compared.
     */
    public String type;
    public int voucherConfigId;
    /**
     * A long, so ids above 2,147,483,647 fit. PeopleInvite also uses a long for it, while
     * GetPromotionInfoRequest stores walletUserId as a String.
     */
    public long walletUserId;

    public int getAfterTimes() {
        return afterTimes;
    }

    public int getBeforeTimes() {
        return beforeTimes;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public int getDoneStep() {
        return doneStep;
    }

    public int getId() {
        return id;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public int getMapId() {
        return mapId;
    }

    public int getNumTimes() {
        return numTimes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public String getType() {
        return type;
    }

    public int getVoucherConfigId() {
        return voucherConfigId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAfterTimes(int afterTimes) {
        this.afterTimes = afterTimes;
    }

    public void setBeforeTimes(int beforeTimes) {
        this.beforeTimes = beforeTimes;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneStep(int doneStep) {
        this.doneStep = doneStep;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setNumTimes(int numTimes) {
        this.numTimes = numTimes;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucherConfigId(int voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
