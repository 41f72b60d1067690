package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One card form of a bank payment (a tab of the card-entry screen): its label, card type and the
 * fields to fill.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tabs implements Serializable {
    public String label;
    public String paymentType;
    public Input[] input;

    public String getLabel() {
        return label;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Input[] getInput() {
        return input;
    }
}
