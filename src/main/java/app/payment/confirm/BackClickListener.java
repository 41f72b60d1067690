/*
 * Turns a view click into a back press on the activity hosting the owner's paymentFragment, which
 * must be attached so getActivity is non-null.
 */
package app.payment.confirm;

import android.view.View;
import app.payment.result2.PaymentFragment;

public class BackClickListener implements View.OnClickListener {
    public final PaymentFragment.NestedTransactionAdapter owner;

    public BackClickListener(PaymentFragment.NestedTransactionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
