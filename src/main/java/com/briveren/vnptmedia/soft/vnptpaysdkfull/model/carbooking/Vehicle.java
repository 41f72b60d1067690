package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A class with the same name and body exists in the BookingInfo package. Datum refers to that one,
 * so edits here do not reach booking records.
 */
@n_2({"number", "driver", "assistant"})
public class Vehicle implements Serializable {
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    @m_2("assistant")
    public String assistant;
    @m_2("driver")
    public String driver;
    @m_2("number")
    public String number;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("assistant")
    public String getAssistant() {
        return this.assistant;
    }

    @m_2("driver")
    public String getDriver() {
        return this.driver;
    }

    @m_2("number")
    public String getNumber() {
        return this.number;
    }

    @c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @m_2("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @m_2("number")
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Vehicle{number=");
        sb.append(this.number);
        sb.append(", driver=");
        sb.append(this.driver);
        sb.append(", assistant=");
        sb.append(this.assistant);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
