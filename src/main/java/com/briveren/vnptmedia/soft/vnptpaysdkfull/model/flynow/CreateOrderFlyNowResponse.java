/*
 * Holds the result of creating an order: hold id, order id, status code, error text and a list of
 * PriceDetailCreateOrderObject. The list starts empty, the accessors read and replace fields
 * directly, and toString renders all five fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderFlyNowResponse implements Serializable {
    public String holdId;
    public String orderId;
    public String errorMessages;
    public String statusCode;
    /**
     * Starts as an empty list, so getPriceDetail returns a non-null list until setPriceDetail
     * replaces it; a null passed there is stored as is.
     */
    public List<PriceDetailCreateOrderObject> priceDetail = new ArrayList<>();

    public String getErrorMessages() {
        return errorMessages;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<PriceDetailCreateOrderObject> getPriceDetail() {
        return priceDetail;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceDetail(List<PriceDetailCreateOrderObject> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * StringBuilder.append(Object) writes "null" for unset fields, and the list prints through its
     * own toString, which calls toString on each element.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreateOrderFlyNowResponse{");
        sb.append("holdId=").append(holdId);
        sb.append(", orderId=").append(orderId);
        sb.append(", errorMessages=").append(errorMessages);
        sb.append(", statusCode=").append(statusCode);
        sb.append(", priceDetail=").append(priceDetail);
        sb.append('}');
        return sb.toString();
    }
}
