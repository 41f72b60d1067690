/*
 * Collects a one-time code that a bank sends for a wallet bank account, then submits it on a
 * background task and routes the user by the returned error code. onCreate reads the bank, account
 * result, flags and phone number from intent extras, masks the phone in the description and sizes
 * the PIN field by bank code and, for SHB, by auth method. When the PIN field reports a finished
 * entry, the "type" extra picks either RegisterPaymentOnlineTask or ValidateOtpTask. Both tasks
 * share one loading dialog and clear their own task field when they finish or are cancelled. The
 * input filter and the PIN listener share the invalidCharInput flag, so a rejected character
 * discards the entry instead of submitting it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletBankCustomService;
import app.session.SessionManager2;
import app.bank.cashin.CloseActivityAction;
import app.bank.cashin.FinishActivityActionA;
import app.bank.cashin.FinishActivityActionB;
import app.bank.cashin.FinishActivityActionC;
import app.bank.cashin.FinishActivityActionD;
import app.bank.cashin.NoOpAction1;
import app.bank.cashin.NoOpAction47;
import app.bank.cashin.NoOpAction49;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;

/**
 * Every value this screen works from arrives through intent extras read once in onCreate, so a
 * caller must supply them before starting it.
 */
public class ConfirmOtpConnectBankActivity extends BaseActivity {

	/**
	 * Used as the log tag when a PIN entry completes.
	 */
	public static final String TAG2 = ConfirmOtpConnectBankActivity.class.getName();

	public String phoneNumber;
	public String otpCode;
	public WalletBankCustom bankCustom = null;

	public TextView otpDescView;
	public PinEntryEditText pinEntry;

	/**
	 * Non-null only while the task runs; onPostExecute and onCancelled both reset it to null.
	 */
	public ValidateOtpTask validateTask = null;
	public RegisterPaymentOnlineTask registerTask = null;
	/**
	 * A single loading dialog shown by both tasks in onPreExecute and dismissed in their
	 * onPostExecute or onCancelled.
	 */
	public LoadingDialog progress = null;
	/**
	 * Stays empty when no session is logged in; ValidateOtpTask passes it to every
	 * activateBankAccountWithOtp call.
	 */
	public String userToken = "";
	public WalletBankAccountResult accountResult;

