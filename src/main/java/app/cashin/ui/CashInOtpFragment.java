/*
 * Collects the bank OTP for a wallet cash-in, sends it on a background task, then updates the
 * stored balance and shows the result. onCreateView reads the user id and phone from
 * SessionManager2, and the bank, amount and earlier cash-in response from the fragment arguments.
 * It then sets the PIN field's length and keyboard by bank code. When the PIN is complete, the
 * listener checks the input and the network, shows loadingDialog and starts either CashInTask,
 * which calls CashInService, or ValidateOtpTask, which calls OtpValidator. Each task's
 * onPostExecute dismisses the loading dialog, stores the balance on error code "00", and otherwise
 * chooses a dialog by error code.
 */
package app.cashin.ui;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.ui.dialog5.BaseDialogFragment;
import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.wallet.api.CashInService;
import app.wallet.api.OtpValidator;
import app.signup.dialog.PhoneBanDialog;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AppConstants;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.NegativeClickListener;

import sdk.wallet.pay.res.R;

public class CashInOtpFragment extends Fragment implements ResponseListener, View.OnClickListener {
	public static final String TAG = CashInOtpFragment.class.getName();
	/**
	 * Inflated once and kept, so a later onCreateView call on the same instance returns this view
	 * without rebuilding the listeners or re-reading the arguments.
	 */
	public View rootView;
	/**
	 * Shown just before a task starts; both tasks dismiss it in onPostExecute and in onCancelled.
	 */
	public app.common.dialog.loading.LoadingDialog loadingDialog = null;
	public PinEntryEditText pinEntry;
	public String otpValue;
	public TextView errorText;
	/**
	 * Counts onFailure calls. It is reset to 0 only when the view is first built, and the ban
	 * dialog appears when it reaches exactly 2.
	 */
	public int failCount;
	public TextView otpDescription;
	public String accountNumber = "";
	public String customerCode = "";
	public String maskedCustomerCode = "";
	/**
	 * Non-null only between creation in the PIN listener and that task's onPostExecute or
	 * onCancelled, which set it back to null.
	 */
	public ValidateOtpTask validateOtpTask = null;
	public CountDownTimer countDownTimer;
	/**
	 * Cash-in amount from the "sumAmount" argument; both tasks send it to the server as a decimal
	 * string.
	 */
	public long sumAmount = 0;
	/**
	 * Earlier cash-in step's response from the arguments. It supplies the auth method and auth
	 * value for the prompt, and the transaction ids and token key sent with the OTP.
	 */
	public CashIn cashInResponse;
	public WalletBankCustom bankCustom;
	public CashInTask cashInTask = null;
	/**
	 * Shared between alphanumericFilter, which sets it, and the PIN-entered listener, which reads
	 * it and clears it to reject a PIN whose last input chunk had other characters.
	 */
	public boolean invalidInput = false;

