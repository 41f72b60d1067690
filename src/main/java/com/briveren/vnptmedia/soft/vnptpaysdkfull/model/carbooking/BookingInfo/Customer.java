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
 * Fields carry c(...) while the accessors carry m_2(...), both with the same key strings. A
 * renamed key has to be changed in both places.
 */
@n_2({"name", "phone", "email"})
public class Customer implements Serializable {
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    @c("email")
    public String email;
    @c("name")
    public String name;
    @c("phone")
    public String phone;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("email")
    public String getEmail() {
        return this.email;
    }

    @m_2("name")
    public String getName() {
        return this.name;
    }

    @m_2("phone")
    public String getPhone() {
        return this.phone;
    }

    @f0.b.a.q.c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Customer{name=");
        sb.append(this.name);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
