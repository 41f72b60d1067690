/*
 * Models one pickup point, with mappings for two JSON libraries on the same snake_case keys. Gson
 * binds the public fields through their @SerializedName keys, while Jackson binds through the
 * getters and setters that carry @JsonProperty with the same keys. On the Jackson side, any key
 * that matches no property goes through the any-setter into additionalProperties. The any-getter
 * writes those entries back out as top-level keys, so unknown data survives a Jackson read and
 * write.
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

import com.google.gson.annotations.SerializedName;

/**
 * Jackson writes these keys first, in the listed order; point_id is not listed, so it is written
 * after them.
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
public class PickupPoint implements Serializable {

    // Every mapped value is a wrapper type, so a key missing from the JSON leaves the field null
    // rather than zero, and unboxing such a field throws NullPointerException.
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("time")
    public Integer time;
    @SerializedName("note")
    public String note;
    @SerializedName("surcharge")
    public Integer surcharge;
    @SerializedName("surcharge_description")
    public String surchargeDescription;
    @SerializedName("surcharge_type")
    public Integer surchargeType;
    @SerializedName("unfixed_point")
    public Integer unfixedPoint;
    // Created eagerly so setAdditionalProperty can put into it at once. @JsonIgnore keeps Jackson
    // from writing the map itself as an ordinary property.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();
    // Mapped to point_id through this field for Gson and through the annotated getPointId and
    // setPointId for Jackson.
    @SerializedName("point_id")
    public Integer pointId;

    /**
     * 
     * @return
     *     The id
     */
    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The address
     */
    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 
     * @return
     *     The time
     */
    @JsonProperty("time")
    public Integer getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    @JsonProperty("time")
    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * 
     * @return
     *     The note
     */
    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    /**
     * 
     * @param note
     *     The note
     */
    @JsonProperty("note")
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 
     * @return
     *     The surcharge
     */
    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    /**
     * 
     * @param surcharge
     *     The surcharge
     */
    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    /**
     * 
     * @return
     *     The surchargeDescription
     */
    @JsonProperty("surcharge_description")
    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    /**
     * 
     * @param surchargeDescription
     *     The surcharge_description
     */
    @JsonProperty("surcharge_description")
    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    /**
     * 
     * @return
     *     The surchargeType
     */
    @JsonProperty("surcharge_type")
    public Integer getSurchargeType() {
        return surchargeType;
    }

    /**
     * 
     * @param surchargeType
     *     The surcharge_type
     */
    @JsonProperty("surcharge_type")
    public void setSurchargeType(Integer surchargeType) {
        this.surchargeType = surchargeType;
    }

    /**
     * 
     * @return
     *     The unfixedPoint
     */
    @JsonProperty("unfixed_point")
    public Integer getUnfixedPoint() {
        return unfixedPoint;
    }

    /**
     * 
     * @param unfixedPoint
     *     The unfixed_point
     */
    @JsonProperty("unfixed_point")
    public void setUnfixedPoint(Integer unfixedPoint) {
        this.unfixedPoint = unfixedPoint;
    }

    // Returns the live map, not a copy, so changes a caller makes to it show up in later Jackson
    // output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("point_id")
    public Integer getPointId() {
        return pointId;
    }

    @JsonProperty("point_id")
    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

    // Jackson calls this once for each unmatched key; HashMap.put makes a repeated key replace the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Builds a debug string of the mapped fields followed by the extra-key map; string
    // concatenation prints any null field as null.
    @Override
    public String toString() {
        return "PickupPoint{" +
                "id=" + id +
                ", name=" + name +
                ", address=" + address +
                ", time=" + time +
                ", note=" + note +
                ", surcharge=" + surcharge +
                ", surchargeDescription=" + surchargeDescription +
                ", surchargeType=" + surchargeType +
                ", unfixedPoint=" + unfixedPoint +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
