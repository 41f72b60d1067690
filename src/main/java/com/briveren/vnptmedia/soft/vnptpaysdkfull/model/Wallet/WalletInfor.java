/*
 * Bundles the full view of one wallet owner: WalletUser, Wallet, its WalletAccount list,
 * CustomerInfor, and the prepaid and loan lists. Gson maps it through the SerializedName keys, and
 * Android can pass it as a parcel. The parcel path carries walletUser, wallet, listWalletAccount
 * and customerInfo, written and read in that order. listPrepaid and listLoanInfo are set through
 * the full constructor, the setters, Gson or Java serialization, not through the parcel.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalletInfor implements Parcelable, Serializable {
    public static final Creator<WalletInfor> CREATOR = new Creator<WalletInfor>() {
        @Override
        public WalletInfor createFromParcel(Parcel in) {
            return new WalletInfor(in);
        }

        @Override
        public WalletInfor[] newArray(int size) {
            return new WalletInfor[size];
        }
    };
    /**
     * Each key names the JSON property Gson maps onto the field below, so renaming a field does
     * not change the JSON it matches.
     */
    @SerializedName("walletUser")
    public WalletUser walletUser;
    @SerializedName("wallet")
    public Wallet wallet;
    @SerializedName("listWalletAccount")
    public List<WalletAccount> listWalletAccount;
    @SerializedName("customerInfo")
    public CustomerInfor customerInfo;
    @SerializedName("listPrepaid")
    public List<PrePaidInfo> listPrepaid;
    @SerializedName("listLoanInfo")
    public List<CreateLoanInfo> listLoanInfo;

    public WalletInfor() {
    }

    /**
     * Parameter order differs from the parcel order: listPrepaid comes before customerInfo here.
     */
    public WalletInfor(WalletUser walletUser, Wallet wallet, List<WalletAccount> listWalletAccount, List<PrePaidInfo> listPrepaid, CustomerInfor customerInfo, List<CreateLoanInfo> listLoanInfo) {
        this.walletUser = walletUser;
        this.wallet = wallet;
        this.listWalletAccount = listWalletAccount;
        this.listPrepaid = listPrepaid;
        this.customerInfo = customerInfo;
        this.listLoanInfo = listLoanInfo;
    }

    public WalletInfor(Parcel in) {
        // Each nested object is rebuilt with its own class loader. The reads mirror writeToParcel
        // one for one, so reordering either method misreads every later entry.
        walletUser = in.readParcelable(WalletUser.class.getClassLoader());
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written; otherwise it rebuilds
        // each entry through WalletAccount.CREATOR.
        listWalletAccount = in.createTypedArrayList(WalletAccount.CREATOR);
        customerInfo = in.readParcelable(CustomerInfor.class.getClassLoader());
    }

    public CustomerInfor getCustomerInfo() {
        return customerInfo;
    }

    public List<CreateLoanInfo> getListLoanInfo() {
        return listLoanInfo;
    }

    public List<PrePaidInfo> getListPrepaid() {
        return listPrepaid;
    }

    public Wallet getWallet() {
        return wallet;
    }

    /**
     * Named getWalletAccount but returns the list field listWalletAccount.
     */
    public List<WalletAccount> getWalletAccount() {
        return listWalletAccount;
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public void setCustomerInfo(CustomerInfor customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setListLoanInfo(List<CreateLoanInfo> listLoanInfo) {
        this.listLoanInfo = listLoanInfo;
    }

    public void setListPrepaid(List<PrePaidInfo> listPrepaid) {
        this.listPrepaid = listPrepaid;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletAccount(List<WalletAccount> listWalletAccount) {
        this.listWalletAccount = listWalletAccount;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the class name before the object, which is why the reader passes
        // a class loader. A null field is written as a null marker and read back as null.
        parcel.writeParcelable(walletUser, flags);
        parcel.writeParcelable(wallet, flags);
        parcel.writeTypedList(listWalletAccount);
        parcel.writeParcelable(customerInfo, flags);
    }
}
