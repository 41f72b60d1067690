/*
 * An empty PaymentMarker type, passed to ErrorDialog when no network is found after code entry.
 */
package app.cashout;

import app.payment.callback.PaymentMarker;

public class NetworkErrorListener implements PaymentMarker {
}
