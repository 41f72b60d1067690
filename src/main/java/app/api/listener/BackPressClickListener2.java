package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class BackPressClickListener2 implements View.OnClickListener {
    public final ActivityCashinCashoutDetail.CashInTask host;

    public BackPressClickListener2(ActivityCashinCashoutDetail.CashInTask ref) {
        host = ref;
    }

    @Override
    public void onClick(View v) {
        host.outer.onBackPressed();
    }
}
