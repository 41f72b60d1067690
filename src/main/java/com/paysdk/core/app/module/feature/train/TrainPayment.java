package com.paysdk.core.app.module.feature.train;

/**
 * Marker of a VIMO train-ticket payment: ActivityPaymentMethodSelection creates one when it
 * prepares the arguments of a "VIMO" payment (the data itself travels in the arguments).
 */
public class TrainPayment {
    public TrainPayment() {
    }
}
