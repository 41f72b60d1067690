package app.pay.wallet;

import app.payment.callback.PaymentMarker;

/**
 * Empty callback for the OTP screen's network error dialog.
 */
public class NetworkErrorDialogCallback implements PaymentMarker {
}
