/*
 * Wraps one call as five strings: a request id, a function name, the request content, a publisher
 * and a service code. request_content holds its payload only as a String, so any structured
 * payload must already be text when it is set here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class TrainBookingInfoRequest implements Serializable {
    public String mc_request_id;
    public String func_name;
    public String request_content;
    public String publisher;
    public String service_code;

    /**
     * Leaves all five fields null, so the setters must fill them before use.
     */
    public TrainBookingInfoRequest() {
    }

    /**
     * All five parameters are String and stored in field order, so a swapped argument still
     * compiles. Call sites must match this order exactly.
     */
    public TrainBookingInfoRequest(String mc_request_id, String func_name, String request_content, String publisher, String service_code) {
        this.mc_request_id = mc_request_id;
        this.func_name = func_name;
        this.request_content = request_content;
        this.publisher = publisher;
        this.service_code = service_code;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getMc_request_id() {
        return mc_request_id;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRequest_content() {
        return request_content;
    }

    public String getService_code() {
        return service_code;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setMc_request_id(String mc_request_id) {
        this.mc_request_id = mc_request_id;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRequest_content(String request_content) {
        this.request_content = request_content;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }
}
