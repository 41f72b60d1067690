/*
 * Gives the top-level shape of the booking-info reply: a message string and a data array whose
 * elements Jackson deserializes into Datum records, each with its own nested objects. Unknown
 * top-level keys are kept in the extra map and written back after message and data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonPropertyOrder({"message", "data"})
public class GetBookingInfoResponse implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @JsonProperty("data")
    public List<Datum> data = null;
    @JsonProperty("message")
    public String message;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("data")
    public List<Datum> getData() {
        return this.data;
    }

    @JsonProperty("message")
    public String getMessage() {
        return this.message;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("data")
    public void setData(List<Datum> data) {
        this.data = data;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints each Datum through its own toString, so the text grows with the number of
        // bookings.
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
