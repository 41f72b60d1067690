package app.bank.cashin;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;

import p.f.a.a.k.a;

public class  FinishActivityActionC
        implements a {
    @Override
    public void a()
    {
        // Finishes the activity held by RegisterPaymentOnlineTask. No result is set before
        // finishing.
        holder.activity.finish();
    }

    public final ConfirmOtpConnectBankActivity.RegisterPaymentOnlineTask holder;

    public FinishActivityActionC(ConfirmOtpConnectBankActivity.RegisterPaymentOnlineTask registerPaymentOnlineTask)
    {
        holder = registerPaymentOnlineTask;
    }
}
