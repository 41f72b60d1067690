/*
 * Click listener that asks the activity hosting the RecentListTask's owning RecentBillFragment to
 * start login through requestLogin.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityResultClickListener implements View.OnClickListener {
        public final RecentBillFragment.RecentListTask holder;

        public ActivityResultClickListener(RecentBillFragment.RecentListTask holder) {
            this.holder = holder;
        }

        /**
         * The owner must still be attached and hosted by a BaseActivity, or this click throws at
         * the cast or the call.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) this.holder.owner.getActivity()).requestLogin(100, false);
        }
    }
