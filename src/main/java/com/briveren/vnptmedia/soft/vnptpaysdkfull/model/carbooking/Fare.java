package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

/**
 * Both amounts are boxed Integers and stay null when absent, so arithmetic on them needs a null
 * check first.
 */
public class Fare  implements Serializable{

    @m_2("original")
    public Integer original;
    @m_2("discount")
    public Integer discount;

    @m_2("discount")
    public Integer getDiscount() {
        return discount;
    }

    @m_2("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @m_2("original")
    public Integer getOriginal() {
        return original;
    }

    @m_2("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }
}
