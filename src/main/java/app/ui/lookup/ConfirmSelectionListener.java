package app.ui.lookup;

import android.view.View;

/**
 * OK on "at least one fee must be chosen": the fee the user tried to clear stays selected.
 */
public class ConfirmSelectionListener implements View.OnClickListener {
    public final BillingInquireFragment.StudentBillListener listener;
    public final int position;

    public ConfirmSelectionListener(BillingInquireFragment.StudentBillListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.itemViews.get(position).markChecked();
    }
}
