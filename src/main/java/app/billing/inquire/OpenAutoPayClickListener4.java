/*
 * Click listener that launches UIV3AutoPayActivity from the CheckBillTask's owning InquireFragment
 * and finishes the current host activity.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener4 implements View.OnClickListener {
        public final InquireFragment.CheckBillTask holder;

    public OpenAutoPayClickListener4(InquireFragment.CheckBillTask holder) {
        this.holder = holder;
    }
        @Override
    public void onClick(View v) {
        Intent i = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
        this.holder.owner.startActivity(i);
        // finish comes after startActivity; both need an attached fragment, as getActivity is used
        // without a null check.
        this.holder.owner.getActivity().finish();
    }
}
