package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@n_2({
        "original",
        "operator_discount",
        "vexere_discount"
})
public class Fares implements Serializable{

    @m_2("original")
    public Integer original;
    @m_2("operator_discount")
    public Integer operatorDiscount;
    @m_2("vexere_discount")
    public Integer vexereDiscount;
    @h_2
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("original")
    public Integer getOriginal() {
        return original;
    }

    @m_2("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }

    @m_2("operator_discount")
    public Integer getOperatorDiscount() {
        return operatorDiscount;
    }

    @m_2("operator_discount")
    public void setOperatorDiscount(Integer operatorDiscount) {
        this.operatorDiscount = operatorDiscount;
    }

    @m_2("vexere_discount")
    public Integer getVexereDiscount() {
        return vexereDiscount;
    }

    @m_2("vexere_discount")
    public void setVexereDiscount(Integer vexereDiscount) {
        this.vexereDiscount = vexereDiscount;
    }

    // Returns the live map, so callers that edit it edit this object.
    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A later put under the same name overwrites the earlier value.
    @c
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return new StringBuilder("Fares{")
            .append("original=").append(original)
            .append(", operatorDiscount=").append(operatorDiscount)
            .append(", vexereDiscount=").append(vexereDiscount)
            .append(", additionalProperties=").append(additionalProperties)
            .append('}').toString();
    }
}
