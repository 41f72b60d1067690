/*
 * Empty PaymentMarker passed to ErrorDialog for FingerprintDialog's retry dialog.
 */
package app.signup.dialog;

import app.payment.callback.PaymentMarker;

public class RetryCallback implements PaymentMarker {

}
