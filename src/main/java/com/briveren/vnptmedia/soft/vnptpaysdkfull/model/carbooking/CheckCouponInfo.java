/*
 * Describes a coupon returned by a coupon check and mapped from JSON by Jackson, with each
 * @JsonProperty tying a snake_case key to a camelCase field and its accessors. Every coupon
 * attribute is kept as a String, including value and the minimum-apply, maximum-discount and
 * ticket-count limits. Code doing arithmetic on them must parse them first and handle a null or
 * non-numeric value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class CheckCouponInfo implements Serializable{

    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
    @JsonProperty("type")
    public String type;
    @JsonProperty("value")
    public String value;
    /**
     * For example, a JSON key "min_apply_value" lands in minApplyValue. Changing the annotation
     * string breaks that mapping even if the field name stays the same.
     */
    @JsonProperty("min_apply_value")
    public String minApplyValue;
    @JsonProperty("max_ticket_number")
    public String maxTicketNumber;
    @JsonProperty("unit_description")
    public String unitDescription;
    @JsonProperty("unit")
    public String unit;
    @JsonProperty("max_discount_value")
    public String maxDiscountValue;
    /**
     * fare has no annotation, so Jackson binds it under its default name "fare" through getFare
     * and setFare. As a primitive int, it is 0 when the key is absent.
     */
    public int fare;

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("min_apply_value")
    public String getMinApplyValue() {
        return minApplyValue;
    }

    @JsonProperty("min_apply_value")
    public void setMinApplyValue(String minApplyValue) {
        this.minApplyValue = minApplyValue;
    }

    @JsonProperty("max_ticket_number")
    public String getMaxTicketNumber() {
        return maxTicketNumber;
    }

    @JsonProperty("max_ticket_number")
    public void setMaxTicketNumber(String maxTicketNumber) {
        this.maxTicketNumber = maxTicketNumber;
    }

    @JsonProperty("unit_description")
    public String getUnitDescription() {
        return unitDescription;
    }

    @JsonProperty("unit_description")
    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    @JsonProperty("unit")
    public String getUnit() {
        return unit;
    }

    @JsonProperty("unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JsonProperty("max_discount_value")
    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    @JsonProperty("max_discount_value")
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
