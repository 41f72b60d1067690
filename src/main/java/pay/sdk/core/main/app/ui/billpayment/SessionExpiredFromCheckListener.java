package pay.sdk.core.main.app.ui.billpayment;

import android.view.View;

/**
 * Button of the "system busy" dialog after the reminder check: only closes the dialog.
 */
public class SessionExpiredFromCheckListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
