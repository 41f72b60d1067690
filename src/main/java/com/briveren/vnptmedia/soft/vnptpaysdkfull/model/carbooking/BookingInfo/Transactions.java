package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own. All content sits in additionalProperties, and toString prints
 * only that map.
 */
@n_2({})
public class Transactions implements Serializable {
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c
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
