/*
 * Click handler that finishes the hosting activity only when the payment fragment was opened from
 * a reminder and is still attached; in every other case the click does nothing.
 */
package app.electric.payment.step;

import android.view.View;

public class CloseFragmentOnClickListener implements View.OnClickListener {
    public final PaymentFragment.InquireWaterTask holder;

    public CloseFragmentOnClickListener(PaymentFragment.InquireWaterTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.paymentFragment.fromRemind && holder.paymentFragment.getActivity() != null) {
            holder.paymentFragment.getActivity().finish();
        }
    }
}
