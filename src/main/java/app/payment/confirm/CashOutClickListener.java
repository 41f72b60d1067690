/*
 * Starts ActivityCashOutBegin from the payment result activity, always with the GO_HOME extra set
 * to true; the result activity itself is left running.
 */
package app.payment.confirm;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

public class CashOutClickListener implements View.OnClickListener {
    public final ActivityPaymentResult activity;
    public CashOutClickListener(ActivityPaymentResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityCashOutBegin.class);
        intent.putExtra("GO_HOME", true);
        activity.startActivity(intent);
    }
}
