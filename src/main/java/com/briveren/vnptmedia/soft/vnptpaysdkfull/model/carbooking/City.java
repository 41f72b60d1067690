/*
 * Maps a city JSON object with "id" and "name" keys onto fields through Jackson's @JsonProperty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class City implements Serializable {

    /**
     * Boxed Integer, so a missing id stays null instead of becoming 0; unboxing it into an int
     * without a check throws NullPointerException.
     */
    @JsonProperty("id")
    public Integer id;
    @JsonProperty("name")
    public String name;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

}
