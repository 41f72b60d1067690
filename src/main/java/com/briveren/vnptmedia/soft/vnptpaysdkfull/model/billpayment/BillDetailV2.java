/*
 * Gson-mapped, smaller counterpart of BillDetail carrying only service id, service name, bill
 * month and bill amount strings. These are read from the same upper-case keys that BillDetail
 * names in its @JsonKey tags. Every field carries @Expose, so all four survive a Gson instance
 * that skips unexposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetailV2 implements Serializable {

    @Expose
    @SerializedName("SERVICE_ID")
    public String serviceId;

    @Expose
    @SerializedName("SERVICE_NAME")
    public String serviceName;

    @Expose
    @SerializedName("BILL_MONTH")
    public String billMonth;

    /**
     * The Java name billAmout and its accessors differ from BillDetail's billAmount, but the
     * serialized key is the same BILL_AMOUNT. Code reading this class must call getBillAmout.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    public String billAmout;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getBillAmout() {
        return billAmout;
    }

    public void setBillAmout(String billAmout) {
        this.billAmout = billAmout;
    }

}
