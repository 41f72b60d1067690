/*
 * Handles a wallet-info lookup made by a DebitTask. On success it copies the fragment's booking,
 * flight, amount and discount fields into an intent and opens the payment success screen. On error
 * it shows the wallet login dialog with the error text. The callbacks only read fields on the
 * task's fragment, so those fields must be filled before the lookup reports back.
 */
package app.flight.filter;

import android.content.Intent;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public class PaymentSuccessListener implements WalletInfoCallback {
	public final FlightPaymentFragment.DebitTask host;
	@Override
	public void onSuccess(WalletUserResponse info) {
		try {
			Intent intent = new Intent(host.fragment.getActivity(), PaymentSuccessActivity.class);
			intent.putExtra("createOrderRequest", host.fragment.createOrderRequest);
			// partnerResponse is dereferenced here, so a null response raises a
			// NullPointerException that the catch below logs, and no screen opens.
			intent.putExtra("bookingCode", host.fragment.partnerResponse.getTransResponseId());
			intent.putExtra("airCode", host.fragment.airCode);
			intent.putExtra("amount", host.fragment.sumAmount);
			intent.putExtra("outboundObject", host.fragment.outboundObject);
			intent.putExtra("inboundObject", host.fragment.inboundObject);
			intent.putExtra("departTime", host.fragment.departTime);
			intent.putExtra("returnTime", host.fragment.returnTime);
			// The (int) cast narrows sumAmount, so any fractional part or value beyond int range
			// is lost here, while "amount" above carries the unnarrowed value.
			intent.putExtra("sumAmount", (int) host.fragment.sumAmount);
			intent.putExtra("paymentType", "FLYNOW");
			intent.putExtra("inquirePartnerResponse", host.fragment.partnerResponse);
			intent.putExtra("searchFlyRequest", host.fragment.searchFlyRequest);
			intent.putExtra("provinceId", "FLYNOW");
			intent.putExtra("serviceType", "38");
			intent.putExtra("paidByCookingCode", host.fragment.paidByCookingCode);
			intent.putExtra("sumAmountGiftCard", host.fragment.giftDiscount);
			// start the success screen as a fresh task, dropping the booking flow behind it
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			host.fragment.startActivity(intent);
		} catch (Exception e) {
			AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), FlightPaymentFragment.LOG_TAG, Logger.LogCategory.UI);
		}
	}
	@Override
	public void onDone() {
	}
	@Override
	public void onError(String error) {
		WalletUtils.showLoginDialog(host.fragment.getActivity(), error);
	}
	public PaymentSuccessListener(FlightPaymentFragment.DebitTask host) {
		this.host = host;
	}
}
