/*
 * Models one drop-off point at arrival for both Gson and Jackson: fields are bound to snake_case
 * keys by @SerializedName, and accessors by matching @JsonProperty names. Under Jackson, any key
 * with no matching property is caught by the any-setter into additionalProperties and written back
 * out by the any-getter, so unknown keys survive a read and write round trip. toString prints the
 * named values and that map for logging.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixes Jackson's output order for the listed keys; point_id is not listed, so Jackson writes it
 * after these nine.
 */
@JsonPropertyOrder({
        "id",
        "name",
        "address",
        "time",
        "note",
        "surcharge",
        "surcharge_description",
        "surcharge_type",
        "unfixed_point"
})
public class DropOffPointsAtArrive implements Serializable{

    @SerializedName("id")
    public Integer id;
    // Held apart from id; both are nullable Integers and each is filled only if its own key is
    // present.
    @SerializedName("point_id")
    public Integer pointId;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    // Stored as a raw Integer; this class applies no unit or conversion.
    @SerializedName("time")
    public Integer time;
    @SerializedName("note")
    public String note;
    // Nullable amount; surcharge_type and surcharge_description are separate fields, and nothing
    // here checks that the three agree.
    @SerializedName("surcharge")
    public Integer surcharge;
    @SerializedName("surcharge_description")
    public String surchargeDescription;
    @SerializedName("surcharge_type")
    public Integer surchargeType;
    @SerializedName("unfixed_point")
    public Integer unfixedPoint;
    // @JsonIgnore hides the map as a property of its own, so Jackson does not emit a nested
    // additionalProperties object; its entries are instead flattened into the parent through
    // getAdditionalProperties. Starts as an empty HashMap.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("point_id")
    public Integer getPointId() {
        return pointId;
    }

    @JsonProperty("point_id")
    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("time")
    public Integer getTime() {
        return time;
    }

    @JsonProperty("time")
    public void setTime(Integer time) {
        this.time = time;
    }

    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("surcharge_description")
    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    @JsonProperty("surcharge_description")
    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    @JsonProperty("surcharge_type")
    public Integer getSurchargeType() {
        return surchargeType;
    }

    @JsonProperty("surcharge_type")
    public void setSurchargeType(Integer surchargeType) {
        this.surchargeType = surchargeType;
    }

    @JsonProperty("unfixed_point")
    public Integer getUnfixedPoint() {
        return unfixedPoint;
    }

    @JsonProperty("unfixed_point")
    public void setUnfixedPoint(Integer unfixedPoint) {
        this.unfixedPoint = unfixedPoint;
    }

    // Returns the live map, not a copy, so changes the caller makes show up in later serialization
    // and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unrecognised key; a repeated key overwrites the earlier
    // value, as HashMap.put does, and a null value is kept as a null entry.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // StringBuilder.append prints null fields as the text null instead of throwing, so this is
    // usable on a partly filled object.
    @Override
    public String toString() {
        return new StringBuilder("DropOffPointsAtArrive{")
            .append("id=").append(id)
            .append(", name=").append(name)
            .append(", address=").append(address)
            .append(", time=").append(time)
            .append(", note=").append(note)
            .append(", surcharge=").append(surcharge)
            .append(", surchargeDescription=").append(surchargeDescription)
            .append(", surchargeType=").append(surchargeType)
            .append(", unfixedPoint=").append(unfixedPoint)
            .append(", additionalProperties=").append(additionalProperties)
            .append('}').toString();
    }
}
