/*
 * Holds an original amount and a discount as nullable Integers for Jackson, with field and
 * accessors sharing the keys original and discount. Nothing here derives one value from the other;
 * both come straight from the payload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class Fare  implements Serializable{

    @JsonProperty("original")
    public Integer original;
    @JsonProperty("discount")
    public Integer discount;

    @JsonProperty("discount")
    public Integer getDiscount() {
        return discount;
    }

    @JsonProperty("discount")
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @JsonProperty("original")
    public Integer getOriginal() {
        return original;
    }

    @JsonProperty("original")
    public void setOriginal(Integer original) {
        this.original = original;
    }
}
