/*
 * Holds a vehicle's number, driver and assistant strings, which Jackson binds through the
 * annotated fields and accessors. Unknown keys go through the any-setter into the extra map and
 * come back out through the any-getter after the three declared keys, so a Jackson read and write
 * keeps them.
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

@JsonPropertyOrder({"number", "driver", "assistant"})
public class Vehicle implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @JsonProperty("assistant")
    public String assistant;
    @JsonProperty("driver")
    public String driver;
    @JsonProperty("number")
    public String number;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("assistant")
    public String getAssistant() {
        return this.assistant;
    }

    @JsonProperty("driver")
    public String getDriver() {
        return this.driver;
    }

    @JsonProperty("number")
    public String getNumber() {
        return this.number;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("assistant")
    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    @JsonProperty("driver")
    public void setDriver(String driver) {
        this.driver = driver;
    }

    @JsonProperty("number")
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // Output follows the annotation order and unset fields print as null, for example
        // Vehicle{number=null, driver=null, assistant=null, additionalProperties={}}.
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
