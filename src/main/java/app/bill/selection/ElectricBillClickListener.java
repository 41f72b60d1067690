/*
 * Handles a tap on a row of the electric-bill list so that exactly one bill ends up chosen. The
 * first tap on an unchecked row marks it checked. If the owning MafcStepTwoFragment already held a
 * bill, the handler also clears the check on every other row in that fragment's list. It then
 * stores the bill on the fragment and has the fragment update its next button. A tap on a row that
 * is already checked does nothing.
 */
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
            // The bitmap is cleared so that it cannot draw over the checked drawable, which is set
            // as the background.
            owner.pickImage.setImageBitmap(null);
            owner.pickImage.setBackgroundResource(DrawableResources.ic_history_checked);

            BillDetail bill = owner.bill;
            int position = owner.position;
            // The row's listener must be a MafcSelectListener. Any other ElectricSelectListener
            // makes this cast throw ClassCastException.
            MafcSelectListener selectListener = (MafcSelectListener) owner.listener;
            MafcStepTwoFragment fragment = selectListener.fragment;
            // Only one bill can be selected: uncheck all the others
            if (fragment.billDetail != null) {
                // The loop skips this row by comparing indexes with the row's stored position, so
                // that position must equal the row's index in detailItems.
                for (int index = 0; index < fragment.detailItems.size(); index++) {
                    if (index != position) {
                        ElectricBillItemView item = fragment.detailItems.get(index);
                        item.pickImage.setBackgroundResource(DrawableResources.ic_history_uncheck);
                        item.checked = false;
                    }
                }
            }
            fragment.billDetail = bill;
            MafcStepTwoFragment.updateNextButtonState(fragment);
        }
    }
}