	// Rejects input that is not made of letters and digits only
	public InputFilter alphanumericFilter = new InputFilter() {

		// Pasting "12-34" fails the regex, so this returns "1234" and sets invalidInput. A
		// following chunk such as "5" resets the flag to false.
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
								   int dend) {
			// An empty source is a deletion and passes unchanged. Otherwise a chunk that is not
			// all letters and digits keeps only its letters and digits, so a single typed "-"
			// becomes empty. Returning null keeps the source as typed.
			if (!"".equals(source.toString())
					&& !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {

				invalidInput = true;
				// Invalid
				return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
			}
			// Valid
			invalidInput = false;
			return null;
		}
	};

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {

		SessionManager2.getInstance(getActivity()).getUsername();
		// Both values are read again on every onCreateView call, even when rootView already
		// exists. The user id is later parsed as a long, and the phone is sent as the customer
		// code.
		accountNumber = SessionManager2.getInstance(getActivity()).getUserId();
		SessionManager2.getInstance(getActivity()).getEmail();
		customerCode = SessionManager2.getInstance(getActivity()).getPhone();
		SessionManager2.getInstance(getActivity()).getAvailableBalance2();

		// Everything inside runs only for the first view of this fragment instance.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.signup_fragment_input_otp, container, false);
			loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
			failCount = 0;
			try{
				// Returned to the host activity in onActivityResult when a request with code 1
				// reports a payment in progress.
				processingPayment = getArguments().getBoolean("processingPayment", false);
				getArguments().getString("supplierValue");
				sumAmount =  getArguments().getLong("sumAmount");
				bankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
				cashInResponse = (CashIn) getArguments().getSerializable("cashInResponse");
				// Set inside the try, so when reading the arguments throws first it stays "" and
				// the prompt shows only the six asterisks.
				maskedCustomerCode = customerCode;
			}
			catch (Exception ex){
				Log.e("====ex", ex.getMessage());
			}

			// Masks the first six characters: "0123456789" shows as "******6789". A code of six
			// characters or fewer shows just "******".
			String phoneStr = "******";
			if(maskedCustomerCode.length() > 5)
				phoneStr = "******" + maskedCustomerCode.substring(6);
			otpDescription = (TextView) rootView.findViewById(R.id.tvOtpDes);
			otpDescription.setText(getActivity()
					.getResources().getString(R.string.input_otp_des) + "  " + phoneStr);
			otpDescription.setVisibility(View.VISIBLE);

			ImageView backImg = (ImageView) rootView.findViewById(R.id.backImg);
			backImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Leaves the screen first, then cancels the timer if one is set, ignoring any
					// exception from cancel.
					getActivity().onBackPressed();

					if(countDownTimer != null){
						try{countDownTimer.cancel();}catch(Exception ex){
						}
					}
				}
			});

			errorText = (TextView) rootView.findViewById(R.id.invalid_phone_error);


			pinEntry = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);

			// Picks the PIN box count by bank code: 7, 8 or 6. Unlisted codes also get 6.
			if(bankCustom.getCode().equalsIgnoreCase("VIETBANK")){
				pinEntry.setMaxLength(7);
			} else if(bankCustom.getCode().equalsIgnoreCase("BIDV")
					|| bankCustom.getCode().equalsIgnoreCase("SCB")
					|| bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
					|| bankCustom.getCode().equalsIgnoreCase("SEABANK")
					|| bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")
					|| bankCustom.getCode().equalsIgnoreCase("SACOMBANK")){
				pinEntry.setMaxLength(6);
			} else if(bankCustom.getCode().equalsIgnoreCase("MB")//ngan hang otp mb
					|| bankCustom.getCode().equalsIgnoreCase("MSB")){ //ngan hang otp msb
				pinEntry.setMaxLength(8);
			} else {
				pinEntry.setMaxLength(6);
			}



			// A numeric keyboard is requested only for these two codes; the others keep the
			// layout's input type.
			if(bankCustom.getCode().equalsIgnoreCase("SHB")
					|| bankCustom.getCode().equalsIgnoreCase("MSB")){
				pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
			}

			// For this code, the earlier response's auth method replaces the prompt text and the
			// box count. "ESECURE" gives 3 boxes and "TOKEN" gives 6. Both include the auth value,
			// or "" when it is null.
			if(bankCustom.getCode().equalsIgnoreCase("SHB")){ //ngan hang otp shb
				if(cashInResponse != null && cashInResponse.getAuthMethod() != null){
					if("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())){
						otpDescription.setText(getResources().getString(R.string.text_note_otp_shb, cashInResponse.getAuthValue()!= null ? cashInResponse.getAuthValue() : ""));
						pinEntry.setMaxLength(3);
						LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// LayoutParams width is in pixels, so the 3-box field gets 300 px and, in
						// the other branch, the 6-box field gets 600 px.
						lyp.width = 300;
						lyp.weight = 1.0f;
						lyp.gravity = Gravity.CENTER_HORIZONTAL;
						pinEntry.setLayoutParams(lyp);

					} else if("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())){
						otpDescription.setText(getResources().getString(R.string.text_note_otp_shb_1, cashInResponse.getAuthValue() != null ? cashInResponse.getAuthValue() : ""));
						pinEntry.setMaxLength(6);
						LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lyp.width = 600;
						lyp.weight = 1.0f;
						lyp.gravity = Gravity.CENTER_HORIZONTAL;
						pinEntry.setLayoutParams(lyp);
					}


				}

			}

			// Replaces the field's filters, applied in this order: strip non-alphanumerics, cap at
			// 8 characters, then uppercase. No PIN can exceed 8 characters whatever setMaxLength
			// chose.
			pinEntry.setFilters(new InputFilter[] { alphanumericFilter,
					new InputFilter.LengthFilter(8) , new InputFilter.AllCaps()});


			WalletUserController controller = new WalletUserController(
					getActivity());
			// Routes this controller's results to this fragment's onSuccess and onFailure.
			controller.responseListener = this;

			if (pinEntry != null) {
				pinEntry.setAnimateText(false);
				pinEntry.clear();
				pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

					@Override
					public void onPinEntered(CharSequence pin) {
						Logger.logMessage(TAG, LogCategory.UI, " onPinEntered");

						// The last typed or pasted chunk had rejected characters, so the completed
						// PIN is discarded and the field is emptied instead of being sent.
						if(invalidInput){
							invalidInput = false;
							pinEntry.setText("");
							return;
						}

						otpValue = pin.toString();
						if (otpValue != null) {

							app.ui.dialog4.MessageDialog dialog;

							// A blank or whitespace-only OTP builds the error dialog. That dialog
							// and the network dialog are both shown by the single dialog.show() call
							// after this block.
							if(otpValue.trim().equalsIgnoreCase("") ){
								dialog = new app.ui.dialog4.MessageDialog(getActivity());
								dialog.setButtonText(getString(R.string.dialog_ok_button));
								dialog.setTitle(getString(R.string.phone_ban_dialog_title));
								dialog.setMessage((CharSequence) "Mã xác thực không hợp lệ. Xin vui lòng thử lại.");
								dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new InvalidOtpListener()));
							} else {
								// With no network the PIN is not sent. A dialog is built only if
								// the activity is still alive, and otherwise the listener returns
								// silently.
								if (!NetworkUtils.isNetworkAvailable(getActivity())) {

									Logger.logWarning(TAG, Logger.LogCategory.UI,
											"Network is not available");
									if (!WalletUtils.isActivityAlive(getActivity())) {
										Logger.logWarning(TAG, Logger.LogCategory.UI,
												"Activity is not valid.");
										return;
									}

									dialog = new app.ui.dialog4.MessageDialog(getActivity());
									dialog.setTitle(getString(R.string.phone_ban_dialog_title));
									dialog.setMessage((CharSequence) getString(R.string.str_network));
									dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new NetworkErrorListener()));
									dialog.setButtonText(getString(R.string.dialog_ok_button));

								} else {

									// Every path of both tasks, including cancellation, calls
									// loadingDialog.dismiss() to end this.
									loadingDialog.show();

									// These banks cash in through the wallet server
									if(
											bankCustom.getCode().equalsIgnoreCase("VIETBANK")
													|| bankCustom.getCode().equalsIgnoreCase("MB")
													|| bankCustom.getCode().equalsIgnoreCase("SCB")
													|| bankCustom.getCode().equalsIgnoreCase("MSB")
													|| bankCustom.getCode().equalsIgnoreCase("SHB")
													|| bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
													|| bankCustom.getCode().equalsIgnoreCase("SEABANK")
													|| bankCustom.getCode().equalsIgnoreCase("SACOMBANK")
								            || bankCustom.getCode().equalsIgnoreCase("VIB")
								            || bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")
									){
										// The parsed value is discarded. A user id that is not a
										// decimal long throws NumberFormatException here, before
										// the task is created.
										Long.parseLong(accountNumber);
										cashInTask = new CashInTask(otpValue);
										cashInTask.execute();

									} else {
										// Codes outside the list validate the OTP through
										// OtpValidator instead.
										validateOtpTask = new ValidateOtpTask(otpValue);
										validateOtpTask.execute();
									}
									// Returning here skips dialog.show(), because this path
									// reports its outcome from the task's onPostExecute.
									return;

								}
							}

							// Reached only from the blank-OTP and no-network branches, each of
							// which assigned dialog.
							dialog.show();
						}
					}
				});
			}

		}

		return rootView;
	}

	public boolean processingPayment = false;
	/**
	 * Used by both tasks' doInBackground to send the phone read from the session as the customer
	 * code.
	 */
	public static String getCustomerCode(CashInOtpFragment fragment){
		return fragment.customerCode;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK and a true "processingPayment" extra finishes the
		// host activity. The result it returns carries this fragment's own processingPayment flag,
		// not the incoming extra.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

				case 1: {

					if(data != null && data.getBooleanExtra("processingPayment", false)){

						Intent intent = new Intent();
						intent.putExtra("processingPayment", processingPayment);
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();

					}

				}
				break;


			}
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onSuccess(int requestType, ApiRequest request, Response2 response) {
		Logger.logMessage(TAG, LogCategory.UI, " - response = "
				+ response.data);

		// Only error code "00" acts. response.data is parsed with Gson into WalletInfor, and a
		// non-null wallet user is saved together with the refresh token and the stored password.
		// Home is then opened as a new task that clears the back stack.
		if (response.errorCode.equals("00")) {

			Gson jsonParser = new Gson();
			if(response.data != null) {
				WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(),
						WalletInfor.class);
				WalletUser walletUser = walletInfor.getWalletUser();
				if (walletUser != null) {
					SessionManager2.getInstance(getActivity()).saveLoginInfo(
							walletUser, walletInfor,
							response.tokenRefresh,
							SessionManager2.getInstance(getActivity())
									.getPassword());
				}
			}
			Intent intent = new Intent(getActivity(), ActivityHome.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		}

	}

	@Override
	public void onFailure(int requestType, ErrorCode errorCode, Response2 data) {

		// Each failure shows the error description, when data is present, for 5000 ms. Only the
		// second failure opens PhoneBanDialog, with the keyboard hidden first; a third or later
		// failure does not reopen it.
		failCount++;
		errorText.setVisibility(View.VISIBLE);
		if (data != null) {
			errorText.setText(data.errorDescription);
			Logger.logMessage(
					TAG,
					LogCategory.UI,
					"errorCode = "
							+ data.errorCode);
		}
		pinEntry.postDelayed(new Runnable() {

			@Override
			public void run() {
				errorText.setVisibility(View.GONE);
			}
		}, 5000);

		if (failCount == 2) {
			WalletUtils.hideKeyboard(getActivity(), getActivity()
					.getCurrentFocus());
			PhoneBanDialog dialog = PhoneBanDialog.newInstance(getResources()
							.getDimensionPixelSize(R.dimen.dialog_padding_left),
					getResources().getDimensionPixelSize(
							R.dimen.dialog_padding_top));
			BaseDialogFragment.showDialog(getActivity(), dialog);
		}

	}

	/**
	 * Sends the OTP with a CashInRequest built from bankCustom and sumAmount, then reports the
	 * result on the UI thread.
	 */
	public class CashInTask extends
			AsyncTask<String, Void, CashIn> {
		public final String otp;
		public final CashInOtpFragment outer = CashInOtpFragment.this;
		public CashInTask(String otp) {
			this.otp = otp;
		}
		@Override
		public void onPreExecute() {
		}

		@Override
		public CashIn doInBackground(String... params) {
			CashInRequest w = new CashInRequest();
			String partnerTransactionIdTmp = "";
			if(bankCustom != null){
				w.setAccountId(bankCustom.getCardNumber());
				w.setActiveId(bankCustom.getActiveId());
				w.setAmount("" + sumAmount);
				w.setBankId(bankCustom.getId());
				w.setBankName(bankCustom.getCode());

				// The issue date is taken as "yyyy-MM-dd", given a midnight time and parsed. The
				// card date becomes the zero-padded month from WalletUtils.getMonth, "/" and the
				// year, so month 4 gives "04/" followed by the year. A parse error leaves the card
				// date unset rather than "".
				if(bankCustom.getIssueDate() != null){
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						Date d = df.parse(bankCustom.getIssueDate()+" 00:00:00");

						w.setCardDate(((WalletUtils.getMonth(WalletUtils.toTimestamp(d)) < 10)? "0" : "") +
								WalletUtils.getMonth(WalletUtils.toTimestamp(d)) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(d)));
					}
					catch (Exception ex){}
				}
				else
					w.setCardDate("");

				w.setCardName(bankCustom.getAccountName());
				w.setCode("CWR");
				w.setCurencyCode("VND");
				w.setCusCode(getCustomerCode(CashInOtpFragment.this));
				w.setDeposit("1");
				w.setDescription("Nap tien vao vi");
				w.setMerchantId("YOUR_MERCHANT_ID");
				w.setPmtType("1");
				w.setWalletId(bankCustom.getWalletId());
			}

			CashIn wr = null;
			CashInService ws = new CashInService();

			// Every code in this list sends the OTP with a transaction id from cashInResponse. One
			// code uses the partner transaction id as that id, and the rest use
			// getTransactionIdToPartner.
			if(
					bankCustom.getCode().equalsIgnoreCase("VIETBANK")
							|| bankCustom.getCode().equalsIgnoreCase("MB")
							|| bankCustom.getCode().equalsIgnoreCase("SCB")
							|| bankCustom.getCode().equalsIgnoreCase("SHB")
							|| bankCustom.getCode().equalsIgnoreCase("MSB")
							|| bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
							|| bankCustom.getCode().equalsIgnoreCase("SEABANK")
							|| bankCustom.getCode().equalsIgnoreCase("SACOMBANK")
				      || bankCustom.getCode().equalsIgnoreCase("VIB")
				      || bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {

				String transactionIdToPartnerTmp = "";
				if(bankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")){
          transactionIdToPartnerTmp = cashInResponse.getPartnerTransactionId();
        } else {
          transactionIdToPartnerTmp = cashInResponse.getTransactionIdToPartner();
        }

        // VIB also needs the partner transaction id
        if(bankCustom.getCode().equalsIgnoreCase("VIB")){
          partnerTransactionIdTmp = cashInResponse.getPartnerTransactionId();
        }

				// This code also sends the token key from cashInResponse. Any exception is
				// swallowed and wr stays null, so onPostExecute shows the busy dialog.
				if(bankCustom.getCode().equalsIgnoreCase("SEABANK")){
          try{
						String tokenKey = cashInResponse.getTokenKey();

						wr = ws.cashInWithOtp(w, transactionIdToPartnerTmp,otp, tokenKey);
					}
					catch (Exception ex){

					}
        } else {
					// partnerTransactionIdTmp is still "" here for every code except the one set
					// just above.
					wr = ws.cashInWalletWithOtp(w, transactionIdToPartnerTmp, partnerTransactionIdTmp, otp);
        }
			} else {
				wr = ws.cashIn(w);
			}

			return wr;
		}

		@Override
		public void onCancelled() {

			// Clearing the field and dismissing the loader matches onPostExecute, so a cancelled
			// task does not leave the spinner up.
			cashInTask = null;
			loadingDialog.dismiss();

		}

		@Override
		public void onPostExecute(CashIn walletResponse) {

			cashInTask = null;

			loadingDialog.dismiss();

			try {

				WalletUtils.hideKeyboard(getActivity(), getActivity()
						.getCurrentFocus());

			} catch (Exception e) {
			}

			CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";

			if (walletResponse != null) {

				if (walletResponse.getErrorCode().equalsIgnoreCase("00")) {

					// Balance comes as '#'-separated groups, each ending with a '|'-separated amount
					try{
						String availableBalance = walletResponse.getAvailableBalance();

						if(!TextUtils.isEmpty(availableBalance)){

							if(availableBalance.contains("#")) {
								// For "a|100#b|50", the first group sets the prepaid balance to
								// "100", and the loop stores the total 150 as the available
								// balance. A group without '|', or whose last part is not a
								// number, adds nothing.
								String[] availableBalanceLst = availableBalance.split("#");
								if(availableBalanceLst != null && availableBalanceLst.length > 0){
									long sumAvailableBalance = 0;

									// The first group is the prepaid balance
									try {
										String availableBalancePrepaid = availableBalanceLst[0];
										if(availableBalancePrepaid.contains("|")){
											String[] availableBalancePrepaidLst = availableBalancePrepaid.split("\\|");
											if(availableBalancePrepaidLst.length >= 2){
												SessionManager2.getInstance(WalletApplication
														.getAppContext()).setAvailableBalancePrepaid("" + availableBalancePrepaidLst[availableBalancePrepaidLst.length-1]);
											}
										}
									}
									catch (Exception ex){

									}


									for(String s : availableBalanceLst){
										if(s.contains("|")){
											String[] availableBalanceItemLst = s.split("\\|");
											if(availableBalanceItemLst.length >= 2){
												try {
													sumAvailableBalance = sumAvailableBalance + Long.parseLong(availableBalanceItemLst[availableBalanceItemLst.length-1]);

												}
												catch(Exception ex){

												}
											}
										}
									}

									SessionManager2.getInstance(WalletApplication
											.getAppContext()).setAvailableBalance("" + sumAvailableBalance);
								}

							} else {
								// Without '#', a single group such as "a|100" stores "100" as both
								// the available and the prepaid balance.
								if(availableBalance.contains("|")){
									String[] availableBalanceLst = availableBalance.split("\\|");
									if(availableBalanceLst.length >= 2){
										SessionManager2.getInstance(WalletApplication
												.getAppContext()).setAvailableBalance(availableBalanceLst[availableBalanceLst.length-1]);
										SessionManager2.getInstance(WalletApplication
												.getAppContext()).setAvailableBalancePrepaid("" + availableBalanceLst[availableBalanceLst.length-1]);
									}
								}

							}
						}
					}
					catch (Exception ex){
					}

                    app.dialog.MessageDialog2 successDialog = new app.dialog.MessageDialog2(getActivity());
                    successDialog.setMessage("Nạp tiền thành công!");
                    // Nothing is shown directly; the success dialog, this task and the 1000 ms and
                    // 500 ms values are passed to CountdownRetryTimer, which is started here.
                    CountdownRetryTimer cnt = new CountdownRetryTimer(this, 1000L, 500L, successDialog);
                    cnt.start();

				} else {
					app.ui.dialog4.BaseDialog resultDialog;

					// Code "181" gets a single-button dialog whose button runs
					// CashInPhoneBanListener. Each error message is looked up in
					// AppConstants.mainResponseMessages by code, falling back to busyMessage.
					if(walletResponse.getErrorCode().equalsIgnoreCase("181")) {
						app.ui.dialog4.MessageDialog resultDialog2 = new app.ui.dialog4.MessageDialog(getActivity());
						resultDialog = resultDialog2;

						if (resultDialog2.okButton != null) {
							resultDialog2.okButton.setText("Bỏ qua");
							resultDialog2.okButton.setVisibility(View.VISIBLE);
						}

						resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));
						resultDialog.setMessage(AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) != null
								? AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) : busyMessage);

						resultDialog2.okButton.setOnClickListener(new DialogButtonListener(resultDialog2, new CashInPhoneBanListener(this)));
					} else {
						// These codes end the session: the user is logged out and only the
						// session-expired dialog is shown, so resultDialog.show() is skipped.
						if (walletResponse.getErrorCode().equalsIgnoreCase("112")
								|| walletResponse.getErrorCode().equalsIgnoreCase("111")
								|| walletResponse.getErrorCode().equalsIgnoreCase("900")) {
							// Session expired
							SessionManager2.getInstance(
									getActivity()).setLoggedIn(false);

							WalletUtils
									.showSessionExpiredDialog(
											getActivity(),
											walletResponse.getErrorCode());

							return;
						}

						// For this one bank code the user chooses between retrying, through
						// CashInRetryListener, and going home, through CashInHomeListener. Other
						// codes get a single dismiss button.
						if( bankCustom.getCode() != null
								&& ("SHB").equalsIgnoreCase(bankCustom.getCode())){

							app.ui.dialog4.AlertTwoButtonDialog mRetryExitDialog = new app.ui.dialog4.AlertTwoButtonDialog(getActivity());
							resultDialog = mRetryExitDialog;
							resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));
							resultDialog.setMessage(AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) != null
									? AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) : busyMessage);

							if (mRetryExitDialog.negativeButton != null) {
								mRetryExitDialog.negativeButton.setText("Thực hiện lại");
							}

							if (mRetryExitDialog.positiveButton != null) {
								mRetryExitDialog.positiveButton.setText("Về trang chủ");
								mRetryExitDialog.positiveButton.setVisibility(View.VISIBLE);
							}

							mRetryExitDialog.negativeButton.setOnClickListener(new NegativeClickListener(mRetryExitDialog, new CashInRetryListener(this)));

							mRetryExitDialog.positiveButton.setOnClickListener(new PositiveClickListener(mRetryExitDialog, new CashInHomeListener(this)));

						} else {
							app.ui.dialog4.MessageDialog resultDialog2 = new app.ui.dialog4.MessageDialog(
									getActivity());
							resultDialog = resultDialog2;

							if (resultDialog2.okButton != null) {
								resultDialog2.okButton.setText("Bỏ qua");
								resultDialog2.okButton.setVisibility(View.VISIBLE);
							}

							resultDialog.setTitle(getString(R.string.error_dialog_title));
							resultDialog.setMessage(AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) != null
									? AppConstants.mainResponseMessages.get(walletResponse.getErrorCode()) : busyMessage);

							resultDialog2.okButton.setOnClickListener(new DialogButtonListener(resultDialog2, new app.billing.inquire.EmptyActionCallback()));
						}
					}

					// Shows whichever dialog the code chose. The session-expired codes never reach
					// this call, because they return earlier.
					resultDialog.show();
				}

			} else {

				// A null result, for example after an exception in doInBackground, gives the
				// generic busy message under the error title.
				app.ui.dialog4.MessageDialog resultDialog = new app.ui.dialog4.MessageDialog(getActivity());
				resultDialog.setButtonText(getString(R.string.dialog_ok_button));
				resultDialog.setTitle(getString(R.string.error_dialog_title));

				resultDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");

				resultDialog.okButton
						.setOnClickListener(new DialogButtonListener(resultDialog, new app.billing.inquire.EmptyActionCallback()));
				resultDialog.show();
			}

		}

	}

	/**
	 * Validates the OTP through OtpValidator for bank codes outside the CashInTask list, and
	 * reports the result on the UI thread.
	 */
	public class ValidateOtpTask extends
			AsyncTask<String, Void, OtpBankResult> {

		public final String otp;
		public final CashInOtpFragment outer = CashInOtpFragment.this;

		public ValidateOtpTask(String otp) {
			this.otp = otp;
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public OtpBankResult doInBackground(String... params) {

			OtpValidator ov = new OtpValidator();

			// Sends the OTP, the session phone, the amount as a string, the earlier cash-in
			// response and the bank; a null result reaches onPostExecute as the busy case.
			OtpBankResult wr = ov.validate(otp, getCustomerCode(CashInOtpFragment.this), sumAmount + "", cashInResponse, bankCustom);

			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return wr;
		}

		@Override
		public void onCancelled() {

			// Mirrors onPostExecute's cleanup, so validateOtpTask is null again and the loader is
			// gone after cancellation.
			validateOtpTask = null;
			loadingDialog.dismiss();

		}

		@Override
		public void onPostExecute(OtpBankResult validateResponse) {

			validateOtpTask = null;

			loadingDialog.dismiss();


			try {

				WalletUtils.hideKeyboard(getActivity(), getActivity()
						.getCurrentFocus());

			} catch (Exception e) {
			}

			CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";

			if (validateResponse != null) {

				if (validateResponse.getErrorCode().equalsIgnoreCase("00")) {

					// Only the first '#'-separated group is used; its last '|'-separated part is the balance
					try{
						String availableBalance = validateResponse.getAvailableBalance();

						if(!TextUtils.isEmpty(availableBalance)){

							if(availableBalance.contains("#")) {
								// Unlike CashInTask, groups are not summed and the prepaid balance
								// is not set. "a|100#b|50" stores only "100".
								availableBalance = availableBalance.split("#")[0];
							}


							if(availableBalance.contains("|")){
								String[] availableBalanceLst = availableBalance.split("\\|");
								if(availableBalanceLst.length >= 2){
									SessionManager2.getInstance(getActivity())
											.setAvailableBalance(availableBalanceLst[availableBalanceLst.length-1]);
								}
							}

						}
					}
					catch (Exception ex){
					}

					app.dialog.MessageDialog2 resultDialog = new app.dialog.MessageDialog2(getActivity());
					resultDialog.setMessage("Nạp tiền thành công!");
					ValidateCountdownTimer cnt = new ValidateCountdownTimer(this, 1000L, 500L, resultDialog);
					cnt.start();

				} else {
					app.ui.dialog4.MessageDialog resultDialog2;
					// Code "181" runs ValidateOtpPhoneBanListener on dismiss. Session-expiry codes
					// log out and return before any dialog, and every other code shows its mapped
					// message under the app name with a no-op callback.
					if(validateResponse.getErrorCode().equalsIgnoreCase("181")){

						resultDialog2 = new app.ui.dialog4.MessageDialog(getActivity());

						if (resultDialog2.okButton != null) {
							resultDialog2.okButton.setText("Bỏ qua");
							resultDialog2.okButton.setVisibility(View.VISIBLE);
						}

						resultDialog2.setTitle(getString(R.string.phone_ban_dialog_title));
						resultDialog2.setMessage(AppConstants.mainResponseMessages.get(validateResponse.getErrorCode()) != null
								? AppConstants.mainResponseMessages.get(validateResponse.getErrorCode()) : busyMessage);

						resultDialog2.okButton.setOnClickListener(new DialogButtonListener(resultDialog2, new ValidateOtpPhoneBanListener(this)));
					} else {

						if(validateResponse.getErrorCode().equalsIgnoreCase("112")
								|| validateResponse.getErrorCode().equalsIgnoreCase("111")
								|| validateResponse.getErrorCode().equalsIgnoreCase("900")) {
							// Session expired
							SessionManager2.getInstance(
									getActivity()).setLoggedIn(false);

							WalletUtils
									.showSessionExpiredDialog(
											getActivity(),
											validateResponse.getErrorCode());

							return;
						}

						resultDialog2 = new app.ui.dialog4.MessageDialog(getActivity());

						if (resultDialog2.okButton != null) {
							resultDialog2.okButton.setText("Bỏ qua");
							resultDialog2.okButton.setVisibility(View.VISIBLE);

						}

						resultDialog2.setTitle(getString(R.string.app_name));
						resultDialog2.setMessage(AppConstants.mainResponseMessages.get(validateResponse.getErrorCode()) != null
								? AppConstants.mainResponseMessages.get(validateResponse.getErrorCode()) : busyMessage);

						app.billing.inquire.EmptyActionCallback newListener1 = new app.billing.inquire.EmptyActionCallback();
						resultDialog2.okButton.setOnClickListener(new DialogButtonListener(resultDialog2, newListener1));

					}

					// resultDialog2 is assigned on every branch that reaches here.
					resultDialog2.show();

				}


			} else {

				// A null result shows the busy message under the app name, not the error title
				// used by CashInTask.
				app.ui.dialog4.MessageDialog resultDialog = new app.ui.dialog4.MessageDialog(getActivity());
				resultDialog.setButtonText(getString(R.string.dialog_ok_button));
				resultDialog.setTitle(getString(R.string.app_name));

				resultDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");

				resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new app.billing.inquire.EmptyActionCallback()));
				resultDialog.show();

			}

		}

	}

}
