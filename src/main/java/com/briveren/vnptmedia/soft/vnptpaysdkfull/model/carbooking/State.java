package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

/**
 * Both fields are boxed Integer and String, so either stays null until it is set.
 */
public class State implements Serializable {
    @m_2("id")
    public Integer id;
    @m_2("name")
    public String name;

    @m_2("id")
    public Integer getId() {
        return this.id;
    }

    @m_2("name")
    public String getName() {
        return this.name;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }
}
