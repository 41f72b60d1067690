package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

public class Company implements Serializable {

    @m_2("id")
    public Integer id;
    @m_2("name")
    public String name;
    @m_2("url")
    public String url;
    @m_2("ratings")
    public Ratings ratings;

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

    @m_2("url")
    public String getUrl() {
        return url;
    }

    @m_2("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @m_2("ratings")
    public Ratings getRatings() {
        return ratings;
    }

    @m_2("ratings")
    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

}
