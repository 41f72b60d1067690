/*
 * Holds a name and a remark; the field and the accessors share one @JsonProperty key each, so
 * Jackson treats them as a single property named name or remark.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class Facility implements Serializable {

    @JsonProperty("name")
    public String name;
    @JsonProperty("remark")
    public String remark;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonProperty("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
