package app.payment.result2;

/** Debit result of a card purchase (BUYCARD): handled as a top-up, under the fragment's paymentType. */
public class BuyCardResponseHandler extends TopupResponseHandler2 {
    public BuyCardResponseHandler(ConfirmClickListener listener) {
        super(listener);
    }
}
