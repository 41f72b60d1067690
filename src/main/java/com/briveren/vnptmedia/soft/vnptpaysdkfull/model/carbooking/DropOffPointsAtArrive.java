package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The n_2 list names nine keys. point_id has a Gson key and accessors but is not in this list.
 */
@n_2({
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

    // Every numeric field is a boxed Integer, so an absent key stays null rather than 0.
    @SerializedName("id")
    public Integer id;
    @SerializedName("point_id")
    public Integer pointId;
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
    // Created up front so setAdditionalProperty never meets a null map. HashMap keeps no insertion
    // order.
    @h_2
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("id")
    public Integer getId() {
        return id;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("point_id")
    public Integer getPointId() {
        return pointId;
    }

    @m_2("point_id")
    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("address")
    public String getAddress() {
        return address;
    }

    @m_2("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @m_2("time")
    public Integer getTime() {
        return time;
    }

    @m_2("time")
    public void setTime(Integer time) {
        this.time = time;
    }

    @m_2("note")
    public String getNote() {
        return note;
    }

    @m_2("note")
    public void setNote(String note) {
        this.note = note;
    }

    @m_2("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @m_2("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @m_2("surcharge_description")
    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    @m_2("surcharge_description")
    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    @m_2("surcharge_type")
    public Integer getSurchargeType() {
        return surchargeType;
    }

    @m_2("surcharge_type")
    public void setSurchargeType(Integer surchargeType) {
        this.surchargeType = surchargeType;
    }

    @m_2("unfixed_point")
    public Integer getUnfixedPoint() {
        return unfixedPoint;
    }

    @m_2("unfixed_point")
    public void setUnfixedPoint(Integer unfixedPoint) {
        this.unfixedPoint = unfixedPoint;
    }

    // Returns the live map, not a copy, so changes made through it change this object.
    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated name overwrites the earlier value. HashMap also accepts a null name or value.
    @c
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Null fields print as "null". Map entries appear in HashMap iteration order, not the order
    // they were added.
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
