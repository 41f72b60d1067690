/*
 * Wraps a click listener so a tap closes the loan repayment dialog and then passes the same view
 * on; unlike the submit handler it checks no amount.
 */
package app.ui.dialog4;

import android.view.View;

public class ConfirmAmountClickListener implements View.OnClickListener {

    public final LoanRepaymentDialog amountDialog;
    public final View.OnClickListener listener;

    public ConfirmAmountClickListener(LoanRepaymentDialog amountDialog, View.OnClickListener listener) {
        this.amountDialog = amountDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        amountDialog.dismiss();
        listener.onClick(v);
    }
}
