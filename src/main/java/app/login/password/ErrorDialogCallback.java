/*
 * Empty PaymentMarker, handed to ErrorDialog.newInstance as the network-error dialog's callback.
 */
package app.login.password;

import app.payment.callback.PaymentMarker;

public class ErrorDialogCallback implements PaymentMarker {
}
