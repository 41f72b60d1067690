package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import f0.b.a.q.b;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.o.d.c0.c;

/**
 * code is declared before additionalProperties here, yet toString still prints code, status and
 * detailInfo in the order of the annotation list.
 */
@n_2({"code", "status", "detail_info"})
public class Ticket implements Serializable {
    @c("code")
    public String code;
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    // Starts as null rather than an empty list, so check it before looping over the entries.
    @c("detail_info")
    public List<DetailInfo> detailInfo = null;
    @c("status")
    public Integer status;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("code")
    public String getCode() {
        return this.code;
    }

    @m_2("detail_info")
    public List<DetailInfo> getDetailInfo() {
        return this.detailInfo;
    }

    @m_2("status")
    public Integer getStatus() {
        return this.status;
    }

    @f0.b.a.q.c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("detail_info")
    public void setDetailInfo(List<DetailInfo> detailInfo) {
        this.detailInfo = detailInfo;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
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
