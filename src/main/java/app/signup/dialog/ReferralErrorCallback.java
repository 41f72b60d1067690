/*
 * Empty PaymentMarker passed to ErrorDialog for ReferralCodeDialog's offline error.
 */
package app.signup.dialog;

import app.payment.callback.PaymentMarker;

public class ReferralErrorCallback implements PaymentMarker {

}
