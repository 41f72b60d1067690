/*
 * Holds one inbound flight option: ids, a group code, a list of segments, total price and total
 * discount as longs, a total time string and a price-detail object. It has the same field set as
 * OutboundObject. priceNotFee can be reached only through its setter or the public field, because
 * the constructor does not take it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class InboundObject implements Serializable {
    /**
     * priceNotFee stays 0 after either constructor unless it is set explicitly.
     */
    public long UId, Id, GroupCode, priceNotFee;

    public List<SegmentsObject> Segments;

    /**
     * Amounts are whole-number longs, so any fractional value would have to be scaled before it is
     * stored.
     */
    public long TotalPrice, TotalDiscount;
    public String TotalTime;
    public PriceDetailSearchFlyObject PriceDetail;

    public InboundObject() {
    }

    /**
     * Keeps the caller's Segments list and PriceDetail references rather than copies, so later
     * changes made through those references show up here.
     */
    public InboundObject(long UId, long id, long groupCode, List<SegmentsObject> segments, long totalPrice, long totalDiscount, String totalTime, PriceDetailSearchFlyObject priceDetail) {
        this.UId = UId;
        Id = id;
        GroupCode = groupCode;
        Segments = segments;
        TotalPrice = totalPrice;
        TotalDiscount = totalDiscount;
        TotalTime = totalTime;
        PriceDetail = priceDetail;
    }

    public long getGroupCode() {
        return GroupCode;
    }

    public long getId() {
        return Id;
    }

    public PriceDetailSearchFlyObject getPriceDetail() {
        return PriceDetail;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public List<SegmentsObject> getSegments() {
        return Segments;
    }

    public long getTotalDiscount() {
        return TotalDiscount;
    }

    public long getTotalPrice() {
        return TotalPrice;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public long getUId() {
        return UId;
    }

    public void setGroupCode(long groupCode) {
        GroupCode = groupCode;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setPriceDetail(PriceDetailSearchFlyObject priceDetail) {
        PriceDetail = priceDetail;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    public void setSegments(List<SegmentsObject> segments) {
        Segments = segments;
    }

    public void setTotalDiscount(long totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public void setTotalPrice(long totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public void setUId(long UId) {
        this.UId = UId;
    }
}
