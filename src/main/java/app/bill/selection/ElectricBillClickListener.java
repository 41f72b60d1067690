package app.bill.selection;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import app.payment.electric.mafc.MafcStepTwoFragment;
import app.payment.electric.mafc.MafcStepTwoFragment.MafcSelectListener;
import app.res2.AppResources.DrawableResources;

public class ElectricBillClickListener implements View.OnClickListener {

    public final ElectricBillItemView owner;

    public ElectricBillClickListener(ElectricBillItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.checked) {
            owner.checked = true;
            owner.pickImage.setImageBitmap(null);
            owner.pickImage.setBackgroundResource(DrawableResources.ic_history_checked);

            BillDetail bill = owner.bill;
            int position = owner.position;
            MafcSelectListener selectListener = (MafcSelectListener) owner.listener;
            MafcStepTwoFragment fragment = selectListener.fragment;
            // Only one bill can be selected: uncheck all the others
            if (fragment.selectedBill != null) {
                for (int index = 0; index < fragment.billViews.size(); index++) {
                    if (index != position) {
                        ElectricBillItemView item = fragment.billViews.get(index);
                        item.pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
                        item.checked = false;
                    }
                }
            }
            fragment.selectedBill = bill;
            MafcStepTwoFragment.onBillSelected(fragment);
        }
    }
}
