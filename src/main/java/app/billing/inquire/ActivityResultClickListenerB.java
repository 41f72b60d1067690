/*
 * Click listener that starts login on the activity hosting the RemindTask's owning
 * RecentBillFragment2, by calling requestLogin on it.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityResultClickListenerB implements View.OnClickListener {
        public final RecentBillFragment2.RemindTask holder;

        public ActivityResultClickListenerB(RecentBillFragment2.RemindTask holder) {
            this.holder = holder;
        }

        /**
         * Throws ClassCastException if the host is not a BaseActivity, and fails on a null
         * activity once the fragment is detached.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) this.holder.owner.getActivity()).requestLogin(100, false);
        }
    }
