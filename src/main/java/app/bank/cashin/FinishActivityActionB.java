package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import p.f.a.a.k.a;

public class  FinishActivityActionB
        implements a {
    @Override
    public void a()
    {
        // Finishes the activity held by the OTP validation task. No result is set before
        // finishing.
        holder.activity.finish();
    }

    public final ConfirmOtpConnectBankActivity.ValidateOtpTask holder;

    public FinishActivityActionB(ConfirmOtpConnectBankActivity.ValidateOtpTask validateOtpTask)
    {
        holder = validateOtpTask;
    }
}
