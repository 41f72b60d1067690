package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

public class Facility implements Serializable {

    @m_2("name")
    public String name;
    @m_2("remark")
    public String remark;

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("remark")
    public String getRemark() {
        return remark;
    }

    @m_2("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
