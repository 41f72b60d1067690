/*
 * Turns the outcome of a wallet-info request into navigation for a PVI payment. Completion opens
 * the payment result screen with isSuccess set to false. Success opens the PVI screen, marked as
 * called from payment. An error shows a login dialog with the error message.
 */
package app.payment.result2;

import android.content.Intent;

import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;

public class PviPaymentCallback implements app.core.otp.api.WalletInfoTask.WalletInfoCallback {
    public final PaymentFragment.WalletTask fragment;

    public PviPaymentCallback(PaymentFragment.WalletTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        Intent intent = new Intent(fragment.outer.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("isSuccess", false);
        // NEW_TASK together with CLEAR_TASK wipes the existing task, so the started screen becomes
        // its only activity and back cannot return to the payment flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.outer.startActivity(intent);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        Intent intent = new Intent(fragment.outer.getActivity(), PVIActivity.class);
        intent.putExtra("CALL_FROM_PAYMENT", true);
        intent.putExtra("IS_SUCCESS", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.outer.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        WalletUtils.showLoginDialog(fragment.outer.getActivity(), error);
    }
}
