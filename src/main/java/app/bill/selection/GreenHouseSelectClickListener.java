/*
 * Toggles a green-house bill row and keeps the chosen periods in one unbroken run from the first
 * row: checking row N checks rows 0 to N, and unchecking row N keeps only the rows before it. It
 * then recomputes totalAmount from the Amount strings in the listener's bills, sets selectedCount
 * on the GreenHouseSelectionView reached through the row's listener, and calls updateTotal. An
 * uncheck is refused with a one-button dialog when one or fewer periods are selected, and the
 * dialog's confirm action gets the listener and the row position.
 */
package app.bill.selection;

import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;

import app.greenhouse.inquire.GreenHouseBillClickListener;
import app.greenhouse.inquire.GreenHouseConfirmAction;
import app.greenhouse.inquire.GreenHouseSelectionView;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;

public class GreenHouseSelectClickListener implements View.OnClickListener {
    public final GreenHouseBillView itemView;

    public GreenHouseSelectClickListener(GreenHouseBillView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // nếu có chọn
        if (itemView.selectable) {
            // The flag and icon are toggled before the count check, so on the dialog path they are
            // left in their toggled state when the method returns.
            itemView.checked = !itemView.checked;
            if (itemView.checked) {
                itemView.pickImage.setImageBitmap(null);
                itemView.pickImage.setBackgroundResource(AppResources.DrawableResources.ic_history_checked);
            } else {
                itemView.pickImage.setBackgroundResource(AppResources.DrawableResources.ic_history_uncheck);
            }
            GreenHouseBillClickListener listener = (GreenHouseBillClickListener) itemView.listener;
            boolean checked = itemView.checked;
            int position = itemView.position;
            if (!checked) {
                GreenHouseSelectionView selectionView = listener.selectionView;
                // Phải còn ít nhất một kỳ được chọn
                if (selectionView.selectedCount <= 1) {
                    OneButtonDialog dialog = new OneButtonDialog(selectionView.getContext());
                    dialog.setTitleText("");
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText("B\u1ea1n c\u1ea7n ch\u1ecdn \u00edt nh\u1ea5t 01 m\u1ee5c \u0111\u1ec3 thanh to\u00e1n");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    GreenHouseConfirmAction action = new GreenHouseConfirmAction(listener, position);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, action));
                    dialog.showDialog();
                    return;
                }
                // Bỏ chọn: chỉ giữ các kỳ đứng trước kỳ này
                selectionView.totalAmount = 0;
                for (int i = 0; i < position; i++) {
                    BillDetailGreenHouse house = listener.bills.get(i);
                    // Amount is parsed with Integer.valueOf, so non-numeric text throws, and the
                    // sum is kept as an int.
                    listener.selectionView.totalAmount += Integer.valueOf(house.Amount).intValue();
                }
                // Walks every row view rather than only the bills, and setCheck updates each row's
                // flag and icon together.
                for (int i = 0; i < listener.selectionView.itemViews.size(); i++) {
                    if (i < position) {
                        listener.selectionView.itemViews.get(i).setCheck(true);
                    } else {
                        listener.selectionView.itemViews.get(i).setCheck(false);
                    }
                }
                listener.selectionView.selectedCount = position;
            } else {
                // Chọn: chọn tất cả các kỳ tới kỳ này
                listener.selectionView.totalAmount = 0;
                // Example: checking position 2 with the same amounts sums rows 0 to 2 to 600 and
                // sets the count to 3.
                for (int i = 0; i <= position; i++) {
                    BillDetailGreenHouse house = listener.bills.get(i);
                    listener.selectionView.totalAmount += Integer.valueOf(house.Amount).intValue();
                }
                for (int i = 0; i < listener.selectionView.itemViews.size(); i++) {
                    if (i <= position) {
                        listener.selectionView.itemViews.get(i).setCheck(true);
                    } else {
                        listener.selectionView.itemViews.get(i).setCheck(false);
                    }
                }
                listener.selectionView.selectedCount = position + 1;
            }
            // Runs after totalAmount and selectedCount are both final so the displayed total uses
            // the new values.
            listener.selectionView.updateTotal();
        }
    }
}
