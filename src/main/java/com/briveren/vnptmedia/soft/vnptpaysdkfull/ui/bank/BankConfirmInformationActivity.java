/*
 * Asks the user to confirm the wallet owner's name and ID number before linking a bank, prefilling
 * both from SessionManager2. Input filters limit what can be typed, and text watchers clear bad ID
 * text and keep the continue button in sync through updateContinueButton. On continue, values that
 * match the session case-insensitively finish at once with the bank from the launch intent;
 * otherwise WalletUserController.updateWalletProfile is called with this activity as listener, and
 * a failure is shown in a dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;

import java.util.regex.Pattern;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

import app.bank.cashin.NoOpAction23;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.DrawableResources;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class BankConfirmInformationActivity extends BaseActivity implements ResponseListener {

  public EditText nameInput;
  public EditText idInput;
  public LinearLayout nameLayout;
  public LinearLayout idLayout;
  public Button continueButton;
  public SessionManager2 session;
  public WalletUserController presenter;
  /**
   * Set by alphanumericFilter when it rejects input and read by the ID watcher, which then clears
   * the whole field; the filter runs before the watcher for the same edit.
   */
  public boolean invalidCharRejected = false;

  public InputFilter alphanumericFilter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
      // Deletions arrive as an empty source and always pass; any other inserted chunk must consist
      // wholly of letters or digits, so pasting "AB-1" rejects all four characters.
      if (!"".equals(source.toString()) && !AppHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
        final boolean forcePassword = (idInput.getInputType() & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        if (!forcePassword) {
          int inputType = idInput.getInputType();
          // Briefly toggle the no-suggestions flag to refresh the keyboard state
          idInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | inputType);
          idInput.setInputType(inputType);
        }
        // The rejected chunk is replaced by AppHelper.subSequenceTrimmed(source, end, 0), and the
        // flag makes the watcher blank the field.
        invalidCharRejected = true;
        return AppHelper.subSequenceTrimmed(source, end, 0);
      }
      // Returning null keeps the inserted text unchanged, as InputFilter specifies.
      invalidCharRejected = false;
      return null;
    }
  };

  public InputFilter nameFilter = new VietnameseNameFilter();

  @Override
  public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {

  }

  /**
   * Hides the progress dialog first; a dialog with the server's errorDescription appears only when
   * a response object is present.
   */
  @Override
  public void onFailure(int requestId, ErrorCode errorCode, Response2 response) {
    showProgressDialog(false);
    if (response != null) {
      final MessageDialog dialog = new MessageDialog(this);
      dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
      dialog.setMessage((CharSequence) response.errorDescription);
      dialog.setButtonText(getString(StringIds.dialog_ok_button));
      final NoOpDialogListener listener = new NoOpDialogListener();
      dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, listener));
      dialog.show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.information_input_connect_bank);

    ImageView ivBack = (ImageView) findViewById(ViewIds.ivBack);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    session = SessionManager2.getInstance(this);

    nameLayout = (LinearLayout) findViewById(ViewIds.nameInputLayout);
    nameInput = (EditText) findViewById(ViewIds.tvName);
    // The filters are set before the session name is written, so that name also passes through
    // VietnameseNameFilter and is uppercased by AllCaps.
    nameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});

    if (!session.equals("")) {
      nameInput.setText(session.getUsername());
    }

    nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        int nameLayoutDrawable = hasFocus ? DrawableResources.custom_bg_blue : DrawableResources.custom_bg_main;
        nameLayout.setBackground(getDrawable(nameLayoutDrawable));
      }
    });
    // The watchers are attached after the prefill, so setting the session values does not call
    // updateContinueButton before continueButton has been looked up.
    nameInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        onInputChanged(BankConfirmInformationActivity.this);
      }
    });

    idLayout = (LinearLayout) findViewById(ViewIds.cmndInputLayout);
    idInput = (EditText) findViewById(ViewIds.tvCMND);
    // The ID is prefilled before setFilters, so the stored value skips the alphanumeric, length
    // and caps filters.
    if (!session.getIdNumber().equals("")) {
      idInput.setText(session.getIdNumber());
    }

    idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        int idLayoutDrawable = hasFocus ? DrawableResources.custom_bg_blue : DrawableResources.custom_bg_main;
        idLayout.setBackground(getDrawable(idLayoutDrawable));
      }
    });
    idInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // A rejection flagged by the filter resets the flag before clearing the field, so the
        // setText re-enters this watcher on the normal path with empty text.
        if (invalidCharRejected) {
          invalidCharRejected = false;
          idInput.setText("");
        } else {
          // Empty or fully alphanumeric text refreshes the button; anything else still present is
          // wiped.
          if (TextUtils.isEmpty(s.toString()) || Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
            onInputChanged(BankConfirmInformationActivity.this);
          } else {
            idInput.setText("");
          }
        }
      }
    });
    // Filters run in array order: the alphanumeric check sees raw input, LengthFilter(12) then
    // caps the length at 12 characters, and AllCaps uppercases what remains.
    idInput.setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});

    continueButton = (Button) findViewById(ViewIds.continue_button);
    // setOnClickListener makes the button clickable again, so the final updateContinueButton call
    // sets the real starting state.
    continueButton.setClickable(false);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean isError = false;
        String error = "";
        View errorView = null;

        // Checks run in order and stop at the first problem: empty name, then empty ID, then an ID
        // length outside 9 to 12.
        if (AppHelper.isEditTextEmpty(nameInput)) {
          isError = true;
          error = "Bạn vui lòng nhập tên chủ ví";
          errorView = nameInput;
        } else if (AppHelper.isEditTextEmpty(idInput)) {
          isError = true;
          error = "Bạn vui lòng nhập số cmnd/Hộ chiếu";
          errorView = idInput;
        } else if (idInput.getText().length() < 9 || idInput.getText().length() > 12) {
          isError = true;
          error = getString(StringIds.invalid_id_number);
          errorView = idInput;
        }

        if (isError) {
          errorView.requestFocus();
          MessageDialog dialog = new MessageDialog(BankConfirmInformationActivity.this);
          dialog.setButtonText(getString(StringIds.dialog_ok_button));
          dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
          dialog.setMessage((CharSequence) error);
          dialog.setButtonText(getString(StringIds.dialog_ok_button));
          NoOpAction23 action = new NoOpAction23();
          dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, action));
          dialog.show();
        } else {
          // The comparison ignores case because AllCaps uppercases both fields while the session
          // values may not be uppercase. A match skips the network call, records
          // first_time_connect_bank and returns bankCode and bank when the intent held a bank.
          if (session.getUsername().equalsIgnoreCase(nameInput.getText().toString()) && session.getIdNumber().equalsIgnoreCase(idInput.getText().toString())) {
            session.storage.preferences.edit().putBoolean("first_time_connect_bank", true).apply();
            TempBankObject bankObject = (TempBankObject) getIntent().getSerializableExtra("bank");
            Intent returnIntent = new Intent();
            if (bankObject != null) {
              returnIntent.putExtra("bankCode", bankObject.getBank().getCode());
              returnIntent.putExtra("bank", bankObject);
            }
            setResult(RESULT_OK, returnIntent);
            finish();
          } else {
            // This activity becomes the controller's listener before the request. The trimmed name
            // and ID go through WalletUtils.removeDiacritics and are sent with the session phone
            // and user id.
            presenter = new WalletUserController(BankConfirmInformationActivity.this);
            showProgressDialog(true);
            presenter.listener = BankConfirmInformationActivity.this;
            String fullName = WalletUtils.removeDiacritics(nameInput.getText().toString().trim());
            String idNumber = WalletUtils.removeDiacritics(idInput.getText().toString().trim());
            presenter.updateWalletProfile(session.getPhone(), fullName, session.getUserId(), idNumber, ApiEndpoint.UPDATE_PERSONAL_ID_NUMBER_WITH_NAME);
          }
        }
      }
    });
    updateContinueButton();
  }

  /**
   * Static bridge the text watchers use to reach updateContinueButton.
   */
  public static void onInputChanged(BankConfirmInformationActivity input) {
    input.updateContinueButton();
  }

  /**
   * Enables the button, with the share background, only when both fields have text and the ID is 8
   * to 12 characters long; otherwise the button gets the disabled background and stops taking
   * clicks.
   */
  public final void updateContinueButton() {
    if (AppHelper.isEditTextEmpty(nameInput) || AppHelper.isEditTextEmpty(idInput) || idInput.length() < 8 || idInput.length() > 12) {
      continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
      continueButton.setClickable(false);
    } else {
      continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
      continueButton.setClickable(true);
    }
  }
}
