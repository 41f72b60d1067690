/*
 * Toggles the selection of a student bill row and keeps the owning BillingInquireFragment's
 * running total and selected count in step. A tap on a selectable row flips the row's checked flag
 * and icon, then adds or subtracts the bill amount and adjusts the count. When an uncheck would
 * leave the count at one or less, it shows a one-button dialog and returns without changing the
 * totals. Otherwise it calls refreshTotal on the fragment after the change. Rows that are not
 * selectable ignore taps.
 */
package app.bill.selection;

import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import app.res2.AppResources.DrawableResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.lookup.BillingInquireFragment;
import app.ui.lookup.ConfirmSelectionListener;

public class StudentBillClickListener implements View.OnClickListener {
    public final StudentBillView view;

    public StudentBillClickListener(StudentBillView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.selectable) {
            // The flag and icon are flipped before the count guard below runs.
            view.checked = !view.checked;

            if (view.checked) {
                view.pickImage.setImageBitmap(null);
                view.pickImage.setBackgroundResource(DrawableResources.ic_history_checked);
            } else {
                view.pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
            }

            StudentBill bill = view.bill;
            boolean checked = view.checked;
            int position = view.position;
            // The row's listener must be a StudentBillListener, or this cast throws
            // ClassCastException. Its fragment field holds the total and the count.
            BillingInquireFragment.StudentBillListener selectListener =
                    (BillingInquireFragment.StudentBillListener) view.listener;
            BillingInquireFragment fragment;
            if (!checked) {
                fragment = selectListener.fragment;
                // The last selected bill cannot be unchecked: warn the user instead
                if (fragment.selectedCount <= 1) {
                    OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
                    dialog.setTitleText("");
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText("B\u1ea1n c\u1ea7n ch\u1ecdn \u00edt nh\u1ea5t 01 m\u1ee5c \u0111\u1ec3 thanh to\u00e1n");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    // The confirm button runs a ConfirmSelectionListener built from this listener
                    // and the row position, wrapped in a ButtonClickListener together with the
                    // dialog.
                    ConfirmSelectionListener confirmListener = new ConfirmSelectionListener(selectListener, position);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, confirmListener));
                    dialog.showDialog();
                    return;
                }
                // tong_tien must parse as an int. For example, a total of 350000 minus a bill of
                // 150000 leaves 200000, and the count drops by one.
                fragment.totalAmount -= Integer.valueOf(bill.tong_tien).intValue();
                fragment.selectedCount--;
            } else {
                fragment = selectListener.fragment;
                // Checking adds the amount. For example, 200000 plus a bill of 150000 gives
                // 350000, and the count rises by one.
                fragment.totalAmount = Integer.valueOf(bill.tong_tien).intValue() + fragment.totalAmount;
                fragment.selectedCount++;
            }
            fragment.refreshTotal();
        }
    }
}
