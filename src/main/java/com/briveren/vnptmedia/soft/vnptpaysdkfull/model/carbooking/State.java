/*
 * Holds an id and name pair bound by Jackson. It has no catch-all map, so keys other than id and
 * name are not kept, and a missing id stays null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class State implements Serializable {
    @JsonProperty("id")
    public Integer id;
    @JsonProperty("name")
    public String name;

    @JsonProperty("id")
    public Integer getId() {
        return this.id;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }
}
