/*
 * Holds one pricing and period entry as nine plain String fields covering group, period, price and
 * product type. Each field is public and also reachable through a getter and setter. Nothing is
 * parsed or checked, so every field is null until set and price stays text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst;

import java.io.Serializable;

public class GetJalriLorHstConfigDataDetail implements Serializable {
    /**
     * No serialization annotations are present. A mapper that matches keys by field name, as Gson
     * does by default, therefore needs input keys spelled exactly like these underscore names.
     */
    public String group_name;

    public String group_type;

    public String period;

    public String period_code;

    public String period_description;

    public String period_name;

    public String period_type;

    /**
     * The price is kept as a String, so any arithmetic needs parsing by the caller, which must
     * handle null and non-numeric text.
     */
    public String price;

    public String product_type;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriod_code() {
        return period_code;
    }

    public void setPeriod_code(String period_code) {
        this.period_code = period_code;
    }

    public String getPeriod_description() {
        return period_description;
    }

    public void setPeriod_description(String period_description) {
        this.period_description = period_description;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public String getPeriod_type() {
        return period_type;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }
}
