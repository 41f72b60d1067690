package app.api.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;

/**
 * Click listener that opens the cash-out begin screen from the host's activity, using an explicit
 * intent that carries no extras.
 */
public class StartCashOutBeginListener implements View.OnClickListener {
    public final ActivityCashOut.CashOutHost host;

    public StartCashOutBeginListener(ActivityCashOut.CashOutHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, ActivityCashOutBegin.class);
        // Starting from host.activity places the new screen in that activity's task.
        host.activity.startActivity(intent);
    }
}
