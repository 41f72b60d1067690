/*
 * Holds a booking's customer contact data (name, phone and email) as strings. Gson binds it
 * through the field annotations and Jackson through the annotated accessors, and both use the same
 * three keys. The any-setter catches any other JSON key into a map, and the any-getter writes
 * those keys back out, so unknown keys survive a Jackson read and write.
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

@JsonPropertyOrder({"name", "phone", "email"})
public class Customer implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("email")
    public String getEmail() {
        return this.email;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return this.phone;
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("phone")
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
