package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

/**
 * id is a boxed Integer, so a missing id stays null, and unboxing it to int throws
 * NullPointerException.
 */
public class City implements Serializable {

    @m_2("id")
    public Integer id;
    @m_2("name")
    public String name;

    @m_2("id")
    public Integer getId() {
        return id;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

}
