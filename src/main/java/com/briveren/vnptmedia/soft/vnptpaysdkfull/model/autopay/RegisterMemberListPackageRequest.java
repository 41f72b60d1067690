package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * Registers a bill or top-up for automatic payment (auto-pay). It is sent as JSON; the field
 * order follows the constructor. payBy tells the kind of registration ("6" bills, "7" electricity,
 * "8" water, "9"/"10" other collections) or, for top-ups, the chosen package list. amount and
 * threshold are 0 for bills; a top-up sends the amount and the balance under which it runs.
 * serviceCode is the auto-pay service ("32" bills and electricity, "33" top-up).
 */
public class RegisterMemberListPackageRequest implements Serializable {
    public String requestId;
    public String requestTime;
    public String phoneNumber;
    public String payBy;
    public String walletId;
    public int status;
    public String customerCode;
    public String channel;
    public long amount;
    public long threshold;
    public String serviceCode;
    public String provinceId;
    public String providerName;

    public RegisterMemberListPackageRequest(String requestId, String requestTime, String phoneNumber, String payBy,
                                            String walletId, int status, String customerCode, String channel,
                                            long amount, long threshold, String serviceCode, String provinceId,
                                            String providerName) {
        this.requestId = requestId;
        this.requestTime = requestTime;
        this.phoneNumber = phoneNumber;
        this.payBy = payBy;
        this.walletId = walletId;
        this.status = status;
        this.customerCode = customerCode;
        this.channel = channel;
        this.amount = amount;
        this.threshold = threshold;
        this.serviceCode = serviceCode;
        this.provinceId = provinceId;
        this.providerName = providerName;
    }
}
