/*
 * Empty PaymentMarker implementation for callers that need an instance of that type.
 */
package app.signup.info;

import app.payment.callback.PaymentMarker;

public class NetworkRetryListener implements PaymentMarker {}
