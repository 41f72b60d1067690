/*
 * An empty PaymentMarker type, given to the network error dialog that onFailure shows.
 */
package app.cashout;

import app.payment.callback.PaymentMarker;

public class RetryListener implements PaymentMarker {
}
