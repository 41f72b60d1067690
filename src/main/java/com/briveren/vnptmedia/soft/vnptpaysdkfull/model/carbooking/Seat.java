/*
 * Models one seat: its type, number and code, row and column position and span, two group names,
 * availability, a single fare and a nested Fares object, plus a local selection flag. The public
 * fields carry Gson @SerializedName keys. On the Jackson side, the any-setter collects unmatched
 * keys into additionalProperties and the any-getter writes them back out, so unknown data survives
 * a Jackson read and write. toString prints every mapped field and the extra map, but not the
 * selection flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@JsonPropertyOrder({
        "seat_type",
        "seat_number",
        "seat_code",
        "row_num",
        "col_num",
        "row_span",
        "col_span",
        "seat_group",
        "seat_group_english",
        "is_available",
        "fare",
        "fares"
})
public class Seat implements Serializable {

    // All mapped values are wrapper types, so each key missing from the JSON leaves null, and
    // unboxing such a field, for example in arithmetic on rowNum, throws NullPointerException.
    @SerializedName("seat_type")
    public Integer seatType;
    @SerializedName("seat_number")
    public Integer seatNumber;
    @SerializedName("seat_code")
    public String seatCode;
    // rowNum, colNum, rowSpan and colSpan are stored exactly as received; nothing in the class
    // checks that spans are positive or that positions fall within a layout.
    @SerializedName("row_num")
    public Integer rowNum;
    @SerializedName("col_num")
    public Integer colNum;
    @SerializedName("row_span")
    public Integer rowSpan;
    @SerializedName("col_span")
    public Integer colSpan;
    // seatGroup and seatGroupEnglish are two independent strings; neither is derived from the
    // other.
    @SerializedName("seat_group")
    public String seatGroup;
    @SerializedName("seat_group_english")
    public String seatGroupEnglish;
    // isAvailable is a Boolean that can be null, so a test such as if (seat.getIsAvailable())
    // throws NullPointerException when the key was absent, while
    // Boolean.TRUE.equals(seat.getIsAvailable()) treats null as false.
    @SerializedName("is_available")
    public Boolean isAvailable;
    // fare is a single Integer while fares below is a nested Fares object; the class keeps both as
    // given and does not reconcile them.
    @SerializedName("fare")
    public Integer fare;
    @SerializedName("fares")
    public Fares fares;
    // Created eagerly so setAdditionalProperty can put into it at once; @JsonIgnore keeps Jackson
    // from writing the map itself as a regular property.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();
   // Local selection state with no serializer annotation, starting at false rather than null;
   // setSelected can still store null, after which getSelected returns null and unboxing it fails.
   public Boolean isSelected = false;
    /**
     * 
     * @return
     *     The seatType
     */
    @SerializedName("seat_type")
    public Integer getSeatType() {
        return seatType;
    }

    /**
     * 
     * @param seatType
     *     The seat_type
     */
    @SerializedName("seat_type")
    public void setSeatType(Integer seatType) {
        this.seatType = seatType;
    }

    /**
     * 
     * @return
     *     The seatNumber
     */
    @SerializedName("seat_number")
    public Integer getSeatNumber() {
        return seatNumber;
    }

    /**
     * 
     * @param seatNumber
     *     The seat_number
     */
    @SerializedName("seat_number")
    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }

    /**
     * 
     * @return
     *     The seatCode
     */
    @SerializedName("seat_code")
    public String getSeatCode() {
        return seatCode;
    }

    /**
     * 
     * @param seatCode
     *     The seat_code
     */
    @SerializedName("seat_code")
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    /**
     * 
     * @return
     *     The rowNum
     */
    @SerializedName("row_num")
    public Integer getRowNum() {
        return rowNum;
    }

    /**
     * 
     * @param rowNum
     *     The row_num
     */
    @SerializedName("row_num")
    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * 
     * @return
     *     The colNum
     */
    @SerializedName("col_num")
    public Integer getColNum() {
        return colNum;
    }

    /**
     * 
     * @param colNum
     *     The col_num
     */
    @SerializedName("col_num")
    public void setColNum(Integer colNum) {
        this.colNum = colNum;
    }

    /**
     * 
     * @return
     *     The rowSpan
     */
    @SerializedName("row_span")
    public Integer getRowSpan() {
        return rowSpan;
    }

    /**
     * 
     * @param rowSpan
     *     The row_span
     */
    @SerializedName("row_span")
    public void setRowSpan(Integer rowSpan) {
        this.rowSpan = rowSpan;
    }

    /**
     * 
     * @return
     *     The colSpan
     */
    @SerializedName("col_span")
    public Integer getColSpan() {
        return colSpan;
    }

    /**
     * 
     * @param colSpan
     *     The col_span
     */
    @SerializedName("col_span")
    public void setColSpan(Integer colSpan) {
        this.colSpan = colSpan;
    }

    /**
     * 
     * @return
     *     The seatGroup
     */
    @SerializedName("seat_group")
    public String getSeatGroup() {
        return seatGroup;
    }

    /**
     * 
     * @param seatGroup
     *     The seat_group
     */
    @SerializedName("seat_group")
    public void setSeatGroup(String seatGroup) {
        this.seatGroup = seatGroup;
    }

    /**
     * 
     * @return
     *     The seatGroupEnglish
     */
    @SerializedName("seat_group_english")
    public String getSeatGroupEnglish() {
        return seatGroupEnglish;
    }

    /**
     * 
     * @param seatGroupEnglish
     *     The seat_group_english
     */
    @SerializedName("seat_group_english")
    public void setSeatGroupEnglish(String seatGroupEnglish) {
        this.seatGroupEnglish = seatGroupEnglish;
    }

    /**
     * 
     * @return
     *     The isAvailable
     */
    @SerializedName("is_available")
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    /**
     * 
     * @param isAvailable
     *     The is_available
     */
    @SerializedName("is_available")
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * 
     * @return
     *     The fare
     */
    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    /**
     * 
     * @param fare
     *     The fare
     */
    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    /**
     * 
     * @return
     *     The fares
     */
    @SerializedName("fares")
    public Fares getFares() {
        return fares;
    }

    /**
     * 
     * @param fares
     *     The fares
     */
    @SerializedName("fares")
    public void setFares(Fares fares) {
        this.fares = fares;
    }

    // Returns the live map, not a copy, so edits a caller makes to it appear in later Jackson
    // output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unmatched key; HashMap.put makes a repeated key replace the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Boolean getSelected() {
        return isSelected;
    }

    // Assigns the field directly and accepts null as well as true or false.
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    // Builds a debug string in which null fields print as null through string concatenation;
    // isSelected is left out of the output.
    @Override
    public String toString() {
        return "Seat{" +
                "seatType=" + seatType +
                ", seatNumber=" + seatNumber +
                ", seatCode=" + seatCode +
                ", rowNum=" + rowNum +
                ", colNum=" + colNum +
                ", rowSpan=" + rowSpan +
                ", colSpan=" + colSpan +
                ", seatGroup=" + seatGroup +
                ", seatGroupEnglish=" + seatGroupEnglish +
                ", isAvailable=" + isAvailable +
                ", fare=" + fare +
                ", fares=" + fares +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
