/*
 * Click listener that starts login on the BaseActivity hosting the GetRemindTask's owning
 * RecentBillFragment3, through requestLogin.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityResultClickListenerC implements View.OnClickListener {
        public final RecentBillFragment3.GetRemindTask holder;

        public ActivityResultClickListenerC(RecentBillFragment3.GetRemindTask holder) {
            this.holder = holder;
        }

        /**
         * The owner must be attached and hosted by a BaseActivity; otherwise the cast or the call
         * throws at click time.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) this.holder.owner.getActivity()).requestLogin(100, false);
        }
    }
