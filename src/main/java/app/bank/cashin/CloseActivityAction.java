package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import app.util2.WalletUtils;
import p.f.a.a.k.a;

public class  CloseActivityAction
        implements a {
    @Override
    public void a()
    {
        // Hands the task's activity to WalletUtils.startPayActivity. This class itself never calls
        // finish().
        WalletUtils.startPayActivity(holder.activity);
    }

    public final ConfirmOtpConnectBankActivity.ValidateOtpTask holder;

    public CloseActivityAction(ConfirmOtpConnectBankActivity.ValidateOtpTask validateOtpTask)
    {
        holder = validateOtpTask;
    }
}
