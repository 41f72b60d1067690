/*
 * Dialog button action that opens CashInActivity. It builds an explicit Intent from the payment
 * fragment's context and starts it through that fragment, so the fragment must still be attached
 * when the button is clicked.
 */
package app.payment.result2;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import app.dialog.MessageDialog.OnButtonClickListener;

public class CashInNavListener implements OnButtonClickListener {
    private final ConfirmClickListener listener;

    public CashInNavListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(listener.paymentFragment.getContext(), CashInActivity.class);
        listener.paymentFragment.startActivity(intent);
    }
}
