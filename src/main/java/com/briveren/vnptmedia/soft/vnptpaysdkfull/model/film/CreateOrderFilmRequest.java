/*
 * Wraps a film order for sending: the envelope fields action, version, partnerId, serviceCode and
 * secureCode travel beside totalPrice and a nested CreateOrderFilmInput, and Gson writes each one
 * under the camelCase key in its @SerializedName. The seven-argument constructor is the only one,
 * so every instance starts fully populated, and setters may replace any value afterwards. Nothing
 * here derives or checks a value; secureCode must be produced by the caller before construction or
 * set later.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request create order for film
 */
public class CreateOrderFilmRequest implements Serializable {
    @Expose
    @SerializedName("action")
    public String action;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("partnerId")
    public String partnerId;
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    /**
     * Passed through unchanged and not compared with the nested order's booking data, so a value
     * of 150000 is sent as 150000 whatever that data holds.
     */
    @Expose
    @SerializedName("totalPrice")
    public int totalPrice;
    /**
     * Serialised in place as a nested JSON object, so its own snake_case keys appear inside
     * createOrderInput.
     */
    @Expose
    @SerializedName("createOrderInput")
    public CreateOrderFilmInput createOrderInput;
    @Expose
    @SerializedName("secureCode")
    public String secureCode;

    /**
     * @param action           : action of service
     * @param version          : version
     * @param totalPrice       : order price
     * @param createOrderInput : input data for create order
     */
    public CreateOrderFilmRequest(String action, String version, String partnerId, String serviceCode, int totalPrice, CreateOrderFilmInput createOrderInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.totalPrice = totalPrice;
        this.createOrderInput = createOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public CreateOrderFilmInput getCreateOrderInput() {
        return createOrderInput;
    }

    public void setCreateOrderInput(CreateOrderFilmInput createOrderInput) {
        this.createOrderInput = createOrderInput;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
