/*
 * Holds a price breakdown under the keys original, operator_discount and vexere_discount, bound by
 * Jackson only. Unknown keys pass through additionalProperties by way of the any-setter and
 * any-getter, so a read followed by a write keeps them. toString prints every value, the extra map
 * included.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Jackson writes these three first, in this order; entries from the any-getter map follow them.
 */
@JsonPropertyOrder({
        "original",
        "operator_discount",
        "vexere_discount"
})
public class Fares implements Serializable{

    @JsonProperty("original")
    public Integer original;
    // Nullable; the class stores the discounts separately and computes no total or net price from
    // them.
    @JsonProperty("operator_discount")
    public Integer operatorDiscount;
    @JsonProperty("vexere_discount")
    public Integer vexereDiscount;
    // Hidden as its own property so that its entries are written flat at the top level instead of
    // nested.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }

    @JsonProperty("operator_discount")
    public Integer getOperatorDiscount() {
        return operatorDiscount;
    }

    @JsonProperty("operator_discount")
    public void setOperatorDiscount(Integer operatorDiscount) {
        this.operatorDiscount = operatorDiscount;
    }

    @JsonProperty("vexere_discount")
    public Integer getVexereDiscount() {
        return vexereDiscount;
    }

    @JsonProperty("vexere_discount")
    public void setVexereDiscount(Integer vexereDiscount) {
        this.vexereDiscount = vexereDiscount;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each unknown key Jackson meets lands here; the same key twice keeps the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return new StringBuilder("Fares{")
            .append("original=").append(original)
            .append(", operatorDiscount=").append(operatorDiscount)
            .append(", vexereDiscount=").append(vexereDiscount)
            .append(", additionalProperties=").append(additionalProperties)
            .append('}').toString();
    }
}
