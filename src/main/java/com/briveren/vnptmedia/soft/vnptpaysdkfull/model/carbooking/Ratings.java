/*
 * Holds a set of rating scores mapped to snake_case JSON keys for Jackson. Each public field and
 * its getter and setter carry the same @JsonProperty name, so either path binds the same key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Ratings implements Serializable {

    /**
     * All scores are wrapper types, so an absent key stays null instead of becoming zero, and
     * callers must null-check before unboxing.
     */
    @JsonProperty("bus_quality")
    public Integer busQuality;
    /**
     * comments is an Integer, so this key is read as a number, not as text.
     */
    @JsonProperty("comments")
    public Integer comments;
    @JsonProperty("on_time")
    public Integer onTime;
    /**
     * overall is the only Double, so it alone can hold a fractional score; the other scores are
     * whole Integers.
     */
    @JsonProperty("overall")
    public Double overall;
    @JsonProperty("service")
    public Integer service;

    /**
     * 
     * @return
     *     The busQuality
     */
    @JsonProperty("bus_quality")
    public Integer getBusQuality() {
        return busQuality;
    }

    /**
     * 
     * @param busQuality
     *     The bus_quality
     */
    @JsonProperty("bus_quality")
    public void setBusQuality(Integer busQuality) {
        this.busQuality = busQuality;
    }

    /**
     * 
     * @return
     *     The comments
     */
    @JsonProperty("comments")
    public Integer getComments() {
        return comments;
    }

    /**
     * 
     * @param comments
     *     The comments
     */
    @JsonProperty("comments")
    public void setComments(Integer comments) {
        this.comments = comments;
    }

    /**
     * 
     * @return
     *     The onTime
     */
    @JsonProperty("on_time")
    public Integer getOnTime() {
        return onTime;
    }

    /**
     * 
     * @param onTime
     *     The on_time
     */
    @JsonProperty("on_time")
    public void setOnTime(Integer onTime) {
        this.onTime = onTime;
    }

    /**
     * 
     * @return
     *     The overall
     */
    @JsonProperty("overall")
    public Double getOverall() {
        return overall;
    }

    /**
     * 
     * @param overall
     *     The overall
     */
    @JsonProperty("overall")
    public void setOverall(Double overall) {
        this.overall = overall;
    }

    /**
     * 
     * @return
     *     The service
     */
    @JsonProperty("service")
    public Integer getService() {
        return service;
    }

    /**
     * 
     * @param service
     *     The service
     */
    @JsonProperty("service")
    public void setService(Integer service) {
        this.service = service;
    }

}
