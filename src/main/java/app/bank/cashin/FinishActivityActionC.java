/*
 * When run, the callback finishes the activity held by a
 * ConfirmOtpConnectBankActivity.RegisterPaymentOnlineTask.
 */
package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.callback.ActionCallback;
public class  FinishActivityActionC
        implements ActionCallback {
    @Override
    public void onAction()
    {
        // finish() only requests closing; the activity goes away after the current main-thread
        // work returns.
        holder.activity.finish();
    }

    public final ConfirmOtpConnectBankActivity.RegisterPaymentOnlineTask holder;

    public FinishActivityActionC(ConfirmOtpConnectBankActivity.RegisterPaymentOnlineTask registerPaymentOnlineTask)
    {
        holder = registerPaymentOnlineTask;
    }
}
