/*
 * Click handler that hands the OTP screen's outcome back to the screen that started it. It packs
 * the account result given at construction, the screen's bank and its processing-payment flag into
 * an intent, sets that intent as an OK result and then finishes the screen.
 */
package app.bank.connect.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;

public class OtpConfirmResultClickListener implements View.OnClickListener {
    public final ActivityConnectBankOtp.ValidateBankOtpTask ownerListener;
    public final WalletBankAccountResult walletBankAccountResult;

    public OtpConfirmResultClickListener(ActivityConnectBankOtp.ValidateBankOtpTask ownerListener, WalletBankAccountResult walletBankAccountResult) {
        this.ownerListener = ownerListener;
        this.walletBankAccountResult = walletBankAccountResult;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("walletBankAccountResult", this.walletBankAccountResult);
        intent.putExtra("walletBankCustom", ownerListener.outer.bankCustom);
        intent.putExtra("processingPayment", ownerListener.outer.isProcessingPayment);
        // The caller receives the account result, the bank and the
        // processing flag under these extra keys, so renaming a key breaks whatever reads it.
        ownerListener.outer.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult, so the result just set is the one delivered.
        ownerListener.outer.finish();
    }
}
