/*
 * Collects an identity document number, allows only letters and digits to be typed, and enables
 * the continue button only while the text is 9 to 12 characters long. It registers itself as the
 * response listener of a WalletUserController. On a success response with code "00" for the
 * personal id update endpoint, it stores the refreshed token and the number in the session. It
 * then either returns a result to the caller or logs the user out and restarts at the welcome
 * screen. Failure responses show their description in the error text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import app.common.log.Logger;
import app.core.otp.BaseController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.session.SessionManager2;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class SignupInputSsnActivity extends BaseActivity implements View.OnClickListener, BaseController.ResponseListener {

	public static final String TAG = SignupInputSsnActivity.class.getName();
	public EditText ssnEditText;
	public TextView ssnErrorText;
	public Button continueButton;
	/**
	 * Read from intent extras in onCreate; together they decide in onSuccess whether a result is
	 * returned or the session is restarted.
	 */
	public boolean bankConnected;
	public boolean updateProfile;

	/**
	 * A null return keeps the inserted text. For a non-alphanumeric insert it shows an error and
	 * returns source shortened by end characters: typing "@" gives start 0, end 1 and length 1, so
	 * subSequence(0, 0) is empty and the character is dropped.
	 */
	public InputFilter ssnFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Deletions pass an empty source, so they are never blocked.
			if(!"".equals(source.toString())) {
				boolean isFirstCheck = Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches();
				if(!isFirstCheck) {
					ssnErrorText.setText(getString(StringIds.setup_cmnd_details_special_character));
					ssnErrorText.setVisibility(View.VISIBLE);
					return source.subSequence(0, source.length() - (end));
				}
			}
			return null;
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.signup_fragment_input_ssn);

		this.bankConnected = getIntent().getBooleanExtra("bankConnected", false);
		this.updateProfile = getIntent().getBooleanExtra("updateProfile", false);

		SessionManager2.getInstance(this).getPhone();

		ssnErrorText = findViewById(ViewIds.ssnInvalid);

		continueButton = findViewById(ViewIds.ssnContinue);
		continueButton.setOnClickListener(this);
		continueButton.setClickable(false);

		final LinearLayout linearLayout = findViewById(ViewIds.ssnLayout);
		ssnEditText = findViewById(ViewIds.ssnEditText);
		if(SessionManager2.getInstance(this).getIdNumber() != null && !SessionManager2.getInstance(this).getIdNumber().equals("")){
			// The stored number is set before the text watcher and filter are attached, so it is
			// not filtered and does not enable the continue button until the user edits the text.
			ssnEditText.setText(SessionManager2.getInstance(this).getIdNumber());
		}
		ssnEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					linearLayout.setBackground(getDrawable(DrawableResources.custom_bg_blue));
				}else{
					linearLayout.setBackground(getDrawable(DrawableResources.custom_bg_main));
				}
			}
		});

		ssnEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Valid length is 9 to 12 inclusive: 8 or 13 characters show the error and disable
				// the button, while 9 or 12 enable it.
				if(ssnEditText != null && !ssnEditText.getText().equals("") && (ssnEditText.getText().length() >= 9 && ssnEditText.getText().length() <= 12)){
						continueButton.setClickable(true);
						continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
						if(ssnErrorText.isShown()){
							ssnErrorText.setVisibility(View.GONE);
						}

				}else{
					ssnErrorText.setText("Số cmnd/HC/CCCD không đúng");
					ssnErrorText.setVisibility(View.VISIBLE);
					continueButton.setClickable(false);
					continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
				}
			}
		});

		ssnEditText.setFilters(new InputFilter[]{ssnFilter});

		Button cancelButton = findViewById(ViewIds.ssnCancel);
		cancelButton.setOnClickListener(this);

		WalletUserController controller = new WalletUserController(this);
		// Controller callbacks for this activity arrive in onSuccess and onFailure below.
		controller.listener = this;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onSuccess(int requestId, ApiRequest request, Response2 response) {
		// "00" is the success code
		if(response != null && response.errorCode.equals("00")) {
			Logger.log(TAG, Logger.LogCategory.UI, " - response = " + response.errorCode);
			// Only the personal id update is handled; other successful requests are ignored.
			if (request.equals(ApiEndpoint.UPDATE_PERSONAL_ID_NUMBER)) {
				SessionManager2.getInstance(this).saveTokenByPhone(response.tokenRefresh);
				SessionManager2.getInstance(this).preferences.putString("id_number", ssnEditText.getText().toString());

				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

				if (getIntent() != null) {
					// With bankConnected the bank extra is returned as received; with
					// updateProfile a plain RESULT_OK is returned; otherwise the user is logged
					// out.
					if (bankConnected) {
						TempBankObject bankObject = (TempBankObject) getIntent().getSerializableExtra("bank");
						Intent intent = new Intent();
						intent.putExtra("bank", bankObject);
						setResult(Activity.RESULT_OK, intent);
					} else {
						if (updateProfile) {
							setResult(Activity.RESULT_OK);
						} else {
							SessionManager2.getInstance(this).setLoggedIn(false);
							// The new-task and clear-task flags remove this activity along with
							// the rest of the task, which is why it returns without calling
							// finish.
							startActivity(new Intent(this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
							return;
						}
					}
					finish();
				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, ErrorCode errorCode, Response2 response) {
		// A null response leaves the error text unchanged.
		if(response != null) {
			ssnErrorText.setText(response.errorDescription);
			ssnErrorText.setVisibility(View.VISIBLE);
		}
	}
}
