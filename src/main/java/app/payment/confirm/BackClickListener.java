package app.payment.confirm;

import android.view.View;

/**
 * Acts as a back press on the host activity; it needs the fragment attached.
 */
public class BackClickListener implements View.OnClickListener {
    public final PaymentFragment.CreateTransactionTask owner;

    public BackClickListener(PaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
