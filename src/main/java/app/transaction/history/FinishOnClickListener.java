/*
 * Click listener that sets RESULT_OK on the activity held by a ConfirmCashOutTask, then finishes
 * it. A caller that started that activity for a result therefore receives success.
 */
package app.transaction.history;

import android.app.Activity;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.ActivityCashOutRemoveRequest.ConfirmCashOutTask;

public class FinishOnClickListener implements View.OnClickListener {
    public final ConfirmCashOutTask host;

    public FinishOnClickListener(ConfirmCashOutTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.activity.setResult( Activity.RESULT_OK);
        this.host.activity.finish();
    }
}
