/*
 * Describes one priced entry in a ticket: a seat label plus integer status, fare, discount,
 * vxr_discount_value and surcharge. Gson reads the fields by their annotated names and Jackson
 * reads through the annotated accessors. Both use the same snake_case keys, so either library maps
 * the same JSON. Keys beyond these six go into the extra map, which Jackson writes back out.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Fixes Jackson's output order, with status first and surcharge last, ahead of any extra keys.
 */
@JsonPropertyOrder({"status", "fare", "seat", "discount", "vxr_discount_value", "surcharge"})
public class DetailInfo implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @SerializedName("discount")
    public Integer discount;
    @SerializedName("fare")
    public Integer fare;
    @SerializedName("seat")
    public String seat;
    @SerializedName("status")
    public Integer status;
    @SerializedName("surcharge")
    public Integer surcharge;
    // The Gson key vxr_discount_value matches the Jackson name on the accessors, so renaming only
    // one side would make the two libraries disagree.
    @SerializedName("vxr_discount_value")
    public Integer vxrDiscountValue;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("discount")
    public Integer getDiscount() {
        return this.discount;
    }

    @JsonProperty("fare")
    public Integer getFare() {
        return this.fare;
    }

    @JsonProperty("seat")
    public String getSeat() {
        return this.seat;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return this.status;
    }

    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return this.surcharge;
    }

    @JsonProperty("vxr_discount_value")
    public Integer getVxrDiscountValue() {
        return this.vxrDiscountValue;
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @JsonProperty("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @JsonProperty("seat")
    public void setSeat(String seat) {
        this.seat = seat;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("vxr_discount_value")
    public void setVxrDiscountValue(Integer vxrDiscountValue) {
        this.vxrDiscountValue = vxrDiscountValue;
    }

    @Override
    public String toString() {
        // Output order matches the annotation order and nulls print as null, for example
        // DetailInfo{status=1, fare=null, ...}.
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
