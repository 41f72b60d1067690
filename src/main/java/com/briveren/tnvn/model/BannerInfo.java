/*
 * Five public string fields with Lombok-generated accessors. Because toString is written by hand,
 * Lombok keeps it and does not generate its own.
 */
package com.briveren.tnvn.model;

import lombok.Data;

@Data
public class BannerInfo {
    public String fullname;
    public String msisdn;
    public String cccdId;
    public String isVnp;
    public String link;

    @Override
    public String toString() {
        return "BannerInfo(fullname=" + this.getFullname() + ", msisdn=" + this.getMsisdn() + ", cccdId=" + this.getCccdId() + ", isVnp=" + this.getIsVnp() + ", link=" + this.getLink() + ")";
    }
}
