package cylazo.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import app.bill.selection.BillItemView;
import app.electric.inquire.ElectricBillFragment;
import app.ui.dialog4.ElectricBillDetailDialog;

/**
 * The period rows' listener of an ElectricBillFragment: the rows change the selection through
 * it, and "more" shows the period's bill.
 */
public class BillItemClickListener implements BillItemView.ItemListener {
    public final ElectricBillFragment fragment;

    public BillItemClickListener(ElectricBillFragment fragment) {
        this.fragment = fragment;
    }

    public void showInfo(BillDetail billDetail) {
        ElectricBillDetailDialog.billDetail = billDetail;
        new ElectricBillDetailDialog().show(fragment.getChildFragmentManager(), "");
    }
}
