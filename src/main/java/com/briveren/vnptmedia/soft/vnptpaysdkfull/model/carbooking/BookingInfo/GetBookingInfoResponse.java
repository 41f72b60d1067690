package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level result: a message plus a list of Datum records.
 */
@n_2({"message", "data"})
public class GetBookingInfoResponse implements Serializable {
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    // data starts as null rather than empty, so a response without records needs a null check
    // before iterating.
    @m_2("data")
    public List<Datum> data = null;
    @m_2("message")
    public String message;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("data")
    public List<Datum> getData() {
        return this.data;
    }

    @m_2("message")
    public String getMessage() {
        return this.message;
    }

    @c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("data")
    public void setData(List<Datum> data) {
        this.data = data;
    }

    @m_2("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetBookingInfoResponse{message=");
        sb.append(this.message);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
