/*
 * When run, the callback finishes the activity held by a
 * ConfirmOtpConnectBankActivity.ValidateOtpTask.
 */
package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.callback.ActionCallback;
public class  FinishActivityActionA
        implements ActionCallback {
    @Override
    public void onAction()
    {
        // finish() only requests closing; the activity closes later on the main thread, not inside
        // this call.
        holder.activity.finish();
    }

    public final ConfirmOtpConnectBankActivity.ValidateOtpTask holder;

    public FinishActivityActionA(ConfirmOtpConnectBankActivity.ValidateOtpTask validateOtpTask)
    {
        holder = validateOtpTask;
    }
}
