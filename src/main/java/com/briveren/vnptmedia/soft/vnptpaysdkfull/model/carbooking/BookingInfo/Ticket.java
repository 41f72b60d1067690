/*
 * Holds a ticket code, an integer status and a detail_info list of DetailInfo entries. Gson reads
 * the annotated fields and Jackson the annotated accessors, both under the same keys. Keys other
 * than these three are kept in the extra map, which Jackson writes back after the declared ones.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@JsonPropertyOrder({"code", "status", "detail_info"})
public class Ticket implements Serializable {
    @SerializedName("code")
    public String code;
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @SerializedName("detail_info")
    public List<DetailInfo> detailInfo = null;
    @SerializedName("status")
    public Integer status;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("code")
    public String getCode() {
        return this.code;
    }

    @JsonProperty("detail_info")
    public List<DetailInfo> getDetailInfo() {
        return this.detailInfo;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return this.status;
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("detail_info")
    public void setDetailInfo(List<DetailInfo> detailInfo) {
        this.detailInfo = detailInfo;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Renders the list through each DetailInfo's toString. For example, a ticket with status 0
        // and an empty list prints Ticket{code=null, status=0, detailInfo=[],
        // additionalProperties={}}.
        StringBuilder sb = new StringBuilder("Ticket{code=");
        sb.append(this.code);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", detailInfo=");
        sb.append(this.detailInfo);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
