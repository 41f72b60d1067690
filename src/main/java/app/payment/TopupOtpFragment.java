/*
 * Collects a six-digit OTP for a top-up and sends it as a debit request, then sends the user to
 * the matching screen. onCreate reads the phone, linked account and a device id string from the
 * session before onCreateView runs. onCreateView copies the phone into phoneNumber, reads the OTP
 * id and transaction data from the fragment arguments, and builds the dialogs the result handler
 * uses later. When the PIN is complete, a DebitTask calls WalletService off the UI thread. Its
 * onPostExecute opens the success screen for code "00", shows the contact dialog for "98", and
 * shows a message dialog for any other result. onFailure and onSuccess handle WalletUserController
 * responses.
 */
package app.payment;

import app.callback.ActionCallback;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.PhoneBanDialog;
import app.payment.callback.PaymentMarker;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;

/**
 * OTP input screen that confirms a top-up debit request.
 */
public class TopupOtpFragment extends Fragment implements ResponseListener, View.OnClickListener {
	public static final String TAG = TopupOtpFragment.class.getName();

	/**
	 * debitRequest async task
	 */
	public DebitTask debitTask;

	/**
	 * Made visible by onFailure and hidden again 5000 ms later.
	 */
	public TextView errorText;
	public ErrorDialog progressDialog;
	/**
	 * Reset to 0 in onCreateView and incremented only for failures that happen while the network
	 * is up.
	 */
	public int failCount;
	/**
	 * Set from userPhone in onCreateView; only its masked form is displayed.
	 */
	public String phoneNumber = "";
	/**
	 * Replaced by the "topupSuccess" argument; gets the transaction id on success and is forwarded
	 * to PaymentSuccessActivity.
	 */
	public TopupSuccess topupInfo = new TopupSuccess();

	/**
	 * Filled in onCreate only when the session is logged in; otherwise it stays empty and the
	 * screen shows "******".
	 */
	public String userPhone = "";

	public String otpValue;
	public PinEntryEditText pinEntry;

	/**
	 * property for displaying waiting dialog
	 */
	public app.common.dialog.loading.LoadingDialog waitDialog = null;
	/**
	 * property for displaying error message
	 */
	public app.ui.dialog4.MessageDialog dialogOk;
	/**
	 * Shown only for result code "98"; its negative button restarts the home screen and its
	 * positive button opens the dialer.
	 */
	public app.ui.dialog4.ImageTwoButtonDialog dialogContact;

	/**
	 * Read from "sumAmountGiftCard" with default 0 and passed unchanged to the success screen.
	 */
	public int giftCardSum = 0;

	public SessionManager2 session;
	/**
	 * Linked account from the session, sent as the user field of the debit request; it stays empty
	 * when not logged in.
	 */
	public String userId = "";

	/**
	 * Pipe-joined device fingerprint built in onCreate and sent with the debit request.
	 */
	public String deviceId = "";
	public String otpId = "";

	/**
	 * Must be supplied in the arguments, because onPinEntered reads its merchant order id.
	 */
	public CreateTransactionResponse transactionResponse;

	/**
	 * Takes the shared session instance that onCreate and onSuccess read from.
	 */
	public TopupOtpFragment() {
		session = SessionManager2.getInstance(getActivity());

	}

