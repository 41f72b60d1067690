/*
 * Pairs one Company with one Route; with no annotations, both are read and written under the keys
 * company and route, and either may be null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class Datum implements Serializable {

    public Company company;
    public Route route;

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }
}
