/*
 * Toggles an electric bill row and keeps the chosen periods in one unbroken run from the first
 * row: checking row N checks rows 0 to N, and unchecking row N keeps only the rows before it. The
 * state lives in the ElectricBillFragment reached through the row's BillItemClickListener, whose
 * totalAmount is rebuilt from each period amount and whose selectedCount is reset before
 * updateTotal runs. An uncheck is refused with a one-button dialog when one or fewer periods are
 * selected.
 */
package app.bill.selection;

import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import cylazo.ui.BillItemClickListener;
import app.electric.inquire.ElectricBillFragment;
import app.electric.inquire.ElectricConfirmAction;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;

public class SelectClickListener implements View.OnClickListener {
    public final BillItemView itemView;

    public SelectClickListener(BillItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // nếu có chọn
        if (itemView.selectable) {
            // The flag and icon flip before the count check, so the dialog path returns with them
            // already toggled.
            itemView.checked = !itemView.checked;
            if (itemView.checked) {
                itemView.pickIcon.setImageBitmap(null);
                itemView.pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
            } else {
                itemView.pickIcon.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
            BillItemClickListener listener = (BillItemClickListener) itemView.listener;
            int position = itemView.position;
            boolean checked = itemView.checked;
            if (!checked) {
                ElectricBillFragment fragment = listener.fragment;
                // Phải còn ít nhất một kỳ được chọn
                if (fragment.selectedCount <= 1) {
                    OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
                    dialog.setTitleText("");
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText("B\u1ea1n c\u1ea7n ch\u1ecdn \u00edt nh\u1ea5t 01 m\u1ee5c \u0111\u1ec3 thanh to\u00e1n");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    // The confirm action gets the listener and this row's position for use when
                    // the dialog button is pressed.
                    ElectricConfirmAction action = new ElectricConfirmAction(listener, position);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, action));
                    dialog.showDialog();
                    return;
                }
                // Bỏ chọn: chỉ giữ các kỳ đứng trước kỳ này
                fragment.totalAmount = 0;
                for (int i = 0; i < position; i++) {
                    BillDetail detail = listener.fragment.bills.get(i);
                    // Period amounts are parsed with Integer.valueOf, which throws on non-numeric
                    // text; the total is an int.
                    listener.fragment.totalAmount += Integer.valueOf(detail.getPeriodAmount()).intValue();
                }
                for (int i = 0; i < listener.fragment.itemViews.size(); i++) {
                    if (i < position) {
                        listener.fragment.itemViews.get(i).setCheck(true);
                    } else {
                        listener.fragment.itemViews.get(i).setCheck(false);
                    }
                }
                listener.fragment.selectedCount = position;
            } else {
                // Chọn: chọn tất cả các kỳ tới kỳ này
                listener.fragment.totalAmount = 0;
                // Example: checking position 1 with the same amounts sums both periods to 120000
                // and sets the count to 2.
                for (int i = 0; i <= position; i++) {
                    BillDetail detail = listener.fragment.bills.get(i);
                    listener.fragment.totalAmount += Integer.valueOf(detail.getPeriodAmount()).intValue();
                    listener.fragment.itemViews.get(i).setCheck(true);
                }
                // Rows after the position are unchecked, so a row checked earlier further down the
                // list is cleared.
                for (int i = 0; i < listener.fragment.itemViews.size(); i++) {
                    if (i <= position) {
                        listener.fragment.itemViews.get(i).setCheck(true);
                    } else {
                        listener.fragment.itemViews.get(i).setCheck(false);
                    }
                }
                listener.fragment.selectedCount = position + 1;
            }
            // Refreshes the fragment's total display after both totalAmount and selectedCount are
            // set.
            listener.fragment.updateTotal();
        }
    }
}
