/*
 * Bundles the payload of a link reply: the wallet, customer info and wallet user, the lists of
 * wallet accounts, prepaid entries and loan infos, an OTP id, a token and a transaction id. Gson
 * @SerializedName annotations fix the JSON keys of the object and list fields. There is no
 * explicit constructor, so every field starts null and is filled by assignment or setters. The
 * lists may therefore be null rather than empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.Wallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LanriTiaData implements Serializable {

    /**
     * otpId is a String here, while CheckPhoneData keeps its otpId as a long.
     */
    public String otpId;

    /**
     * Each annotation key equals its field name, so renaming the Java field leaves the JSON key
     * unchanged. Removing the annotation would tie the key to the new name.
     */
    @SerializedName("wallet")
    public Wallet wallet;

    @SerializedName("customerInfo")
    public CustomerInfor customerInfo;

    @SerializedName("walletUser")
    public WalletUser walletUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * token, transactionId and otpId have no annotation, so their JSON keys follow Gson's field
     * naming policy, which by default is the field name itself.
     */
    public String token;
    public String transactionId;

    /**
     * The getter returns this list reference itself, so changes a caller makes to the list show up
     * in this object.
     */
    @SerializedName("listWalletAccount")
    public List<WalletAccount> listWalletAccount;

    @SerializedName("listPrepaid")
    public List<PrePaidInfo> listPrepaid;

    @SerializedName("listLoanInfo")
    public List<CreateLoanInfo> listLoanInfo;

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public List<CreateLoanInfo> getListLoanInfo() {
        return listLoanInfo;
    }

    public List<PrePaidInfo> getListPrepaid() {
        return listPrepaid;
    }

    public List<WalletAccount> getListWalletAccount() {
        return listWalletAccount;
    }

    public CustomerInfor getCustomerInfo() {
        return customerInfo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Wallet getWallet() {
        return wallet;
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

    public void setListWalletAccount(List<WalletAccount> listWalletAccount) {
        this.listWalletAccount = listWalletAccount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }
}
