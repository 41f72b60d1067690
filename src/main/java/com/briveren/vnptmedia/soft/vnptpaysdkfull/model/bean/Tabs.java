/*
 * Plain data holder for a label, a payment type string and a list of Input objects, each field
 * tagged with the key text in its @JsonKey annotation. Because it is Serializable, Java
 * serialization also writes the list and its Input elements, so those must be serializable too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import app.json.JsonKey;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;

import java.io.Serializable;
import java.util.List;

public class Tabs implements Serializable {

    @JsonKey("INPUT")
    public List<Input> input;

    @JsonKey("LABEL")
    public String label;

    @JsonKey("PAYMENT_TYPE")
    public String paymentType;

    public List<Input> getInput() {
        return input;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getInput.
     */
    public void setInput(List<Input> input) {
        this.input = input;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

}
