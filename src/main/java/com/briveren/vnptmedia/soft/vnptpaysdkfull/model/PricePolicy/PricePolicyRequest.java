/*
 * Carries the seven string parameters of a price-policy query, with each public field renamed to
 * an upper-case key by Jackson's @JsonProperty rather than the Gson annotations used on the
 * response side. The renamed keys take effect only when a Jackson ObjectMapper serializes it. A
 * Gson serializer would write the Java field names, such as serviceId, instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class PricePolicyRequest implements Serializable {

    /**
     * Jackson merges each annotated field with its same-named getter into one property, so an
     * instance writes exactly seven keys and no duplicate lower-case copies.
     */
    @JsonProperty(value = "ACTION")
    public String action;

    @JsonProperty(value = "VERSION")
    public String version;

    @JsonProperty(value = "SERVICE_ID")
    public String serviceId;

    @JsonProperty(value = "SERVICE_PROVIDER_ID")
    public String serviceProviderId;

    @JsonProperty(value = "SERVICE_CHANNEL")
    public String serviceChannel;

    @JsonProperty(value = "SERVICE_SERVICE_PROVIDER_ID")
    public String serviceServiceProviderId;

    @JsonProperty(value = "TOP_VALUES")
    public String topValues;

    /**
     * All parameters are positional Strings, so swapping two of them, such as serviceProviderId
     * and serviceServiceProviderId, still compiles and only shows up in the request that is sent.
     */
    public PricePolicyRequest(String action, String version, String serviceId, String serviceProviderId, String serviceChannel, String serviceServiceProviderId, String topValues) {
        this.action = action;
        this.version = version;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.serviceChannel = serviceChannel;
        this.serviceServiceProviderId = serviceServiceProviderId;
        this.topValues = topValues;
    }

    public String getAction() {
        return action;
    }

    public String getServiceChannel() {
        return serviceChannel;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceServiceProviderId() {
        return serviceServiceProviderId;
    }

    public String getTopValues() {
        return topValues;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setServiceChannel(String serviceChannel) {
        this.serviceChannel = serviceChannel;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceServiceProviderId(String serviceServiceProviderId) {
        this.serviceServiceProviderId = serviceServiceProviderId;
    }

    public void setTopValues(String topValues) {
        this.topValues = topValues;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
