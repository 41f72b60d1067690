package app.payment.confirm;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.util.List;

/**
 * A tap on the linked-bank card: the default (first) linked account pays, through the
 * CONNECTED method.
 */
public class WalletBankSelectListener implements View.OnClickListener {
    public final ActivityPaymentMethodSelection.LoadWalletBanksTask task;
    public final List<WalletBankCustom> walletBanks;

    public WalletBankSelectListener(ActivityPaymentMethodSelection.LoadWalletBanksTask task, List<WalletBankCustom> walletBanks) {
        this.task = task;
        this.walletBanks = walletBanks;
    }

    @Override
    public void onClick(View v) {
        task.activity.walletBankCustom = walletBanks.get(0);
        task.activity.selectPaymentMethod("CONNECTED");
    }
}
