/*
 * Click handler that expands or collapses the activity's autopay list. The activity's
 * hasPendingRemind acts as the expanded flag: when set, the recycler shows with an up arrow; when
 * cleared, it hides with a down arrow.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.res2.DrawableResources;

public class ToggleArrowClickListener implements View.OnClickListener {

    public final UIV3BillPaymentActivityV2 activity;

    @Override
    public void onClick(final View view) {
        // Flag and views change together, so each click undoes the previous one; if they fall out
        // of step, the arrow shows the wrong state.
        if (activity.hasPendingRemind) {
            activity.hasPendingRemind = false;
            activity.allAutopayRecycler.setVisibility(View.GONE);
            activity.expandAutopayIcon.setBackground(activity.getDrawable(DrawableResources.ic_arrow_down));
        } else {
            activity.hasPendingRemind = true;
            activity.allAutopayRecycler.setVisibility(View.VISIBLE);
            activity.expandAutopayIcon.setBackground(activity.getDrawable(DrawableResources.ic_arrow_up));
        }
    }

    public ToggleArrowClickListener(final UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }
}
