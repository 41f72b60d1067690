package app.payment.confirm;

import android.view.View;

/**
 * On click, passes the owning task's fragment to PaymentFragment.invokeF.
 */
public class OwnerActionClickListener implements View.OnClickListener {
    public final PaymentFragment.CreateTransactionTask owner;

    public OwnerActionClickListener(PaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PaymentFragment.invokeF(owner.paymentFragment);
    }
}
