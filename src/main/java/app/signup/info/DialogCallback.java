/*
 * Empty PaymentMarker handed to the network-error dialog that submitPhoneNumber shows.
 */
package app.signup.info;

import app.payment.callback.PaymentMarker;

public class DialogCallback implements PaymentMarker {
}
