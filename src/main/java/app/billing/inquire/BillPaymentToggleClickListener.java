/*
 * Click handler that expands or collapses the bill payment activity's list: the activity's isReady
 * flag records the current state, and each click flips it, shows or hides allMyBillRecycler and
 * swaps the expand icon's arrow.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.res2.AppResources;

public class BillPaymentToggleClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public BillPaymentToggleClickListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isReady true means the list is currently shown, so this branch collapses it to GONE and
        // points the arrow down.
        if (this.activity.isReady) {
            this.activity.isReady = false;
            this.activity.allMyBillRecycler.setVisibility(View.GONE);
            this.activity.expandBillIcon.setBackground(this.activity.getDrawable(AppResources.DrawableResources.ic_arrow_down));
        } else {
            // Expanding path: the flag is set before the view changes, so state and visibility
            // stay in step if the click repeats.
            this.activity.isReady = true;
            this.activity.allMyBillRecycler.setVisibility(View.VISIBLE);
            this.activity.expandBillIcon.setBackground(this.activity.getDrawable(AppResources.DrawableResources.ic_arrow_up));
        }
    }
}
