/*
 * Request body for fetching the bank list during password recovery, carrying request id, request
 * date, secure code and an integer wallet-link status. The three-argument constructor leaves
 * walletLinkStatus at 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

public class GetListBankDataFrogetPass {

    public String requestDate;
    public String requestId;
    public String secureCode;
    public int walletLinkStatus;

    /**
     * Takes requestId first and secureCode last.
     */
    public GetListBankDataFrogetPass(String requestId, String requestDate, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
    }

    /**
     * Takes the three strings in the reverse order of the other constructor, secureCode first and
     * requestId third. Moving a call from one overload to the other without reordering its
     * arguments silently swaps those two fields.
     */
    public GetListBankDataFrogetPass(String secureCode, String requestDate, String requestId, int walletLinkStatus) {
        this.secureCode = secureCode;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.walletLinkStatus = walletLinkStatus;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSecureCode() {
        return this.secureCode;
    }

    public int getWalletLinkStatus() {
        return this.walletLinkStatus;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setWalletLinkStatus(int walletLinkStatus) {
        this.walletLinkStatus = walletLinkStatus;
    }
}
