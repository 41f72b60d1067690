/*
 * Confirm handler for InquireFragment2 that launches UIV3AutoPayActivity from the owning fragment
 * and then closes the current host activity.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.ui.common.ActionCallback;

public class OpenAutoPayCallbackB2 implements ActionCallback {
        public final InquireFragment2.CheckBillTask holder;

        public OpenAutoPayCallbackB2(InquireFragment2.CheckBillTask holder) {
            this.holder = holder;
        }

        @Override
        public void onConfirm() {
            Intent i = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
            this.holder.owner.startActivity(i);
            // Finishing after the launch removes this screen from the back stack; a detached
            // fragment would make these calls throw.
            this.holder.owner.getActivity().finish();
        }
    }
