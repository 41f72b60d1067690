/*
 * Confirm handler for InquireFragment2 that calls requestLogin on the activity hosting the
 * CheckBillTask's owning fragment, reached through the task's owner field.
 */
package app.billing.inquire;

import app.ui.common.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityResultCallbackB implements ActionCallback {
        public final InquireFragment2.CheckBillTask holder;

        public ActivityResultCallbackB(InquireFragment2.CheckBillTask holder) {
            this.holder = holder;
        }

        /**
         * The host activity must be a BaseActivity, or the cast throws ClassCastException; a
         * detached fragment yields a null activity.
         */
        @Override
        public void onConfirm() {
            ((BaseActivity) this.holder.owner.getActivity()).requestLogin(100, false);
        }
    }
