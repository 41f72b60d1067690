/*
 * Models one wallet record (owner id, setting id, five balance figures, type, level, two date
 * strings and a status) and lets Android pass it between components as a Parcelable. CREATOR
 * rebuilds an instance through the Parcel constructor. That constructor must read fields in
 * exactly the order writeToParcel writes them: three ints, a long, six ints, two strings, then a
 * final int. Adding or moving a field means changing both methods together, or every later field
 * is read from the wrong bytes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class Wallet implements Parcelable {
    /**
     * Android calls this to rebuild Wallet objects from a parcel; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
    public int id;
    public int walletUserId;
    public int settingId;
    /**
     * The only balance stored as long. The other balances are int, so they go through
     * writeInt/readInt while this one uses writeLong/readLong.
     */
    public long availableBalance;
    public int waitingBalance;
    public int pendingBalance;
    public int freezingBalance;
    public int promotionBalance;
    public int walletType;
    public int walletLevel;
    public String createdDate;
    public String lastUpdate;
    public int status;

    /**
     * availableBalance arrives as an int and is widened to the long field, so this constructor
     * cannot set a value above Integer.MAX_VALUE (2147483647).
     */
    public Wallet(int id, int walletUserId, int settingId, int availableBalance, int waitingBalance, int pendingBalance, int freezingBalance, int promotionBalance, int walletType, int walletLevel, String createdDate, String lastUpdate, int status) {
        this.id = id;
        this.walletUserId = walletUserId;
        this.settingId = settingId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.createdDate = createdDate;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    /**
     * Mirrors writeToParcel: read order and types must match it field for field. createdDate and
     * lastUpdate come back null if null was written.
     */
    public Wallet(Parcel in) {
        id = in.readInt();
        walletUserId = in.readInt();
        settingId = in.readInt();
        availableBalance = in.readLong();
        waitingBalance = in.readInt();
        pendingBalance = in.readInt();
        freezingBalance = in.readInt();
        promotionBalance = in.readInt();
        walletType = in.readInt();
        walletLevel = in.readInt();
        createdDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getFreezingBalance() {
        return freezingBalance;
    }

    public int getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public int getPromotionBalance() {
        return promotionBalance;
    }

    public int getSettingId() {
        return settingId;
    }

    public int getStatus() {
        return status;
    }

    public int getWaitingBalance() {
        return waitingBalance;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getWalletUserId() {
        return walletUserId;
    }

    /**
     * Takes an int although the field and getter use long, so values above 2147483647 cannot be
     * set through this method.
     */
    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(int freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(int pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(int waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(int walletUserId) {
        this.walletUserId = walletUserId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(walletUserId);
        parcel.writeInt(settingId);
        parcel.writeLong(availableBalance);
        parcel.writeInt(waitingBalance);
        parcel.writeInt(pendingBalance);
        parcel.writeInt(freezingBalance);
        parcel.writeInt(promotionBalance);
        parcel.writeInt(walletType);
        parcel.writeInt(walletLevel);
        parcel.writeString(createdDate);
        parcel.writeString(lastUpdate);
        parcel.writeInt(status);
    }
}
