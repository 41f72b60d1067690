/*
 * Click listener that sends a tap to the host activity's back handling, so the view acts like the
 * system Back button.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

public class BackPressListener implements View.OnClickListener {

    public final ActivityCashOut.CashOutHost host;

    public BackPressListener(ActivityCashOut.CashOutHost host) {

        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.onBackPressed();
    }
}
