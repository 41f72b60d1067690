/*
 * Bundles a Bank with the receiver's account, full name, bank code and bank name, so the set can
 * pass between Android components as one Parcelable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferIBFTBank implements Parcelable {

    public Bank bank;
    public String userAccount;
    public String receiveFullName;
    public String receiveBankCode;
    public String receiveBankName;

    public TransferIBFTBank() {
    }

    public TransferIBFTBank(Parcel in) {
        // Bank's class loader lets the parcel find Bank.CREATOR; this read order must match
        // writeToParcel.
        bank = in.readParcelable(Bank.class.getClassLoader());
        userAccount = in.readString();
        receiveFullName = in.readString();
        receiveBankCode = in.readString();
        receiveBankName = in.readString();
    }

    public static final Creator<TransferIBFTBank> CREATOR = new Creator<TransferIBFTBank>() {
        @Override
        public TransferIBFTBank createFromParcel(Parcel in) {
            return new TransferIBFTBank(in);
        }

        @Override
        public TransferIBFTBank[] newArray(int size) {
            return new TransferIBFTBank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested Bank is written through its own writeToParcel; Parcel.writeParcelable also
        // accepts null, which reads back as null.
        dest.writeParcelable(bank, flags);
        dest.writeString(userAccount);
        dest.writeString(receiveFullName);
        dest.writeString(receiveBankCode);
        dest.writeString(receiveBankName);
    }
}