	@Override
	public void onFailure(int requestCode, ErrorCode errorCode, Response2 errorResponse) {
		// no network: show the network error dialog
		// otherwise: show the error text and, after the second failure, the phone ban dialog
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			// A finishing activity gets no dialog, so nothing is shown on a screen that is
			// closing.
			if (getActivity().isFinishing()) {
				return;
			}
			Logger.info(TAG, LogCategory.UI, "Network is not available");
			if (WalletUtils.isActivityAlive(getActivity())) {
				// Non-cancelable network error dialog, so the user must act on it instead of
				// tapping outside.
				progressDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new PaymentMarker() {
				});
				progressDialog.setCancelable(false);
				BaseDialogFragment.showDialog(getActivity(), progressDialog);
			} else {
				Logger.info(TAG, LogCategory.UI, "Activity is not valid.");
			}
		} else {
			failCount++;
			errorText.setVisibility(View.VISIBLE);
			// With a null response the error text is still shown, but it keeps whatever text it
			// had before.
			if (errorResponse != null) {
				errorText.setText(errorResponse.errorDescription);
				AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), errorResponse.errorCode, TAG);
			}
			// Posting on pinEntry runs the hide on the UI thread; every failure posts its own 5000
			// ms hide.
			pinEntry.postDelayed(new Runnable() {
				@Override
				public void run() {
					errorText.setVisibility(View.GONE);
				}
			}, 5000);
			// Equality means only the second failure opens the ban dialog: failure 1 shows text
			// only, 2 adds the dialog, 3 and later show text only.
			if (failCount == 2) {
				WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
				PhoneBanDialog dialog = PhoneBanDialog.newInstance(getResources().getDimensionPixelSize(DimenResources.dialog_padding_left),
						getResources().getDimensionPixelSize(DimenResources.dialog_padding_top));
				BaseDialogFragment.showDialog(getActivity(), dialog);
			}
		}
	}

	/**
	 * parse wallet info from the response, save it to the session and open the home screen
	 */
	@Override
	public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 response2) {
		// 1. hide keyboard
		// 2. hide progress dialog
		WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
		// Logs the response data before any checks, so every outcome is recorded.
		AppHelper.logObjectString(response2.data, AppHelper.newBuilderFromString(" - response = "), TAG, LogCategory.UI);
		// Dismisses only a dialog that is currently showing; later error dialogs may be null or
		// already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismissDialog();
		}
		// error code "00" ==> save wallet info and go to the home screen
		if (response2.errorCode.equals("00")) {
			// 1. parse wallet info from response
			// 2. save to session
			// 3. open the home screen
			Gson jsonParser = new Gson();
			// Null data skips the session update, but code "00" still leads to the home screen.
			org.json.JSONObject jsonSuccess = response2.data;
			if (jsonSuccess != null) {
				WalletInfor item = jsonParser.fromJson(jsonSuccess.toString(), WalletInfor.class);

				WalletUser walletUser = item.getWalletUser();
				if (walletUser != null) {
					// Saves the new wallet and refresh token but reuses the password already
					// stored in the session.
					session.saveLoginInfo(walletUser, item, response2.tokenRefresh, session.getPassword());
				}
			}
			Intent activityHome = new Intent(getActivity(), ActivityHome.class);
			// NEW_TASK together with CLEAR_TASK removes the existing back stack, so home becomes
			// the only screen.
			activityHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(activityHome);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the shared OTP input layout; the views found below all come from it.
		View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_otp, container, false);

		// create waitDialog
		waitDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

		// create dialogOk
		dialogOk = new app.ui.dialog4.MessageDialog(getActivity());
		((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) dialogOk).setTitle(getString(StringIds.phone_ban_dialog_title));

		// The OK callback is empty, so pressing OK does only what DialogButtonListener itself
		// does.
		dialogOk.okButton.setOnClickListener(
				new DialogButtonListener(dialogOk, new ActionCallback() {
					@Override
					public void onAction() {

					}
				}));
		dialogOk.setButtonText(getString(StringIds.dialog_ok_button));

		dialogContact = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
		dialogContact.setCancelable(false);
		dialogContact.setTitle(getResources().getString(StringIds.phone_ban_dialog_title));
		// Button labels are set only when the dialog exposes each button.
		if (dialogContact.negativeButton != null) {
			dialogContact.negativeButton.setText("Bỏ qua");
		}
		if (dialogContact.positiveButton != null) {
			dialogContact.positiveButton.setText("Liên hệ");
			dialogContact.positiveButton.setVisibility(View.VISIBLE);
		}

		// Dismisses the loading dialog and restarts home with a cleared task, the same way
		// onSuccess leaves this screen.
		ActionCallback cancelCallback = new ActionCallback() {
			@Override
			public void onAction() {
				waitDialog.dismiss();
				Intent activityHome = new Intent(getActivity(), ActivityHome.class);
				activityHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				TopupOtpFragment.this.startActivity(activityHome);
			}
		};

		dialogContact.negativeButton.setOnClickListener(new DialogDismissClickListener(dialogContact, v -> cancelCallback.onAction()));
		ActionCallback callback = new ActionCallback() {
			@Override
			public void onAction() {
				// A dial intent with a tel: URI opens the dialer prefilled with the hotline
				// instead of placing the call.
				Intent intent = AppHelper.newIntentAfterCall(waitDialog, Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:18000000"));
				TopupOtpFragment.this.startActivity(intent);
			}
		};

		dialogContact.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(dialogContact, v -> callback.onAction()));

		((ImageView) view.findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		// Each new view starts a fresh failure count, so the ban dialog threshold counts failures
		// per view.
		failCount = 0;
		// Any exception while reading arguments, such as missing arguments, is logged and the
		// field defaults above are kept.
		try {
			getArguments().getString("supplierValue");
			topupInfo = (TopupSuccess) getArguments().getSerializable("topupSuccess");
			phoneNumber = userPhone;
			otpId = getArguments().getString("otpId");
			transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
			giftCardSum = getArguments().getInt("sumAmountGiftCard", 0);

		} catch (Exception ex) {
			Log.e("====ex", ex.getMessage());
		}

		// phone number
		String phoneText = "******";
		// Numbers of five characters or fewer, including the empty default, show just "******";
		// longer ones are built from the "******" prefix and the number from index 6 on.
		if (phoneNumber.length() > 5) {
			phoneText = AppHelper.appendSubstringToEnd(phoneNumber, 6, AppHelper.newBuilderFromString("******"));
		}

		// show the masked phone number the OTP was sent to
		((TextView) view.findViewById(ViewIds.tvOtpDes)).setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), StringIds.input_otp_des, new StringBuilder(), "  ", phoneText));

		((ImageView) view.findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		pinEntry = (PinEntryEditText) view.findViewById(ViewIds.txt_pin_entry1);
		// Numeric keyboard and a six-character limit match the OTP length.
		pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
		pinEntry.setMaxLength(6);
		// Registers this fragment as the response listener of a new WalletUserController.
		new WalletUserController(getActivity()).listener = this;
		if (pinEntry != null){
			pinEntry.setAnimateText(false);
			// Fires once the PIN field is filled; the network check happens on each entry, not
			// once.
			pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
				@Override
				public void onPinEntered(CharSequence pin) {
					Logger.log(TAG, LogCategory.UI, " onPinEntered");
					otpValue = pin.toString();


					// send the debit request with the entered OTP
					if (NetworkUtils.isNetworkAvailable(getActivity())) {
						// The loading dialog stays up until DebitTask.onPostExecute dismisses it.
						waitDialog.show();
						// Fields in order are OTP id, merchant order id, entered OTP, two empty
						// strings, user id and device id.
						CoreAppDebitRequestWithOtp debitRequest = new CoreAppDebitRequestWithOtp(
								otpId, transactionResponse.getMerchantOrderId(), otpValue, "", "", userId, deviceId);
						// Kept in a field so the running task can still be reached from the
						// fragment.
						debitTask = new DebitTask(debitRequest);
						debitTask.execute();
					} else {
						Logger.info(TAG, LogCategory.UI, "Network is not available");
						if (WalletUtils.isActivityAlive(getActivity())) {
							// Without a network a fresh message dialog is shown, and its OK action
							// is the no-op NetworkDismissListener.
							app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
							((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) dialog).setTitle(getString(StringIds.phone_ban_dialog_title));
							((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) dialog).setMessage(getString(StringIds.str_network));
							dialog.okButton.setOnClickListener(
									new DialogButtonListener(dialog, new NetworkDismissListener()));
							dialog.setButtonText(getString(StringIds.dialog_ok_button));
							dialog.show();

						} else {
							Logger.info(TAG, LogCategory.UI, "Activity is not valid.");
						}
					}
				}
			});
		}

		return view;
	}

	/**
	 * Static accessor that DebitTask uses to read and update the shared top-up info.
	 */
	public static TopupSuccess getTopupInfo(TopupOtpFragment fragment) {
		return fragment.topupInfo;
	}

	/**
	 * Static accessor for the OK dialog that DebitTask uses to show error messages.
	 */
	public static app.ui.dialog4.MessageDialog getDialogOk(TopupOtpFragment fragment) {
		return fragment.dialogOk;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// collect user data from the session
		if (session.isLoggedIn()) {
			userPhone = session.getPhone();
			session.getAvailableBalance2();
			userId = session.getLinkedAccount();
		}

		// Obtained from the application context rather than the activity.
		WifiManager wInfo = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String macAddress = wInfo.getConnectionInfo().getMacAddress();

		// Seven pipe-separated fields: uuid, uuid, hardware serial, OS release, Wi-Fi MAC, the
		// constant 1, uuid.
		deviceId = new StringBuilder().append(WalletUtils.getUuid(getActivity())).append("|").append(WalletUtils.getUuid(getActivity())).append("|").append(Build.SERIAL).append("|")
				.append(Build.VERSION.RELEASE).append("|").append(macAddress).append("|").append("1|").append(WalletUtils.getUuid(getActivity())).toString();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Inner, non-static task, so it reads waitDialog, the dialogs and giftCardSum straight from
	 * the fragment.
	 */
	public class DebitTask extends AsyncTask<String, Void, Object> {

		public CoreAppDebitRequestWithOtp debitRequest;

		public DebitTask(CoreAppDebitRequestWithOtp request) {
			debitRequest = request;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Object doInBackground(String... params) {
			WalletService service = new WalletService();
			return service.coreAppDebitWithOtp(debitRequest);
		}

		@Override
		public void onPostExecute(Object result) {

			CheckTransactionStatusResponseV2 response = ((CheckTransactionStatusResponseV2) result);
			waitDialog.dismiss();
			// A null response or null code counts as a busy system and shows the OK dialog.
			if (response == null || response.getErrorCode() == null) {
				app.ui.dialog4.BaseDialog dialog = getDialogOk(TopupOtpFragment.this);
				dialog.setMessage(("Hệ thống đang bận, vui lòng thử lại!"));
				dialog.show();
			} else if (response.getErrorCode().equalsIgnoreCase("00")) {
				// Code comparisons ignore case, so "00" and "98" match however the service writes
				// them.
				AppHelper.logTransactionErrorCode(response, AppHelper.newBuilderFromString("data = "), TAG, LogCategory.UI);
				try {
					CheckTransactionStatusResponseV2 checkTranResponse = response;
					Gson parser = new Gson();
					// The response data is JSON for a DebitObject; a parse error or missing data
					// goes to the catch, which only logs, so the user stays on this screen.
					DebitObject debitResponse = parser.fromJson(checkTranResponse.getResponseData(), DebitObject.class);

					Logger.info(TAG, LogCategory.UI, "Thanh cong");

					Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
					// The transaction id is written into the shared topupInfo before it is put
					// into the intent extra.
					getTopupInfo(TopupOtpFragment.this).setTransactionId(debitResponse.getTransactionId());
					intent.putExtra("topupSuccess", getTopupInfo(TopupOtpFragment.this));
					// Tells the success screen which payment flow it is showing.
					intent.putExtra("paymentType", "TOPUP");
					intent.putExtra("sumAmountGiftCard", giftCardSum);
					// clear the previous screens from the task
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Exception e) {
					AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), TAG, LogCategory.UI);
				}
			} else if (response.getErrorCode().equalsIgnoreCase("98")) {
				// pending transaction: ask the user to contact customer care
				app.ui.dialog4.BaseDialog dialog = dialogContact;
				dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng " + "18000000" + " (nhánh 6) để biết thêm thông tin.");
				dialog.show();
			} else {
				app.ui.dialog4.BaseDialog dialog = getDialogOk(TopupOtpFragment.this);
				// Looks up a message for the code in AppConstants.mainResponseMessages, using the
				// busy text when the code is not mapped.
				dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : ("Hệ thống đang bận, vui lòng thử lại!"));
				dialog.show();
			}

		}
	}
}
