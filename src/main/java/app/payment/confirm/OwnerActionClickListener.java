package app.payment.confirm;

import android.view.View;
import app.payment.result2.PaymentFragment;

/**
 * On click, passes the owning task's fragment to PaymentFragment.showPaymentDetail (the source-of-money sheet).
 */
public class OwnerActionClickListener implements View.OnClickListener {
    public final PaymentFragment.NestedTransactionAdapter owner;

    public OwnerActionClickListener(PaymentFragment.NestedTransactionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PaymentFragment.showPaymentDetail(owner.paymentFragment);
    }
}
