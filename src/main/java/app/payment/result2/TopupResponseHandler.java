/*
 * Routes the answer to a wallet debit request in the top-up flow, using amounts, ids and QR data
 * held on the payment fragment. Unlike the PVI handler, onSuccess checks no error code: it always
 * computes the payable amount and parses the response data. When the data carries an OTP id, an
 * OTP input screen is pushed with a receipt and QR details. When it carries none, the result
 * screen opens directly with a receipt built from the debit's own transaction id. Unparseable
 * data, exceptions and onFailure all reuse the fragment's message dialog, and onError shows the
 * login dialog.
 */
package app.payment.result2;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.res2.AppResources.ViewIds;
import app.util2.AppConstants;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.MessageDialog.DialogButtonListener;
public class TopupResponseHandler implements DebitCallback {

	/**
	 * Gives every method access to the payment fragment's shared fields, its message dialog and
	 * its hosting activity.
	 */
	public final ConfirmClickListener confirmClickListener;

	public TopupResponseHandler(ConfirmClickListener pViewClickListener) {
		this.confirmClickListener = pViewClickListener;
	}

	/**
	 * A null body throws on getData and falls into the outer catch, which shows the busy dialog.
	 */
	@Override
	public void onSuccess(CreateTransactionResponse body) {

		try {
				// amount to pay, never below zero
				int totalPayment = (int) (confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount
						  - confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2) < 0 ? 0
						  : (int) (confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount
									 - confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2);
				// The payable amount is computed before parsing so both branches share it. For
				// example, sum 50000, discount 5000, channel 0 and fee2 1000 give 46000. Gson
				// yields null here for null or empty data.
				DebitObject debitObject = new Gson().fromJson(body.getData(), DebitObject.class);
				// A null debit object leads to the busy dialog at the end, without assigning an OK
				// action here.
				if (debitObject != null) {
					if (debitObject.getOtpId() != null
							&& !debitObject.getOtpId().equalsIgnoreCase("")) {
						Logger.log(PaymentFragment.TAG, LogCategory.UI, "OTP");
						Bundle bundle = new Bundle();

						int discount = (confirmClickListener.paymentFragment.discountAmount);
						// This receipt carries the fragment's transactionId, while the no-OTP
						// branch uses the id returned in the debit data.
						TopupSuccess topupSuccess = new TopupSuccess(totalPayment, "Ví VNPT Pay", "Miễn phí", discount,
								  confirmClickListener.paymentFragment.transactionId,
								  AppHelper.formatDateTime(AppHelper.currentTimeMillis()),
								  confirmClickListener.paymentFragment.receivePhone,
								  confirmClickListener.paymentFragment.supplierName,
								  (int) confirmClickListener.paymentFragment.sumAmount, 1);
						// The channel value is stored both as the receipt's voucher value and
						// under "sumAmountGiftCard".
						topupSuccess.setVoucherValue(confirmClickListener.paymentFragment.channel);
						bundle.putString("otpId", debitObject.getOtpId());
						bundle.putSerializable("topupSuccess", topupSuccess);
						bundle.putString("supplierValue", confirmClickListener.paymentFragment.supplierValue);
						bundle.putString("paymentType", confirmClickListener.paymentFragment.paymentType);
						bundle.putInt("sumAmountGiftCard", confirmClickListener.paymentFragment.channel);
						// This handler never assigns transactionResponse, so the bundle gets
						// whatever the fragment already holds.
						bundle.putSerializable("createTransactionResponse", confirmClickListener.paymentFragment.transactionResponse);
						bundle.putSerializable("qrContent", confirmClickListener.paymentFragment.qrContent);
						bundle.putSerializable("topupSuccess", topupSuccess);
						// The voucher code is always sent empty from this path.
						bundle.putString("voucherCode", "");
						// The fragment's QR request and response are passed under the "checkQr"
						// keys so the OTP step has them.
						bundle.putSerializable("checkQrRequest", confirmClickListener.paymentFragment.qrRequest);
						bundle.putSerializable("checkQrCodeResponse", confirmClickListener.paymentFragment.qrResponse);

						// show OTP Fragment
						app.payment.detail.fragments.OtpInputFragment otpFragment = new app.payment.detail.fragments.OtpInputFragment();
						otpFragment.setArguments(bundle);
						FragmentTransaction fragmentTransaction = confirmClickListener.paymentFragment.getActivity().getSupportFragmentManager()
								  .beginTransaction();
						// Back-stacking the added fragment lets a back press drop the OTP screen
						// and reveal the payment screen again.
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.add(ViewIds.fragment, otpFragment, null);
						fragmentTransaction.commit();
					} else {
						Logger.log(PaymentFragment.TAG, LogCategory.UI, "Thanh cong");
						try {
							// The receipt takes its transaction id from the debit data, then the
							// voucher value is set separately after construction.
							TopupSuccess topupSuccess = new TopupSuccess(totalPayment, "Ví VNPT Pay", "Miễn phí",
									  confirmClickListener.paymentFragment.discountAmount,
									  debitObject.getTransactionId(),
									  AppHelper.formatDateTime(AppHelper.currentTimeMillis()),
									  confirmClickListener.paymentFragment.receivePhone,
									  confirmClickListener.paymentFragment.supplierName,
									  (int) confirmClickListener.paymentFragment.sumAmount, 1);
							topupSuccess.setVoucherValue(confirmClickListener.paymentFragment.channel);
							Intent intent = new Intent(confirmClickListener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
							intent.putExtra("topupSuccess", topupSuccess);
							intent.putExtra("paymentType", confirmClickListener.paymentFragment.paymentType);
							intent.putExtra("sumAmountGiftCard", confirmClickListener.paymentFragment.channel);
							// NEW_TASK with CLEAR_TASK starts the result screen as the only
							// activity in a fresh task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.putExtra("qrContent", confirmClickListener.paymentFragment.qrContent);
							intent.putExtra("topupSuccess", topupSuccess);
							intent.putExtra("voucherCode", "");
							intent.putExtra("checkQrRequest", confirmClickListener.paymentFragment.qrRequest);
							intent.putExtra("checkQrCodeResponse", confirmClickListener.paymentFragment.qrResponse);
							confirmClickListener.paymentFragment.startActivity(intent);
						} catch (Exception e) {
							// Failures while building or starting the result screen are only
							// logged. No dialog appears and the outer catch is not reached, so the
							// user stays on the current screen.
							Logger.log(PaymentFragment.TAG, LogCategory.UI, "exception = " + e.getMessage());
						}
					}
				} else {
					app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
					dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
					(dialog).show();
				}


		} catch (Exception e) {
			// The OK button is wired to a back press on the hosting activity before the busy
			// message is shown.
			Logger.log(PaymentFragment.TAG, LogCategory.UI, "exception = " + e.getMessage());
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
			app.dialog.MessageDialog messageDialog = dialog;
			messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickFifth(this)));
			messageDialog.show();
		}
	}

	/**
	 * Mirrors the PVI handler: a mapped error code message, or the busy text for an unmapped code
	 * or null response, with a back press on OK.
	 */
	@Override
	public void onFailure(CreateTransactionResponse transactionResponse) {
		try {
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			app.dialog.MessageDialog messageDialog;
			if (transactionResponse != null) {
				dialog.setMessage(AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()));
				messageDialog = dialog;
				messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickSixth(this)));
			} else {
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				messageDialog = dialog;
				messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickSeventh(this)));
			}
			messageDialog.show();
		} catch (Exception e) {
			// A fallback for when the message lookup or dialog setup throws; it uses the fixed
			// busy text instead.
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
			app.dialog.MessageDialog messageDialog = dialog;
			messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickEighth(this)));
			messageDialog.show();
		}
	}

	@Override
	public void onError(String errorMessage) {
		// The debit task's error text is handed to the login dialog as is.
		WalletUtils.showLoginDialog(confirmClickListener.paymentFragment.getActivity(), errorMessage);
	}
}
