/*
 * Click listener for InquireFragment2 that opens UIV3AutoPayActivity from the owning fragment,
 * then finishes the host activity so back does not return here.
 */
package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListenerB2 implements View.OnClickListener {
        public final InquireFragment2.CheckBillTask holder;

        public OpenAutoPayClickListenerB2(InquireFragment2.CheckBillTask holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
            this.holder.owner.startActivity(i);
            // The fragment must still be attached: getActivity is dereferenced without a null
            // check, both for the intent and here.
            this.holder.owner.getActivity().finish();
        }
    }
