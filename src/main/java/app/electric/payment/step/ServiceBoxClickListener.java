/*
 * Opens a fresh WaterCompanySearchDialog on every tap and attaches a ServiceDialogListener that
 * reaches the stored PaymentFragment, where the picked company is then written.
 */
package app.electric.payment.step;

import android.view.View;

public class ServiceBoxClickListener implements View.OnClickListener {
    public final PaymentFragment paymentFragment;

    public ServiceBoxClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View v) {
        WaterCompanySearchDialog dialog = new WaterCompanySearchDialog();
        dialog.setSelectionListener(new ServiceDialogListener(this));
        dialog.show(paymentFragment.getActivity().getSupportFragmentManager(), "");
    }
}
