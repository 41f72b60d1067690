/*
 * Back-press callback for a CreateVisaTokenTask owner that first checks whether its paymentDetail
 * still has an activity.
 */
package app.payment.detail.fragments;

import android.app.Activity;

import app.callback.ActionCallback;
public class SafeParentBackAction implements ActionCallback {
    public final PaymentDetailFragment.CreateVisaTokenTask owner;

    public SafeParentBackAction(PaymentDetailFragment.CreateVisaTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Activity activity = owner.paymentDetail.getActivity();
        // getActivity() returns null once the fragment is detached, so the back press is skipped
        // then instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
