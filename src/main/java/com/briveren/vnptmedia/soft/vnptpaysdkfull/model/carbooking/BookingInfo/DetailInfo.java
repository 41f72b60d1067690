package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import f0.b.a.q.b;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import p.o.d.c0.c;

/**
 * Price parts of one seat, each held as a separate boxed Integer. This class does not combine
 * fare, discount, vxr_discount_value or surcharge into a total.
 */
@n_2({"status", "fare", "seat", "discount", "vxr_discount_value", "surcharge"})
public class DetailInfo implements Serializable {
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    // Any of these Integers may be null when unset, so arithmetic on them needs a null check
    // before unboxing.
    @c("discount")
    public Integer discount;
    @c("fare")
    public Integer fare;
    @c("seat")
    public String seat;
    @c("status")
    public Integer status;
    @c("surcharge")
    public Integer surcharge;
    @c("vxr_discount_value")
    public Integer vxrDiscountValue;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("discount")
    public Integer getDiscount() {
        return this.discount;
    }

    @m_2("fare")
    public Integer getFare() {
        return this.fare;
    }

    @m_2("seat")
    public String getSeat() {
        return this.seat;
    }

    @m_2("status")
    public Integer getStatus() {
        return this.status;
    }

    @m_2("surcharge")
    public Integer getSurcharge() {
        return this.surcharge;
    }

    @m_2("vxr_discount_value")
    public Integer getVxrDiscountValue() {
        return this.vxrDiscountValue;
    }

    @f0.b.a.q.c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @m_2("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @m_2("seat")
    public void setSeat(String seat) {
        this.seat = seat;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @m_2("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @m_2("vxr_discount_value")
    public void setVxrDiscountValue(Integer vxrDiscountValue) {
        this.vxrDiscountValue = vxrDiscountValue;
    }

    @Override
    public String toString() {
        // Output follows the order of the class annotation list (status, fare, seat, ...), not the
        // order in which the fields are declared.
        StringBuilder sb = new StringBuilder("DetailInfo{status=");
        sb.append(this.status);
        sb.append(", fare=");
        sb.append(this.fare);
        sb.append(", seat=");
        sb.append(this.seat);
        sb.append(", discount=");
        sb.append(this.discount);
        sb.append(", vxrDiscountValue=");
        sb.append(this.vxrDiscountValue);
        sb.append(", surcharge=");
        sb.append(this.surcharge);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
