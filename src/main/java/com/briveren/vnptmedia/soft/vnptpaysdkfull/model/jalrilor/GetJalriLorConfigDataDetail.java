package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

/**
 * One package of a data-package group, sold for one period: the tabs group packages by
 * period_type. price is the text the config gives (it may hold "," or "." separators). phone is
 * set in the app to the number the package is bought for.
 */
public class GetJalriLorConfigDataDetail implements Serializable {
    public String name;
    public String description;
    public String period;
    public String period_code;
    public String period_kind;
    public String period_type;
    public String price;
    public String product_type;
    public String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriod_code() {
        return period_code;
    }

    public String getPeriod_kind() {
        return period_kind;
    }

    public String getPeriod_type() {
        return period_type;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