	public boolean linkOtherBank;
	public boolean unlinkForRegister;
	public TempBankObject tempBank;
	/**
	 * Set by otpInputFilter when a character fails its check and read by onPinEntered, which
	 * clears it and wipes the field instead of submitting.
	 */
	public boolean invalidCharInput = false;
	/**
	 * Copied back into the result intent, so the caller can tell which flow produced the result.
	 */
	public boolean processingPayment = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.signup_fragment_input_otp);

		if(SessionManager2.getInstance(this).isLoggedIn()){
			userToken = SessionManager2.getInstance(this).getIdNumber();
		}
		progress = new LoadingDialog(this);

		bankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
		accountResult = (WalletBankAccountResult) getIntent().getExtras().getSerializable("walletBankAccountResult");
		linkOtherBank = getIntent().getExtras().getBoolean("linkOther");
		unlinkForRegister = getIntent().getExtras().getBoolean("unLinkForRegister");
		tempBank = (TempBankObject) getIntent().getExtras().getSerializable("bank");

		processingPayment = getIntent().getBooleanExtra("processingPayment", false);

		// Masked phone number shown in the description
		String maskedPhone = "******";
		// The masked form keeps the six-asterisk default when the number has five or fewer
		// characters.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		if (phoneNumber.length() > 5) {
			StringBuilder mask = AppHelper.newBuilderFromString("******");
			maskedPhone = AppHelper.appendSubstringToEnd(phoneNumber, 6, mask);
		}

		otpDescView = (TextView) findViewById(ViewIds.tvOtpDes);
		StringBuilder descBuilder = new StringBuilder();
		// The description is the input_otp_des resource followed by two spaces and the masked
		// phone.
		String desc = AppHelper.appendResourceStringWithSuffixes(getResources(), StringIds.input_otp_des, descBuilder, "  ", maskedPhone);
		otpDescView.setText(desc);


		ImageView backButton = (ImageView) findViewById(ViewIds.backImg);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// The PIN length depends on bank code: VIETBANK gets 7, MB or MSB get 8, any other bank or
		// a null bank gets 6, all compared case-insensitively.
		pinEntry = (PinEntryEditText) findViewById(ViewIds.txt_pin_entry1);

		// Chỉ cho phép input tối đa 8 ký tự với bank Mbbank
		if(bankCustom != null && bankCustom.getCode().equalsIgnoreCase("VIETBANK")){
			pinEntry.setMaxLength(7);
		}else if(bankCustom != null && (bankCustom.getCode().equalsIgnoreCase("MB") || bankCustom.getCode().equalsIgnoreCase("MSB"))){
			pinEntry.setMaxLength(8);
		}else {
			pinEntry.setMaxLength(6);
		}

		// SHB and MSB restrict the keyboard to digits; other banks keep whatever input type the
		// layout sets.
		if(bankCustom.getCode().equalsIgnoreCase("SHB") || bankCustom.getCode().equalsIgnoreCase("MSB")) {
			pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
		}


		// For SHB the auth method from the account result replaces the description and length set
		// above; any other method, or a null one, leaves them unchanged.
		if(bankCustom.getCode().equalsIgnoreCase("SHB") && accountResult != null && accountResult.getAuthMethod() != null){
			// ESECURE uses a 3-character entry in a field 300 px wide (LinearLayout.LayoutParams
			// takes pixels), with a null auth value shown as an empty string.
			if("ESECURE".equalsIgnoreCase(accountResult.getAuthMethod())){
				otpDescView.setText(getResources().getString(StringIds.text_note_otp_shb,accountResult.getAuthValue() != null ? accountResult.getAuthValue() : ""));
				pinEntry.setMaxLength(3);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				param.gravity = Gravity.CENTER_HORIZONTAL;
				pinEntry.setLayoutParams(param);
			} else if ("TOKEN".equalsIgnoreCase(accountResult.getAuthMethod())) {
				otpDescView.setText(getResources().getString(StringIds.text_note_otp_shb_1,accountResult.getAuthValue() != null ? accountResult.getAuthValue() : ""));
				pinEntry.setMaxLength(6);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f;
				param.gravity = Gravity.CENTER_HORIZONTAL;
				pinEntry.setLayoutParams(param);
			}

		}

		// setFilters replaces any filters already on the view, and they run in array order, so
		// otpInputFilter sees the typed text before the 8-character cap and the upper-casing
		// apply.
		pinEntry.setFilters(new InputFilter[]{otpInputFilter, new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});

		if (pinEntry != null) {
			pinEntry.setAnimateText(false);
			pinEntry.clear();
			pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

				@Override
				public void onPinEntered(CharSequence pin) {

					Logger.logCategory(TAG2, Logger.LogCategory.UI, " onPinEntered");

					// A rejected character earlier in this entry makes the listener wipe the field
					// and submit nothing.
					if(invalidCharInput) {
						invalidCharInput = false;
						pinEntry.setText("");
						return;
					}

					otpCode = pin.toString();
					if (otpCode != null) {
						// A blank or whitespace-only code shows an error dialog and starts no
						// request.
						if (otpCode.trim().equalsIgnoreCase("")) {

							MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
							dialog.setButtonText(getString(StringIds.dialog_ok_button));
							dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
							dialog.setMessage("Mã xác thực không hợp lệ. Xin vui lòng thử lại.");
							dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpDialogListener()));
							dialog.show();
						} else {

							String type = getIntent().getStringExtra("type");
							// A missing transactionIdToPartner extra defaults to 0, so the task
							// receives the string "0".
							long transactionIdToPartner = getIntent().getLongExtra("transactionIdToPartner", 0);
							// Only the case-insensitive type REG_PAYMENT_ONLINE uses the
							// registration task; every other type, null included, goes to
							// ValidateOtpTask, which reads the type again.
							if (type != null && type.equalsIgnoreCase("REG_PAYMENT_ONLINE")) {
								registerTask = new RegisterPaymentOnlineTask(otpCode, transactionIdToPartner + "");
								registerTask.execute();
							} else {
								validateTask = new ValidateOtpTask(otpCode);
								validateTask.execute();
							}

						}
					}

				}
			});
		}
	}

	/**
	 * Sends the code to WalletBankCustomService, choosing the call and the partner id by bank code
	 * and the "type" extra, then handles the reply on the UI thread.
	 */
	public class ValidateOtpTask extends AsyncTask<String, Void, WalletBankAccountResult> {
	    public final ConfirmOtpConnectBankActivity activity = ConfirmOtpConnectBankActivity.this;

		public final String otpCode;

		public ValidateOtpTask(String otpCode) {
			super();
			this.otpCode = otpCode;
		}

		@Override
		public void onPreExecute() {
			progress.show();
		}

		/**
		 * Returns the service reply, or null when the bank is null or when a listed bank with an
		 * account result has a type other than REMOVE or NEW.
		 */
		@Override
		public WalletBankAccountResult doInBackground(String... args) {
			WalletBankCustomService service = new WalletBankCustomService();
			WalletBankAccountResult response = null;

			if (bankCustom != null) {

				// VIETINBANK is compared ignoring case; the other listed codes must match exactly.
				if (bankCustom.getCode().equals("VIETBANK")
						|| bankCustom.getCode().equals("MB")
						|| bankCustom.getCode().equalsIgnoreCase("VIETINBANK")
						|| bankCustom.getCode().equals("MSB")
						|| bankCustom.getCode().equals("SHB")
						|| bankCustom.getCode().equals("SCB")
						|| bankCustom.getCode().equals("VIB")
				) {

					// With no account result, a listed bank skips this block and falls through to
					// the activation call with an empty id.
					if (accountResult != null) {

						String type = getIntent().getStringExtra("type");
						if (type.equalsIgnoreCase("REMOVE")) {
							// REMOVE calls removeBankAccount with the account result's transaction
							// id.
							response = service.removeBankAccount(bankCustom, phoneNumber, otpCode, accountResult.getTransactionIdToPartner());
							Log.e("------OUT VALIDOTP", "".toLowerCase());
							return response;
						} else if (type.equalsIgnoreCase("NEW")) {

							// For NEW these banks pass the transaction id, while VIB passes the
							// active id instead; MB matches neither and falls through to the
							// empty-id call below.
							if (bankCustom.getCode().equals("VIETBANK")
									|| bankCustom.getCode().equals("SHB")
									|| bankCustom.getCode().equals("SCB")
									|| bankCustom.getCode().equals("MSB")
									|| bankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
								response = service.activateBankAccountWithOtp(bankCustom, phoneNumber, otpCode, userToken, accountResult.getTransactionIdToPartner());
								Log.e("------OUT VALIDOTP", "".toLowerCase());

								return response;
							} else if (bankCustom.getCode().equals("VIB")) {
								response = service.activateBankAccountWithOtp(bankCustom
										, phoneNumber
										, otpCode
										, userToken
										, accountResult.getActiveId());
								Log.e("------OUT VALIDOTP", "".toLowerCase());
								return response;
							}
						} else {
							// A listed bank with any other type ends with null, which
							// onPostExecute shows as the busy-system dialog.
							Log.e("------OUT VALIDOTP", "".toLowerCase());
							return null;
						}
					}

				}

				// Any bank code not listed above, and the fall-through cases, activate with an
				// empty partner id.
				response = service.activateBankAccountWithOtp(bankCustom
						, phoneNumber
						, otpCode
						, userToken
						, "");
			}
			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return response;
		}

		@Override
		public void onPostExecute(WalletBankAccountResult result) {
			validateTask = null;
			progress.dismiss();

			try{
				// Errors while hiding the keyboard are ignored so the reply is still handled.
				WalletUtils.hideKeyboard(ConfirmOtpConnectBankActivity.this,getCurrentFocus());
			}
			catch (Exception ignored){}

			// Fallback text for any error code missing from AppConstants.mainResponseMessages.
			String message = "Hệ thống đang bận, vui lòng thử lại!";

			if (result != null && result.getErrorCode() != null) {
				// Error code "00" leads to the next screen or returns a result; other codes show
				// dialogs.
				if (result.getErrorCode().equalsIgnoreCase("00")) {
					Intent intent;
					// Linking another bank opens the bank list without finishing this screen.
					if(linkOtherBank) {
						// link ngân hàng khác,
						// chuyển về màn hình listBank của ví điện tử phần Ngân hàng
						intent = new Intent(ConfirmOtpConnectBankActivity.this, ListBankWalletActivity.class);
					} else {
						// link thường, kết nối liên kết TKNH,
						if(!unlinkForRegister) {
							// For a plain link, the account result and bank go back to the caller
							// as RESULT_OK and this screen closes.
							if (processingPayment) {
								Intent intentResult = new Intent();
								intentResult.putExtra("walletBankAccountResult", result);
								intentResult.putExtra("walletBankCustom", bankCustom);
								intentResult.putExtra("processingPayment", processingPayment);
								setResult(RESULT_OK, intentResult);
								finish();
								return;
							}
						}
						if (unlinkForRegister) {
							// unlink - rồi link lại TKNH

							if(tempBank == null) {
								// With no temporary bank, nothing is shown and this screen stays
								// open.
								return;
							}

							// TPBANK and EXIMBANK continue in a web view started for a result with
							// request code 2; other banks open BankAccountAddActivity to link
							// again.
							if (AppHelper.bankCodeEquals(tempBank,"TPBANK")
									|| AppHelper.bankCodeEquals(tempBank,"EXIMBANK")) {
								Intent webIntent = new Intent(ConfirmOtpConnectBankActivity.this, WebviewBankActivity.class);
								webIntent.putExtra("action", "CONNECTBANK");
								AppHelper.putBankUrlExtra(tempBank, webIntent, "urlRedirect");
								startActivityForResult(webIntent, 2);
								return;
							}
							else {
								intent = new Intent(ConfirmOtpConnectBankActivity.this, BankAccountAddActivity.class);
								intent.putExtra("action", "CONNECTBANK");
								intent.putExtra("isCashIn", false);
								intent.putExtra("bank", tempBank);
							}
						} else {
							Intent intentResult = new Intent();
							intentResult.putExtra("walletBankAccountResult", result);
							intentResult.putExtra("walletBankCustom", bankCustom);
							intentResult.putExtra("processingPayment", processingPayment);
							setResult(RESULT_OK, intentResult);
							finish();
							return;
						}
					}

					// Reached only from the linkOtherBank and re-link paths; this screen is not
					// finished here.
					startActivity(intent);

				} else if (result.getErrorCode().equalsIgnoreCase("181")) {
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					Button actionButton = dialog.actionButton;

					if (actionButton != null) {
						actionButton.setText("Bỏ qua");
						actionButton.setVisibility(View.VISIBLE);
					}
					dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
					// The message comes from the shared table keyed by error code, falling back to
					// the busy text.
					message = AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : message;
					dialog.setMessage(message);
					// Unlike the generic error dialog, this button is wired to
					// FinishActivityActionA.
					dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityActionA(this)));
					dialog.show();

				} else if (result.getErrorCode().equalsIgnoreCase("112")
						|| result.getErrorCode().equalsIgnoreCase("111")
						|| result.getErrorCode().equalsIgnoreCase("900")) {
					// Xử lý lỗi hết phiên/ hoặc lỗi khách hàng...
					SessionManager2.getInstance(ConfirmOtpConnectBankActivity.this).setLoggedIn(false);
					WalletUtils.showSessionExpiredDialog(ConfirmOtpConnectBankActivity.this, result.getErrorCode());

				} else {
					BaseDialog dialog;
					// SHB gets a two-button dialog: the left button uses FinishActivityActionB
					// through ConfirmCancelListener, the right uses CloseActivityAction; other
					// banks get one button with NoOpAction47.
					if(bankCustom.getCode() != null && "SHB".equalsIgnoreCase(bankCustom.getCode())) {
						dialog = new ConfirmDialog2(ConfirmOtpConnectBankActivity.this);
						dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
						message = AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : message;
						dialog.setMessage(message);
						ConfirmDialog2 confirmDialog = (ConfirmDialog2)dialog;
						if(confirmDialog.leftButton != null){
							confirmDialog.leftButton.setText("Thực hiện lại");
						}
						if(confirmDialog.rightButton != null){
							confirmDialog.rightButton.setText("Về trang chủ");
							confirmDialog.rightButton.setVisibility(View.VISIBLE);
						}
						ConfirmCancelListener confirmCancelListener = new ConfirmCancelListener(confirmDialog, new FinishActivityActionB(this));
						confirmDialog.leftButton.setOnClickListener(confirmCancelListener);
						ActionClickListener actionClickListener = new ActionClickListener(confirmDialog, new CloseActivityAction(this));
						confirmDialog.rightButton.setOnClickListener(actionClickListener);
					} else {
						dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
						Button actionButton_ = ((MessageDialog)dialog).actionButton;
						if (actionButton_ != null) {
							actionButton_.setText("Bỏ qua");
							actionButton_.setVisibility(View.VISIBLE);
						}
						dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
						message = AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : message;
						dialog.setMessage(message);
						((MessageDialog)dialog).actionButton.setOnClickListener(new DialogButtonListener((MessageDialog)dialog, new NoOpAction47()));
					}
					dialog.show();
				}

			} else {

				// A null reply or a null error code shows the busy dialog with a button wired to
				// NoOpAction49.
				MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
				dialog.setButtonText(getString(StringIds.dialog_ok_button));
				dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpAction49()));
				dialog.show();
			}
		}

		/**
		 * Cancelling resets the task field and hides the loading dialog, the same cleanup as a
		 * normal finish.
		 */
		@Override
		public void onCancelled() {
			validateTask = null;
			progress.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Registers online payment with the code and a partner transaction id, then shows one dialog
	 * whose button action depends on the error code.
	 */
	public class RegisterPaymentOnlineTask extends AsyncTask<String, Void, RegisterPaymentOnlineResponse> {
	    public final ConfirmOtpConnectBankActivity activity = ConfirmOtpConnectBankActivity.this;

		public final String transactionId;
		public final String otpCode;

		public RegisterPaymentOnlineTask(String otpCode, String transactionId) {
			super();
			this.transactionId = transactionId;
			this.otpCode = otpCode;
		}

		@Override
		public void onPreExecute() {
			progress.show();
		}

		@Override
		public RegisterPaymentOnlineResponse doInBackground(String... args) {
			WalletBankCustomService service = new WalletBankCustomService();
			RegisterPaymentOnlineResponse response = null;

			if (bankCustom != null) {
				// Uses the session user id rather than userToken; a null bank skips the call and
				// yields null.
				response = service.registerPaymentOnline(bankCustom, SessionManager2.getInstance(ConfirmOtpConnectBankActivity.this).getUserId(), otpCode, transactionId);
			}
			Log.e("------OUT VALIDOTP", "".toLowerCase());
			return response;
		}

		@Override
		public void onPostExecute(RegisterPaymentOnlineResponse result) {
			registerTask = null;
			progress.dismiss();

			try {
				WalletUtils.hideKeyboard(ConfirmOtpConnectBankActivity.this,getCurrentFocus());
			}
			catch (Exception ignored){}

			String message = "Hệ thống đang bận, vui lòng thử lại!";

			if (result != null && result.getErrorCode() != null) {
				// Code "00" shows a fixed message with a button wired to FinishActivityActionC;
				// "181" and "117" use FinishActivityActionD; other codes use NoOpDialogListener.
				if (result.getErrorCode().equalsIgnoreCase("00")) {

					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					Button actionButton_ = dialog.actionButton;
					if (actionButton_ != null) {
						actionButton_.setText("Đồng Ý");
						actionButton_.setVisibility(View.VISIBLE);
					}

					dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
					message = "Đăng ký thanh toán online thành công!";
					dialog.setMessage(message);
					dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityActionC(this)));
					dialog.show();
				} else if (result.getErrorCode().equalsIgnoreCase("181")
						|| result.getErrorCode().equalsIgnoreCase("117")) {
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					Button actionButton_ = dialog.actionButton;

					if (actionButton_ != null) {
						actionButton_.setText("Bỏ qua");
						actionButton_.setVisibility(View.VISIBLE);
					}
					dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
					message = AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : message;
					dialog.setMessage(message);
					dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new FinishActivityActionD(this)));
					dialog.show();
				} else {
					MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
					Button actionButton_ = dialog.actionButton;

					if (actionButton_ != null) {
						actionButton_.setText("Bỏ qua");
						actionButton_.setVisibility(View.VISIBLE);
					}
					dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
					message = AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : message;
					dialog.setMessage(message);
					dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpDialogListener()));
					dialog.show();
				}
			} else {
				// A null reply or a null error code shows the busy dialog with a button wired to
				// NoOpAction1.
				MessageDialog dialog = new MessageDialog(ConfirmOtpConnectBankActivity.this);
				dialog.setButtonText(getString(StringIds.dialog_ok_button));
				dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
				dialog.actionButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpAction1()));
				dialog.show();
			}
		}

		@Override
		public void onCancelled() {
			registerTask = null;
			progress.dismiss();
		}
	}

	/**
	 * Marks input with any character outside ASCII letters and digits; it shares state with
	 * onPinEntered through invalidCharInput.
	 */
	public InputFilter otpInputFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// Deletions arrive as an empty source, which passes and clears the flag, so only the
			// most recent edit decides whether the entry is discarded.
			if (!"".equals(source.toString()) && !AppHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
				invalidCharInput = true;
				return AppHelper.subSequenceTrimmed(source, end, 0);
			} else {
				invalidCharInput = false;
				// Returning null accepts the change unchanged, per the InputFilter contract.
				return null;
			}

		}

	};
}
