/*
 * Holds one outbound flight option with the same fields as InboundObject: ids, a group code, a
 * segment list, long totals for price and discount, a total time string and a price-detail object.
 * Data goes in through the eight-argument constructor or the setters. toString renders every field
 * except priceNotFee for logging.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class OutboundObject implements Serializable {

    /**
     * priceNotFee is not a constructor parameter, so it reads 0 until setPriceNotFee or a direct
     * write sets it.
     */
    public long UId, Id, GroupCode, priceNotFee;
    public List<SegmentsObject> Segments;
    public long TotalPrice, TotalDiscount;
    public String TotalTime;
    public PriceDetailSearchFlyObject PriceDetail;

    public OutboundObject() {
    }

    /**
     * Segments and PriceDetail are stored as the passed references; no copy is made.
     */
    public OutboundObject(long UId, long id, long groupCode, List<SegmentsObject> segments, long totalPrice, long totalDiscount, String totalTime, PriceDetailSearchFlyObject priceDetail) {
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

    /**
     * Segments is rendered through the list's toString, which for standard list implementations
     * calls toString on each SegmentsObject. PriceDetail uses its own toString, and a null list or
     * null detail prints as null. priceNotFee is left out of the output.
     */
    @Override
    public String toString() {
        return "OutboundObject{" +
                "UId=" + UId +
                ", Id=" + Id +
                ", GroupCode=" + GroupCode +
                ", Segments=" + Segments +
                ", TotalPrice=" + TotalPrice +
                ", TotalDiscount=" + TotalDiscount +
                ", TotalTime=" + TotalTime +
                ", PriceDetail=" + PriceDetail +
                '}';
    }
}
