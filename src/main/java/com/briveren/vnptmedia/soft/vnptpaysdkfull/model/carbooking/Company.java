/*
 * Maps a company JSON object with id, name, url and ratings keys onto fields through Jackson's
 * @JsonProperty, nesting a Ratings object under the ratings key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class Company implements Serializable {

    /**
     * Boxed Integer, so a missing id is null, not 0.
     */
    @JsonProperty("id")
    public Integer id;
    @JsonProperty("name")
    public String name;
    /**
     * Kept as the raw String from the payload; no URL parsing or checking is done here.
     */
    @JsonProperty("url")
    public String url;
    @JsonProperty("ratings")
    public Ratings ratings;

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

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("ratings")
    public Ratings getRatings() {
        return ratings;
    }

    @JsonProperty("ratings")
    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

}
