package app.payment.result2;

import app.payment.webview.WebPaymentFragment;

/**
 * The bank-page step of the PaymentFragment checkout (ATM, Visa, linked bank and card token): the
 * payment gateway page of WebPaymentFragment, which reads the same arguments (urlRedirect,
 * merchantOrderId, paymentType, the inquiry of the bill) and polls the transaction status.
 * resultUrl is the result page address built from that status (AppHelper).
 */
public class PaymentResultFragment extends WebPaymentFragment {
    public String resultUrl = "";
}
