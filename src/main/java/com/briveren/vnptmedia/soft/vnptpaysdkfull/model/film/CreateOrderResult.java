/*
 * Carries the invoice number, the creation and expiry timestamps, and the prices before and after
 * for a created film order, each mapped by Gson from a snake_case key. The timestamps stay raw
 * Strings, so turning them into dates is left to callers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateOrderResult implements Serializable {
    @Expose
    @SerializedName("invoice_no")
    public String invoiceNo;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("expired_at")
    public String expiredAt;
    /**
     * Both prices are primitive ints, so a reply missing either key yields 0 rather than null; for
     * example {"price_after": 90000} gives priceBefore 0 and priceAfter 90000, and that 0 can't be
     * told apart from a real zero.
     */
    @Expose
    @SerializedName("price_before")
    public int priceBefore;
    @Expose
    @SerializedName("price_after")
    public int priceAfter;

    public CreateOrderResult(String invoiceNo, String createdAt, String expiredAt, int priceBefore, int priceAfter) {
        this.invoiceNo = invoiceNo;
        this.createdAt = createdAt;
        this.expiredAt = expiredAt;
        this.priceBefore = priceBefore;
        this.priceAfter = priceAfter;
    }

    public CreateOrderResult() {
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public int getPriceBefore() {
        return priceBefore;
    }

    public void setPriceBefore(int priceBefore) {
        this.priceBefore = priceBefore;
    }

    public int getPriceAfter() {
        return priceAfter;
    }

    public void setPriceAfter(int priceAfter) {
        this.priceAfter = priceAfter;
    }
}
