/*
 * Holds a bill inquiry result in camelCase JSON form, bound by Gson @SerializedName and @Expose
 * rather than by Jackson annotations. Several fields have a different Java name from their key:
 * customerId fills paymentCode, customerName fills nameCustomer and customerAddress fills
 * addressCustomer. The bill lines exist twice, as the raw billDetails text and as the separate
 * list lstBillDetails, and nothing here converts one into the other. All values stay Strings, with
 * no parsing or checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquireResponseV2 implements Serializable {

    @SerializedName("serviceId")
    @Expose
    public String serviceId;
    @SerializedName("customerId")
    @Expose
    public String paymentCode;
    @SerializedName("responseCode")
    @Expose
    public String responseCode;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("secureCode")
    @Expose
    public String secureCode;
    @SerializedName("transRequestId")
    @Expose
    public String transRequestId;
    @SerializedName("transResponseId")
    @Expose
    public String transResponseId;
    @SerializedName("serviceProviderCode")
    @Expose
    public String serviceProviderCode;
    @SerializedName("options")
    @Expose
    public String options;
    @SerializedName("serviceCode")
    @Expose
    public String serviceCode;
    @SerializedName("partnerCode")
    @Expose
    public String partnerCode;
    @SerializedName("partnerDescription")
    @Expose
    public String partnerDescription;
    @SerializedName("regionId")
    @Expose
    public String regionId;
    @SerializedName("inquireId")
    @Expose
    public String inquireId;
    @SerializedName("billAmount")
    @Expose
    public String billAmount;
    /**
     * Holds the bill lines as one unparsed String. If the JSON holds an array or object under
     * billDetails, Gson cannot read it into a String field and throws a parse error.
     */
    @SerializedName("billDetails")
    @Expose
    public String billDetails;
    @SerializedName("customerName")
    @Expose
    public String nameCustomer;
    @SerializedName("customerAddress")
    @Expose
    public String addressCustomer;

    public List<BillDetail> lstBillDetails;

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the raw billDetails text, while getBillDetails below returns the list; the two names
     * differ only by the trailing s.
     */
    public String getBillDetail() {
        return billDetails;
    }

    /**
     * Returns lstBillDetails, which stays null until setBillDetails is called or a JSON key
     * lstBillDetails is read.
     */
    public List<BillDetail> getBillDetails() {
        return lstBillDetails;
    }

    public String getDescription() {
        return description;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Reads secureCode under the doubled name; bean-based tools derive the property name
     * secureCodeCode from this getter and its setter.
     */
    public String getSecureCodeCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDetail(String billDetails) {
        this.billDetails = billDetails;
    }

    /**
     * Stores the list in lstBillDetails, not in the billDetails text field that setBillDetail
     * writes.
     */
    public void setBillDetails(List<BillDetail> billDetails) {
        this.lstBillDetails = billDetails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCodeCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }


}
