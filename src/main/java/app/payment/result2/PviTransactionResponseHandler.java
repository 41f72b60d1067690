/*
 * Routes the answer to a wallet debit request in the PVI payment flow, reading and writing state
 * on the payment fragment held by the click listener. On success with code "00" it parses the
 * response data. If the data carries an OTP id, it pushes an OTP input screen with a receipt
 * bundle. Otherwise it starts a wallet info lookup whose WalletPaymentCallback opens the PVI
 * screen. Other codes lead to the PVI screen, a session-expired dialog or a failed result screen.
 * Any exception, and every failure path, ends in a message dialog whose OK button runs a back
 * press on the hosting activity.
 */
package app.payment.result2;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.core.otp.api.WalletInfoTask;
import app.res2.AppResources.ViewIds;
import app.util2.AppConstants;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.MessageDialog.DialogButtonListener;
public class PviTransactionResponseHandler implements DebitCallback {

	/**
	 * The only link to shared state: amounts, ids, the message dialog and the hosting activity are
	 * all read through confirmClickListener.paymentFragment.
	 */
	public final ConfirmClickListener confirmClickListener;

	public PviTransactionResponseHandler(ConfirmClickListener pViewClickListener) {
		this.confirmClickListener = pViewClickListener;
	}

	/**
	 * Branches first on the error code, then on whether the parsed data asks for an OTP; a null
	 * body or null error code throws here and lands in the outer catch.
	 */
	@Override
	public void onSuccess(CreateTransactionResponse body) {

		try {
			if (body.getErrorCode().equalsIgnoreCase("00")) {
				// Stored before parsing because the OTP bundle below reads the response back from
				// the fragment under "createTransactionResponse".
				confirmClickListener.paymentFragment.transactionResponse = body;
				Logger.print(PaymentFragment.TAG, LogCategory.UI, "data = " + body.getData());
				try {
					// Gson returns null for null or empty data, which sends the flow to the no-OTP
					// branch rather than the OTP screen.
					DebitObject debitObject = new Gson().fromJson(body.getData(), DebitObject.class);
					// An empty OTP id counts as absent, so the debit is treated as complete
					// without OTP entry.
					if (debitObject != null && debitObject.getOtpId() != null
							&& !debitObject.getOtpId().equalsIgnoreCase("")) {
						Logger.log(PaymentFragment.TAG, LogCategory.UI, "OTP");
						Bundle bundle = new Bundle();
						// amount to pay, never below zero
						int totalPayment = (int) (confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount
								- confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2) < 0 ? 0
								: (int) (confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount
										- confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2);

						// The receipt uses the fragment's transactionId and the current time. The
						// payable amount is floored at zero: sum 100000, discount 10000, channel
						// 95000 and fee2 0 give -5000, so 0 is stored.
						TopupSuccess topupSuccess = new TopupSuccess(totalPayment, "Ví VNPT Pay", "Miễn phí", confirmClickListener.paymentFragment.discountAmount, confirmClickListener.paymentFragment.transactionId, AppHelper.formatDateTime(AppHelper.currentTimeMillis()), confirmClickListener.paymentFragment.receivePhone, confirmClickListener.paymentFragment.supplierName, (int) confirmClickListener.paymentFragment.sumAmount,  1);
						bundle.putString("otpId", debitObject.getOtpId());
						bundle.putSerializable("topupSuccess", topupSuccess);
						bundle.putString("supplierValue", confirmClickListener.paymentFragment.supplierValue);
						// The channel value travels under the "sumAmountGiftCard" key.
						bundle.putInt("sumAmountGiftCard", confirmClickListener.paymentFragment.channel);
						bundle.putString("paymentType", confirmClickListener.paymentFragment.paymentType);
						bundle.putSerializable("createTransactionResponse", confirmClickListener.paymentFragment.transactionResponse);
						// show OTP Fragment
						app.payment.detail.fragments.OtpInputFragment otpFragment = new app.payment.detail.fragments.OtpInputFragment();
						otpFragment.setArguments(bundle);
						FragmentTransaction fragmentTransaction = confirmClickListener.paymentFragment.getActivity().getSupportFragmentManager()
								.beginTransaction();
						// Adding the OTP fragment on top of the back stack, rather than replacing,
						// keeps the payment screen underneath, so a back press returns to it.
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.add(ViewIds.fragment, otpFragment, null);
						fragmentTransaction.commit();
					} else {
						Logger.log(PaymentFragment.TAG, LogCategory.UI, "Thanh cong");
						// With no OTP needed, the handler fetches wallet info for the fragment's
						// account, and WalletPaymentCallback decides which screen opens next.
						WalletInfoTask walletInfoTask = new WalletInfoTask(confirmClickListener.paymentFragment.accountNumber, true, confirmClickListener.paymentFragment.getActivity(), new WalletPaymentCallback(this));
						walletInfoTask.execute();
					}
				} catch (Exception e) {
					// Parse, receipt or fragment errors are logged here and passed to the outer
					// catch, which shows the busy dialog.
					Logger.log(PaymentFragment.TAG, LogCategory.UI, "exception = " + e.getMessage());
					throw e;
				}
			} else {

				// Code "98" opens the PVI screen marked unsuccessful. NEW_TASK with CLEAR_TASK
				// wipes the current task, so back cannot return to the payment screen.
				if (body.getErrorCode().equalsIgnoreCase("98") ) {
					Intent intent = new Intent(confirmClickListener.paymentFragment.getActivity(), PVIActivity.class);
					intent.putExtra("CALL_FROM_PAYMENT", true);
					intent.putExtra("IS_SUCCESS", false);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					confirmClickListener.paymentFragment.startActivity(intent);
				} else if (body.getErrorCode().equalsIgnoreCase("112")
						|| body.getErrorCode().equalsIgnoreCase("111")
						|| body.getErrorCode().equalsIgnoreCase("900")) {
					// Codes 111, 112 and 900 all show the session-expired dialog, which is passed
					// the raw code.
					WalletUtils.showSessionExpiredDialog(confirmClickListener.paymentFragment.getActivity(),
							body.getErrorCode());
				} else {
					// Any other non-"00" code opens the result screen as a failed PVI payment
					// carrying the raw error code.
					Intent intent = new Intent(confirmClickListener.paymentFragment.getActivity(),
							PaymentSuccessActivity.class);
					intent.putExtra("paymentType", "PVI");
					intent.putExtra("isSuccess", false);
					intent.putExtra("errorCode", body.getErrorCode());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					confirmClickListener.paymentFragment.startActivity(intent);
				}
			}
		} catch (Exception e) {
			// Reached by parse errors, null codes, fragment transaction errors and rethrown inner
			// errors. The shared fragment dialog is reused with a busy message, and its OK button
			// triggers a back press.
			Logger.log(PaymentFragment.TAG, LogCategory.UI, "exception = " + e.getMessage());
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
			app.dialog.MessageDialog messageDialog = dialog;
			messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickFirst(this)));
			messageDialog.show();
		}
	}

	/**
	 * A null response and a response with an unmapped code both show the busy text. A mapped code
	 * shows its message from mainResponseMessages; for example, a code with an entry shows that
	 * text instead of the busy text.
	 */
	@Override
	public void onFailure(CreateTransactionResponse transactionResponse) {
		try {
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			app.dialog.MessageDialog messageDialog;
			if (transactionResponse != null) {
				dialog.setMessage(
						AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()));
				messageDialog = dialog;
				messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickSecond(this)));
			} else {
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				messageDialog = dialog;
				messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickThird(this)));
			}
			// Shown once, after whichever branch set the message and the OK action.
			messageDialog.show();
		} catch (Exception e) {
			// If looking up the message or configuring the dialog throws, this path retries with
			// the fixed busy text and the same back-press behaviour.
			app.dialog.MessageDialog dialog = confirmClickListener.paymentFragment.dialog;
			dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
			app.dialog.MessageDialog messageDialog = dialog;
			messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackOnClickFourth(this)));
			messageDialog.show();
		}
	}

	@Override
	public void onError(String errorMessage) {
		// Error strings from the debit task go to the login dialog unchanged.
		WalletUtils.showLoginDialog(confirmClickListener.paymentFragment.getActivity(), errorMessage);
	}
}
