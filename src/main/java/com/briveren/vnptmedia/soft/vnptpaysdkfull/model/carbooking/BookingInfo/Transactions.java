/*
 * Holds the transactions object, which has no declared properties. Every key Jackson reads goes
 * through the any-setter into one map, and the any-getter writes those keys back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The list is empty because no named properties exist, so output order follows the HashMap's
 * iteration order, which is not fixed.
 */
@JsonPropertyOrder({})
public class Transactions implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Transactions{additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
