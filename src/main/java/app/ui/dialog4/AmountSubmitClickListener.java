/*
 * Submit handler for the repayment dialog: it puts the chosen amount, all that remains when payAll
 * is set or else the typed number, into repaymentType, and reports it only when in range.
 */
package app.ui.dialog4;

import android.view.View;

public class AmountSubmitClickListener implements View.OnClickListener {

        public final LoanRepaymentDialog amountDialog;

        public AmountSubmitClickListener(LoanRepaymentDialog amountDialog) {
            this.amountDialog = amountDialog;

        }

        @Override
        public void onClick(View v) {
            if (amountDialog.payAll) {
                amountDialog.repaymentType = amountDialog.loanInfo.getRemainAmount();
            } else {
                try {
                    // The grouping separator is stripped first, so with '.' as separator "50.000"
                    // parses as 50000.
                    amountDialog.repaymentType = Integer.parseInt(amountDialog.originalAmountInput.getContent().replace("" + amountDialog.amountFormat.getDecimalFormatSymbols().getGroupingSeparator(), ""));
                } catch (Exception e) {
                    // Blank, non-numeric or over-int input becomes 0, which the range check
                    // rejects.
                    amountDialog.repaymentType = 0;
                }
            }
            // accept only amounts from 10000 up to the remaining amount
            if (amountDialog.repaymentType < 10000 || amountDialog.repaymentType > amountDialog.loanInfo.getRemainAmount()) {
                // Out of range, the dialog stays open.
                return;
            }
            amountDialog.dismiss();
            amountDialog.listener.onAmountConfirmed(amountDialog.repaymentType);
        }
    }
