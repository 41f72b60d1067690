/*
 * Dialog button action that shows the payment details. When the fragment has no bottom sheet yet,
 * it delegates to the static PaymentFragment.showPaymentDetail. Otherwise it shows the existing
 * sheet again with the activity's support fragment manager, under the tag
 * mPaymentDetailBottomSheet.
 */
package app.payment.result2;

import app.dialog.MessageDialog.OnButtonClickListener;

public class PaymentDetailListener implements OnButtonClickListener {
    private final ConfirmClickListener listener;

    public PaymentDetailListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (this.listener.paymentFragment.bottomSheet == null) {
            PaymentFragment.showPaymentDetail(this.listener.paymentFragment);
        } else {
            this.listener.paymentFragment.bottomSheet.show(listener.paymentFragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        }
    }
}
