/*
 * Click handler that passes a tap to the onBackPressed of the activity that owns the given
 * TransactionTask.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class BackPressClickListener2 implements View.OnClickListener {
    public final ActivityCashinCashoutDetail.TransactionTask host;

    public BackPressClickListener2(ActivityCashinCashoutDetail.TransactionTask ref) {
        host = ref;
    }

    @Override
    public void onClick(View v) {
        // host.outer is read when the tap happens, not when the listener is built.
        host.outer.onBackPressed();
    }
}
