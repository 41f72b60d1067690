/*
 * When run, the callback hands the activity held by a
 * ConfirmOtpConnectBankActivity.ValidateOtpTask to WalletUtils.startPayActivity.
 */
package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.util2.WalletUtils;
import app.callback.ActionCallback;
public class  CloseActivityAction
        implements ActionCallback {
    @Override
    public void onAction()
    {
        WalletUtils.startPayActivity(holder.activity);
    }

    /**
     * The task is set once in the constructor, and its activity field is read again on each run.
     */
    public final ConfirmOtpConnectBankActivity.ValidateOtpTask holder;

    public CloseActivityAction(ConfirmOtpConnectBankActivity.ValidateOtpTask validateOtpTask)
    {
        holder = validateOtpTask;
    }
}
