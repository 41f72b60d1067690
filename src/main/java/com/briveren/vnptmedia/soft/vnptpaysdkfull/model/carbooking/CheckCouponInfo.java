package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

/**
 * Amounts such as value, minApplyValue and maxDiscountValue are held as strings. Callers must
 * parse them and handle null or non-numeric text themselves.
 */
public class CheckCouponInfo implements Serializable{

    @m_2("code")
    public String code;
    @m_2("name")
    public String name;
    @m_2("type")
    public String type;
    @m_2("value")
    public String value;
    @m_2("min_apply_value")
    public String minApplyValue;
    @m_2("max_ticket_number")
    public String maxTicketNumber;
    @m_2("unit_description")
    public String unitDescription;
    @m_2("unit")
    public String unit;
    @m_2("max_discount_value")
    public String maxDiscountValue;
    /**
     * Unlike the fields above, fare has no key annotation and is a primitive int, so it reads 0
     * until setFare is called.
     */
    public int fare;

    /**
     * Each accessor repeats its field's key string. Change both together when renaming a key, or
     * the field and its accessors disagree.
     */
    @m_2("code")
    public String getCode() {
        return code;
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("type")
    public String getType() {
        return type;
    }

    @m_2("type")
    public void setType(String type) {
        this.type = type;
    }

    @m_2("value")
    public String getValue() {
        return value;
    }

    @m_2("value")
    public void setValue(String value) {
        this.value = value;
    }

    @m_2("min_apply_value")
    public String getMinApplyValue() {
        return minApplyValue;
    }

    @m_2("min_apply_value")
    public void setMinApplyValue(String minApplyValue) {
        this.minApplyValue = minApplyValue;
    }

    @m_2("max_ticket_number")
    public String getMaxTicketNumber() {
        return maxTicketNumber;
    }

    @m_2("max_ticket_number")
    public void setMaxTicketNumber(String maxTicketNumber) {
        this.maxTicketNumber = maxTicketNumber;
    }

    @m_2("unit_description")
    public String getUnitDescription() {
        return unitDescription;
    }

    @m_2("unit_description")
    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    @m_2("unit")
    public String getUnit() {
        return unit;
    }

    @m_2("unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @m_2("max_discount_value")
    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    @m_2("max_discount_value")
    public void setMaxDiscountValue(String maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public int getFare() {
        return fare;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }
}
