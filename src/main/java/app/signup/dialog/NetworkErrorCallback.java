/*
 * Empty PaymentMarker passed to ErrorDialog for FingerprintDialog's offline error.
 */
package app.signup.dialog;

import app.payment.callback.PaymentMarker;

public class NetworkErrorCallback implements PaymentMarker {

}
