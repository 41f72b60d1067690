package app.signup.info;

import app.payment.callback.PaymentMarker;

/**
 * Empty PaymentMarker given to the network-error dialog raised in onFailure.
 */
public class RetryCallback implements PaymentMarker {
}
