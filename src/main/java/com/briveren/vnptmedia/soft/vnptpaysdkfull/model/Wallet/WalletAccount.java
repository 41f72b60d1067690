/*
 * Models one account inside a wallet on top of BaseItem and makes it Parcelable: parent wallet id,
 * five balance amounts, account type, two date strings and status. Parcel round trips handle the
 * base first. writeToParcel calls the superclass writer before its own fields, and the Parcel
 * constructor reads one long for BaseItem before reading the rest in the same order. All balances
 * here are long, unlike Wallet where most are int.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

public class WalletAccount extends BaseItem implements Parcelable {
    /**
     * WalletInfor uses this through createTypedArrayList to rebuild its listWalletAccount entries.
     */
    public static final Creator<WalletAccount> CREATOR = new Creator<WalletAccount>() {
        @Override
        public WalletAccount createFromParcel(Parcel in) {
            return new WalletAccount(in);
        }

        @Override
        public WalletAccount[] newArray(int size) {
            return new WalletAccount[size];
        }
    };
    /**
     * Parent wallet id is kept as long here, while Wallet.id is an int.
     */
    public long walletId;
    public long availableBalance;
    public long waitingBalance;
    public long pendingBalance;
    public long freezingBalance;
    public long promotionBalance;
    public int accountType;
    public String createdDate;
    public String lastUpdate;
    public int status;

    public WalletAccount(Parcel in) {
        // The super call comes first, so the base value is read before any subclass field. This
        // only lines up if BaseItem.writeToParcel writes exactly one long.
        super(in.readLong());
        walletId = in.readLong();
        availableBalance = in.readLong();
        waitingBalance = in.readLong();
        pendingBalance = in.readLong();
        freezingBalance = in.readLong();
        promotionBalance = in.readLong();
        accountType = in.readInt();
        createdDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
    }

    public int getAccountType() {
        return accountType;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getFreezingBalance() {
        return freezingBalance;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getPendingBalance() {
        return pendingBalance;
    }

    public long getPromotionBalance() {
        return promotionBalance;
    }

    public int getStatus() {
        return status;
    }

    public long getWaitingBalance() {
        return waitingBalance;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    /**
     * int overload of the long setter. A call with an int argument picks this one, and the value
     * is widened to the same number.
     */
    public void setPromotionBalance(int promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base data goes first to match the read order in the Parcel constructor. Writing the
        // subclass fields before it would shift every value by one slot.
        super.writeToParcel(parcel, flags);
        parcel.writeLong(walletId);
        parcel.writeLong(availableBalance);
        parcel.writeLong(waitingBalance);
        parcel.writeLong(pendingBalance);
        parcel.writeLong(freezingBalance);
        parcel.writeLong(promotionBalance);
        parcel.writeInt(accountType);
        parcel.writeString(createdDate);
        parcel.writeString(lastUpdate);
        parcel.writeInt(status);
    }
}
