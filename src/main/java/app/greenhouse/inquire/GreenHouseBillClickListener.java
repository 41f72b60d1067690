package app.greenhouse.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.BillDetailGreenHouse;

import java.text.DecimalFormat;
import java.util.List;

import app.bill.selection.GreenHouseBillView;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;

/**
 * The bill rows' listener of a GreenHouseSelectionView: the rows change the selection through it,
 * and "more" shows the month's bill.
 */
public class GreenHouseBillClickListener implements GreenHouseBillView.GreenHouseSelectListener {
    public final GreenHouseSelectionView selectionView;
    public final List<BillDetailGreenHouse> bills;

    public GreenHouseBillClickListener(GreenHouseSelectionView selectionView, List<BillDetailGreenHouse> bills) {
        this.selectionView = selectionView;
        this.bills = bills;
    }

    public void showInfo(BillDetailGreenHouse bill) {
        OneButtonDialog dialog = new OneButtonDialog(selectionView.getContext());
        dialog.setTitleText("Tháng " + bill.Month);
        if (dialog.messageView != null) {
            dialog.messageView.setText(new DecimalFormat("###,###").format(Integer.valueOf(bill.Amount).intValue()) + "đ");
        }
        dialog.confirmButton.setText(StringUtils.toDisplayText(""));
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, v -> { }));
        dialog.showDialog();
    }
}
