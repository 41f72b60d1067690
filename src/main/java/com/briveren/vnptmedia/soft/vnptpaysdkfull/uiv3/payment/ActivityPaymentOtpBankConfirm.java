/*
 * Collects a bank OTP for a pending payment, submits it, and returns the outcome to the calling
 * screen. onCreate reads the bank, order id, transaction id and selected payment from the
 * launching intent. It sizes the OTP field to the bank's code length and enables continue only
 * once the typed text reaches that length. Continue strips spaces into otpCode and calls
 * submitOtp, which builds the request and starts InitLocalWithOtpTask. The task shows the loading
 * dialog and calls the transaction client off the main thread. On a success code it returns a
 * redirect URL and the ids through setResult and finishes; any other outcome shows a message
 * dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.payment.confirm.OtpBankConfirmFinishCallback;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import vn.fenbeno.utils.HidingUtil;

public class ActivityPaymentOtpBankConfirm extends BaseActivity{

	public String otpCode ;
	public UIV3NavigationBar navigationBar;
	public UIV3TextView guideText;
	public UIV3TextView resendOtpText;
	public UIV3InputOtpView otpInput;
	public UIV3Button continueButton;

	public String merchantOrderId;

	private long timeSendOtp = System.currentTimeMillis();
	/**
	 * Replaced in onCreate by whatever getString returns, so it becomes null if the intent carries
	 * no such extra.
	 */
	public String transactionId = "";

	public WalletBankCustom bankCustom;
	public LoadingDialog loadingDialog = null;
	public String redirectUrl;
	Handler mHandler = new Handler();
	/**
	 * Keeps its empty default unless the intent supplies a value; it is echoed back in the result
	 * intent.
	 */
	public String paymentSelected ="";
	/**
	 * Minimum text length that enables continue: six by default, raised for some bank codes in
	 * onCreate.
	 */
	private int otpLength = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activity_fill_otp);
		SessionManager2 sessionManager = SessionManager2.getInstance(this);
		sessionManager.refresh();

		// If the intent has no extras, the first getExtras() call throws, the exception is caught,
		// and bankCustom and merchantOrderId stay null.
		try {
			bankCustom = (WalletBankCustom)getIntent().getExtras().getSerializable("walletBankCustom");
			merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
			if(getIntent().getExtras().getString("paymentType") != null ){
				getIntent().getExtras().getString("paymentType");
			}

			if(getIntent().getExtras().getString("paymentSelected") != null ){
				paymentSelected = getIntent().getExtras().getString("paymentSelected");
			}
		}catch (Exception ex){
			Log.e("====ex",ex.getMessage());
		}
		// Kept in a separate try so that a failure here cannot skip the extras read above.
		try {
			transactionId = getIntent().getExtras().getString("transactionId");
			int sumAmount = getIntent().getExtras().getInt("sumAmount");
			int discountAmount = getIntent().getExtras().getInt("discountAmount");
		}catch (Exception e){
		}

		loadingDialog = new LoadingDialog(this);

		navigationBar = findViewById(ViewIds.navigation);
		navigationBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		guideText = findViewById(ViewIds.text_guide);
		resendOtpText = findViewById(ViewIds.text_resend_otp);
		continueButton = findViewById(ViewIds.button_continue);

		navigationBar.setTittle("Nhập Mã OTP");
		guideText.setText("Vui lòng nhập mã OTP");

		// Sets only the light status bar flag, which replaces any other system UI flags and makes
		// status bar icons draw dark.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		);
		setTouchClearsFocus(false);
		otpInput = findViewById(ViewIds.edit_otp);
		otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		otpInput.setFilters(6);
		otpInput.setHintText("000 000");

		// OTP length depends on the issuing bank
		if(bankCustom != null){
			// Codes compare case-insensitively. One code gets a seven-digit field and two others
			// get eight, each with a matching hint grouping. Any other code, or a null bankCustom,
			// keeps the six set above.
			if(bankCustom.getCode().equalsIgnoreCase("VIETBANK")){
				otpInput.setFilters(7);
				otpLength = 7;
				otpInput.setHintText("000 0000");
			}else{
				if(bankCustom.getCode().equalsIgnoreCase("MB") || bankCustom.getCode().equalsIgnoreCase("MSB")){
					otpInput.setFilters(8);
					otpLength = 8;
					otpInput.setHintText("0000 0000");
				}else {
					otpInput.setFilters(6);
					otpInput.setHintText("000 000");
				}
			}
		}
		// Starts disabled; the text watcher below is the only place in this class that enables it.
		continueButton.updateState(false,false);
		resendOtpText.setVisibility(View.GONE);
		UIV3TextView otpWarning = findViewById(ViewIds.text_otp_warning);
		otpInput.setOnTextChangeListenner(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// With otpLength 7, six characters keep the button disabled, a seventh enables it,
				// and deleting one disables it again.
				if(s.length() < otpLength){
					continueButton.updateState(false,false);
				}else {
					continueButton.updateState(true,true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Spaces are removed so that grouping in the field text never reaches the request;
				// submitOtp reads the value from otpCode.
				otpCode = otpInput.getText().trim().replaceAll(" ","");
				submitOtp();
			}
		});

	}

	/**
	 * Builds the OTP request from the bank details captured in onCreate plus otpCode, so it must
	 * run after the continue click has set otpCode.
	 */
	public final void submitOtp() {

		String issueDate = "";
		// The helper's result then has colons and surrounding whitespace removed before being sent
		// as the card type.
		String cardType = AppHelper.normalizeAndReplaceTwice("-", "", " ", "");
		cardType = cardType.replaceAll(":","");
		cardType = cardType.trim();
		// issueDate stays empty when the bank record has none.
		if(bankCustom.getIssueDate() != null){
			issueDate = bankCustom.getIssueDate();

		}
		try {

			// MB expects the issue date as month/two-digit year
			if(bankCustom.getCode().equalsIgnoreCase("MB")){
				// For 2023-07-15, the split gives year 2023 and month 07, and 2023 % 2000 is 23,
				// so the result is 07/23. A non-numeric year throws; the exception is swallowed
				// and the unconverted date is sent.
				String[] issueDates = issueDate.split("-",-1);
				if(issueDates != null && issueDates.length >= 2){
					String year = issueDates [0];
					String month = issueDates[1];
					int yearInt = Integer.parseInt(year) % 2000;
					issueDate = month +"/"+yearInt;
				}
			}
		}catch (Exception e){

		}
		// Arguments are positional, and the card number fills two of the slots.
		InitLocalWithOtpRequestV2 request = new InitLocalWithOtpRequestV2(merchantOrderId,
				bankCustom.getAccountName(),bankCustom.getCardNumber(),bankCustom.getCardNumber(),otpCode,cardType, issueDate,"");

		// onPreExecute shows the loading dialog on the main thread before doInBackground runs on
		// AsyncTask's background executor.
		new InitLocalWithOtpTask(request).execute();
	}
	/**
	 * Hides the soft keyboard for the window that holds the view; any exception, such as one from
	 * a null view, is ignored.
	 */
	public void hideKeyboardFrom(View view) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * One OTP submission: onPreExecute and onPostExecute run on the main thread around the network
	 * call in doInBackground, and the returned string decides which outcome the screen shows.
	 */
	public class InitLocalWithOtpTask extends AsyncTask<String, Integer, Object> {

		public InitLocalWithOtpRequestV2 request;
		public final ActivityPaymentOtpBankConfirm activity = ActivityPaymentOtpBankConfirm.this;

		public InitLocalWithOtpTask(InitLocalWithOtpRequestV2 request) {
			super();
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
		}

		@Override
		public void onPostExecute(Object result) {
			// The cast holds because doInBackground returns the client's String result.
			String response = (String)result;


			loadingDialog.dismiss();
			try {
				app.common.log.WalletUtils.hideKeyboard(ActivityPaymentOtpBankConfirm.this, getCurrentFocus());
			} catch (Exception e) {

			}
			// A null or empty response skips parsing and goes straight to the generic busy dialog
			// in the last branch.
			if(response != null && !"".equalsIgnoreCase(response)){
				InitLocalWithOtpResponseV2 res;
				try{
					// A parse failure sets res to null, which leads to the generic dialog below.
					Object json = new Gson().fromJson(response, (Type) InitLocalWithOtpResponseV2.class);
					res = Primitives.wrap(InitLocalWithOtpResponseV2.class).cast(json);
				}catch (Exception e){
					Log.e("-----LOI: ",e.getMessage());
					res = null;
				}
				if(res != null){
					// Only error code 00 counts as success; every other code is looked up for a
					// message.
					if(res.getErrorCode().equalsIgnoreCase("00")){
						String checkSum = "";
						try {
							// SHA-256 hex of the bank code, error code, transaction id and a key
							// from HidingUtil, joined by bars, with a double bar after the bank
							// code. If this throws, checkSum stays empty and the URL is still
							// built.
							checkSum =  WalletUtils.sha256Hex((bankCustom.getCode()) + "||" + (res.getErrorCode()) + "|" + transactionId + "|" +new HidingUtil().decryptKey(new HidingUtil().a()));

						} catch (Exception e) {

						}
						// The redirect URL carries the bank code, status, transaction id and
						// checksum as query parameters, in that order.
						redirectUrl = AppHelper.appendThreeAndReturn(AppHelper.newBuilderFromString("https://paygate.example/paymentgw/otp_return?bank=")
										.append(bankCustom.getCode()).append("&status=").append(res.getErrorCode()).append("&transID=")
								, transactionId
								, "&secureCode="
								, checkSum );
						// The caller receives these four extras with RESULT_OK, and finish closes
						// this screen.
						Intent intent = new  Intent();
						intent.putExtra("urlRedirect",redirectUrl);
						intent.putExtra("paymentSelected",paymentSelected);
						intent.putExtra("merchantOrderId",merchantOrderId);
						intent.putExtra("transactionId",transactionId);

						setResult(Activity.RESULT_OK, intent);
						finish();
						return;
					}else{
						// The positive button is relabelled only when the dialog exposes it; the
						// listener set below still dereferences it.
						MessageDialog dialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
						if (dialog.positiveButton != null){
							dialog.positiveButton.setText("Bỏ qua");
							dialog.positiveButton.setVisibility(View.VISIBLE);
						}
						dialog.setTitle(getString(StringIds.app_name));

						// Generic text, replaced by the entry in bankResponseMessages when one
						// exists for this error code.
						String messErr = "Hệ thống đang bận, vui lòng thử lại!";
						if(AppConstants.bankResponseMessages.get(res.getErrorCode()) != null){
							messErr = AppConstants.bankResponseMessages.get(res.getErrorCode());

						}
						dialog.setMessage(messErr);
						OtpBankConfirmFinishCallback callback = new OtpBankConfirmFinishCallback(this);
						dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
						dialog.show();
						return;
					}
				}else {

					// An unparseable response shows the OK-button dialog with the generic message.
					final MessageDialog dialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
					dialog.setButtonText(getString(StringIds.dialog_ok_button));
					dialog.setTitle(getString(StringIds.app_name));

					String messErr = "Hệ thống đang bận, vui lòng thử lại!";
					dialog.setMessage(messErr);
					OtpBankConfirmFinishCallback callback = new OtpBankConfirmFinishCallback(this);
					dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
					dialog.show();

				}
			}else{
				// A null or empty response gets the same dialog as an unparseable one.
				final MessageDialog dialog = new MessageDialog(ActivityPaymentOtpBankConfirm.this);
				dialog.setButtonText(getString(StringIds.dialog_ok_button));
				dialog.setTitle(getString(StringIds.app_name));

				String messErr = "Hệ thống đang bận, vui lòng thử lại!";
				dialog.setMessage(messErr);
				OtpBankConfirmFinishCallback callback = new OtpBankConfirmFinishCallback(this);
				dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
				dialog.show();
			}
		}

		@Override
		public void onCancelled() {
			request = null;
			loadingDialog.dismiss();
		}

		@Override
		public Object doInBackground(String... strings) {
			String result = "";
			// A blocking network call, kept on the background thread; its result is logged and
			// handed to onPostExecute.
			result = TransactionClient.initLocalWithOtp(request);

			Log.e("---OUTLocalWithOtp",result);

			return result;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
