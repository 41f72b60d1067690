/*
 * Receives the result of the wallet info lookup that PviTransactionResponseHandler starts after a
 * debit that needs no OTP. onSuccess opens the PVI screen marked successful. onDone opens the
 * result screen as a failed PVI payment. onError shows the login dialog. Both screen launches
 * clear the current task.
 */
package app.payment.result2;

import android.content.Intent;

import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;

public class WalletPaymentCallback implements WalletInfoCallback {
	public final PviTransactionResponseHandler handler;

	public WalletPaymentCallback(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onSuccess(WalletUserResponse responseBody) {
		// The response body is not inspected; any successful lookup leads to the PVI screen with
		// IS_SUCCESS true.
		Intent intent = new Intent(handler.confirmClickListener.paymentFragment.getActivity(), PVIActivity.class);
		intent.putExtra("CALL_FROM_PAYMENT", true);
		intent.putExtra("IS_SUCCESS", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		handler.confirmClickListener.paymentFragment.startActivity(intent);
	}

	@Override
	public void onDone() {

		// This path reports the payment as failed, with no error code extra, unlike the handler's
		// failure path.
		Intent intent = new Intent(handler.confirmClickListener.paymentFragment.getActivity(),
				PaymentSuccessActivity.class);
		intent.putExtra("paymentType", "PVI");
		intent.putExtra("isSuccess", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		handler.confirmClickListener.paymentFragment.startActivity(intent);
	}

	@Override
	public void onError(String errorMessage) {
		// The lookup's error text goes straight to the login dialog on the fragment's activity.
		WalletUtils.showLoginDialog(handler.confirmClickListener.paymentFragment.getActivity(), errorMessage);
	}
}
