/*
 * Click listener that ends the activity held in the given task's updateActivity field whenever the
 * view it is set on is tapped.
 */
package app.mm.register.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

public class FinishClickListenerG implements View.OnClickListener {

        public final ActivityUpdateMMInfor.GetCatalogTask activity;

        public FinishClickListenerG(ActivityUpdateMMInfor.GetCatalogTask activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Calls finish() on the activity; nothing is cancelled or reset on the task.
            activity.updateActivity.finish();
        }
    }
