package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.b;
import f0.b.a.q.h_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.o.d.c0.c;

/**
 * The key list on the class names the same five keys as the field annotations. A new field needs
 * its key added in both places.
 */
@n_2({
    "coach_num",
    "coach_name",
    "num_rows",
    "num_cols",
    "seats"
})
public class CoachSeatTemplate implements Serializable
{

    @c("coach_num")
    public Integer coachNum;
    @c("coach_name")
    public String coachName;
    @c("num_rows")
    public Integer numRows;
    @c("num_cols")
    public Integer numCols;
    // Null, not empty, until set, so iterating needs a null check.
    @c("seats")
    public List<Seat> seats = null;
    // Starts empty. setAdditionalProperty overwrites any value already stored under the same name.
    // Java serialization of this object fails with NotSerializableException if a value here is not
    // Serializable.
    @h_2
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @c("coach_num")
    public Integer getCoachNum() {
        return coachNum;
    }

    @c("coach_num")
    public void setCoachNum(Integer coachNum) {
        this.coachNum = coachNum;
    }

    @c("coach_name")
    public String getCoachName() {
        return coachName;
    }

    @c("coach_name")
    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    @c("num_rows")
    public Integer getNumRows() {
        return numRows;
    }

    @c("num_rows")
    public void setNumRows(Integer numRows) {
        this.numRows = numRows;
    }

    @c("num_cols")
    public Integer getNumCols() {
        return numCols;
    }

    @c("num_cols")
    public void setNumCols(Integer numCols) {
        this.numCols = numCols;
    }

    @c("seats")
    public List<Seat> getSeats() {
        return seats;
    }

    @c("seats")
    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    // Returns the live map, not a copy, so changes by the caller show up in this object and in
    // toString.
    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @f0.b.a.q.c
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return new StringBuilder("CoachSeatTemplate{coachNum=").append(coachNum).append(", coachName=").append(coachName)
                .append(", numRows=").append(numRows).append(", numCols=").append(numCols).append(", seats=")
                .append(seats).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

}
