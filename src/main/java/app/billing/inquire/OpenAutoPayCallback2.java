/*
 * Confirm handler that opens UIV3AutoPayActivity from the CheckBillTask's owning InquireFragment
 * and then finishes the host activity, so it is removed from the back stack.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.ui.common.ActionCallback;

public class OpenAutoPayCallback2 implements ActionCallback {
        public final InquireFragment.CheckBillTask holder;

        public OpenAutoPayCallback2(InquireFragment.CheckBillTask holder) {
            this.holder = holder;
        }

        @Override
        public void onConfirm() {
            Intent i = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
            this.holder.owner.startActivity(i);
            // Runs after startActivity; both calls need the fragment attached, since getActivity
            // is dereferenced directly.
            this.holder.owner.getActivity().finish();
        }
    }
