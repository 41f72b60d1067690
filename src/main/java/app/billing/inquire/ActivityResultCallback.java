/*
 * Confirm handler that sends the user to sign in by calling requestLogin on the activity that
 * hosts the fragment owning the given CheckBillTask.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityResultCallback implements ActionCallback {
        public final InquireFragment.CheckBillTask holder;

        public ActivityResultCallback(InquireFragment.CheckBillTask holder) {
            this.holder = holder;
        }

        /**
         * The cast throws ClassCastException if the host is not a BaseActivity, and a detached
         * fragment gives a null activity.
         */
        @Override
        public void onConfirm() {
            ((BaseActivity) this.holder.owner.getActivity()).requestLogin(100, false);
        }
    }
