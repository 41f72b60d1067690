/*
 * Collects a phone number, checks it with WalletUtils.detectCarrier, and asks the server through
 * WalletUserController whether the number can log in. A TextWatcher enables the continue button
 * only at exactly ten characters, and the continue click calls requestLoginOtp. onSuccess with
 * errorCode "00" opens PasswordInputFragment after the login check or OtpInputFragment2 after the
 * register check. onFailure with "03" offers sign-up through a confirm dialog that calls
 * requestSignupOtp. The progress dialog is shown before each request and hidden in both callbacks.
 */
package app.login.password;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.signup.info.OtpInputFragment2;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;

import app.res2.R;

public class PhoneInputFragment extends Fragment
        implements BaseController.ResponseListener {

    public EditText phoneEditText;
    public LinearLayout inputLayout;
    public ImageView continueButton;
    /**
     * Read from the sessionTimeOut argument and forwarded to PasswordInputFragment.
     */
    public boolean sessionTimedOut;
    public WalletUserController otpRequester;
    public TextView errorText;
    public static final String TAG = PhoneInputFragment.class.getSimpleName();
    /**
     * Set when the input is rejected; while true, the focus listener keeps the error background
     * regardless of focus.
     */
    public boolean phoneInvalid;
    public MessageDialog dialog;
    /**
     * The error view's initial text from the layout, saved so it can be restored after server
     * descriptions have overwritten errorText.
     */
    private CharSequence invalidPhoneText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater inflaterFrag = LayoutInflater.from(getActivity());

        View view = inflaterFrag.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.login_fragment_input_phone, container, false);

        ImageView backImage = view.findViewById(R.id.ivBack);


        // Goes back and then hides the keyboard for the clicked view.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                app.common.log.WalletUtils.hideKeyboard(getActivity(), view);
            }
        });


        Bundle extras = getArguments();
        if (extras != null) {
            sessionTimedOut = extras.getBoolean("sessionTimeOut");
        }

        continueButton = view.findViewById(R.id.login_btn_continue);
        phoneEditText = view.findViewById(R.id.login_edt_phonenumber);
        // The watcher, defined below, sets the button state on every edit.
        phoneEditText.addTextChangedListener(phoneTextWatcher);

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The error state takes priority over focus; otherwise the blue background marks
                // focus and the main background marks no focus.
                if (phoneInvalid) {
                    inputLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));

                } else if (hasFocus) {
                    inputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));

                } else {
                    inputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                }
            }
        });

        errorText = view.findViewById(R.id.invalid_phone_error);
        invalidPhoneText = errorText.getText();
        // Stays disabled until the TextWatcher sees exactly ten characters.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WalletUtils.detectCarrier(phoneEditText.getText().toString());
                // A non-empty result from detectCarrier means the number is accepted. The progress
                // dialog shown here is hidden in onSuccess, in onFailure, or in requestLoginOtp
                // when offline.
                if (!WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("")) {

                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    requestLoginOtp();
                    app.common.log.WalletUtils.hideKeyboard(getActivity(), v);

                } else {
                    // On rejection the button is disabled and the saved invalid-number text is
                    // restored, since a server description may have replaced it.
                    continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));
                    errorText.setText(invalidPhoneText);
                    errorText.setVisibility(View.VISIBLE);
                    inputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    continueButton.setClickable(false);
                    phoneInvalid = true;
                }

            }
        });
        inputLayout = view.findViewById(R.id.phoneInputLayout);
        BaseDialog<MessageDialog> builder = new MessageDialog(getActivity());
        builder.setTitle(getString(R.string.phone_ban_dialog_title));
        dialog = (MessageDialog) builder;
        // The OK button gets an EmptyDialogListener, so it adds no action of its own.
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyDialogListener()));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        return view;
    }

    // TextWatcher to enable/disable continue button
    public TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Length rules: 9 characters disables the button without an error. 11 characters
            // disables it, shows the error, and keeps phoneInvalid true through the early return.
            // Exactly 10 enables it and clears the error.
            if (s.length() < 10) {
                continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));

                continueButton.setClickable(false);
            } else if (s.length() > 10) {
                continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));
                errorText.setText(invalidPhoneText);
                errorText.setVisibility(View.VISIBLE);
                inputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                continueButton.setClickable(false);
                phoneInvalid = true;
                return;
            } else {
                continueButton.setClickable(true);
                errorText.setVisibility(View.GONE);
                inputLayout.setBackgroundResource(R.drawable.custom_bg_blue);
                continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_enable));
            }
            // Reached only for ten characters or fewer, which clears the rejected state used by
            // the focus listener.
            phoneInvalid = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Expects the caller to have shown the progress dialog and hides it itself only on the offline
     * path. A new controller is created on each call, with this fragment as its listener.
     */
    public void requestLoginOtp() {



        WalletUtils.detectCarrier(phoneEditText.getText().toString());
        boolean isViettel = !WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("");
        // Repeats the carrier check; on rejection only the error text is made visible and no
        // request is sent.
        if (!isViettel) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            otpRequester = new WalletUserController(getActivity());
            otpRequester.listener = this;

            if (NetworkUtils.isConnected(getActivity())) {

                // The endpoint passed here comes back in onSuccess as api and selects
                // PasswordInputFragment as the next screen.
                otpRequester.requestSecureCode(phoneEditText.getText().toString(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);

            } else {
                ((BaseActivity) getActivity()).showProgressDialog(false);
                Logger.logMessage(TAG, LogCategory.UI, "Network is not available");
                if (app.common.log.WalletUtils.isActivityAlive(getActivity())) {
                    dialog.setMessage(getResources().getString(R.string.str_network));
                    dialog.show();
                } else {
                    Logger.logMessage(TAG, LogCategory.UI, "Activity is not valid.");
                }
            }
        }


    }

    /**
     * Works like requestLoginOtp but sends the register check, and shows the progress dialog
     * itself only when a request is actually sent.
     */
    public void requestSignupOtp() {
        WalletUtils.detectCarrier(phoneEditText.getText().toString());

        boolean isViettel = !WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("");
        if (!(isViettel)) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            otpRequester = new WalletUserController(getActivity());
            otpRequester.listener = this;

            if (NetworkUtils.isConnected(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);

                // CHECK_PHONE_NUMBER_REGISTER makes onSuccess open OtpInputFragment2 with the
                // otpId from the reply.
                otpRequester.requestSecureCode(phoneEditText.getText().toString(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER);

            } else {
                Logger.logMessage(TAG, LogCategory.UI, "Network is not available");
                if (app.common.log.WalletUtils.isActivityAlive(getActivity())) {
                    dialog.setMessage(getResources().getString(R.string.str_network));
                    dialog.show();
                } else {
                    Logger.logMessage(TAG, LogCategory.UI, "Activity is not valid.");
                }
            }
        }

    }

    @Override
    public void onSuccess(int id, ApiRequest api, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        try {
            if (response != null) {

                // Any exception inside this try block, including from this conversion, is routed
                // to onFailure with a null response.
                OtpItem responseOtpInfor = otpRequester.toOtpItem(response);

                Log.d(TAG, "otpId = " + responseOtpInfor.getOtpId());
                // errorCode "02" does nothing beyond hiding the progress dialog.
                if (response.errorCode.equals("02")) {

                } else if (response.errorCode.equals("00")) {

                    Fragment fragment = null;

                    // The endpoint decides the next screen. The register check goes to
                    // OtpInputFragment2 with the number, the otpId and an empty referenceCode; any
                    // other endpoint goes to PasswordInputFragment.
                    if (api.equals(OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER)) {
                        fragment = new OtpInputFragment2();

                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneEditText.getText().toString());
                        bundle.putString("otpId", responseOtpInfor.getOtpId());
                        bundle.putString("referenceCode", "");
                        fragment.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                        // Added to the back stack, so Back returns to this phone screen; replace
                        // swaps whatever is shown in R.id.fragment.
                        transaction.addToBackStack((String) null);
                        transaction.replace(R.id.fragment, fragment,
                                null);

                        // Commit the transaction

                        transaction.commit();
                    } else {
                        fragment = new PasswordInputFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneEditText.getText().toString());
                        // Forwards the sessionTimeOut flag this fragment received.
                        bundle.putBoolean("sessionTimeOut", sessionTimedOut);

                        fragment.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();


                        transaction.addToBackStack((String) null);
                        transaction.replace(R.id.fragment, fragment,
                                null);

                        // Commit the transaction

                        transaction.commit();
                    }
                } else {
                    // Any other errorCode shows a fixed Vietnamese message saying the number is
                    // locked and pointing to a support line.
                    dialog.setMessage("Số điện thoại của bạn đã bị khóa.\n" +
                            "Vui lòng liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");

                    dialog.show();

                }
            } else {
                Logger.log(TAG, LogCategory.UI, "response = null");
            }


        } catch (Exception e) {
            // Reported with a null response, so onFailure shows the fixed server-connection
            // message.
            onFailure(id, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onFailure(int id, BaseController.ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response, including the exception path in onSuccess, shows a fixed Vietnamese
        // message saying the server could not be reached.
        if (response == null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("Không kết nối được máy chủ!");
        } else {
            Log.d(TAG, "errorCode = " + response.errorCode);
            // With errorCode "03", a number whose length is not ten only shows the error text, and
            // a ten-character number opens a confirm dialog offering registration.
            if (response.errorCode.equals("03")) {
                if (phoneEditText != null && phoneEditText.getText() != null && phoneEditText.getText().toString().length() != 10) {
                    errorText.setVisibility(View.VISIBLE);
                } else {



                    ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());

                    // The title and button labels are set only on views that are not null.
                    if (dialog.titleView != null)
                        dialog.titleView.setText("Thông Báo");
                    if (dialog.cancelButton != null)
                        dialog.cancelButton.setText("Bỏ qua");

                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("Tiếp tục");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    // Cancel uses EmptyCancelListener, so it adds no action of its own.
                    dialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(dialog, new EmptyCancelListener()));
                    ActionCallback confirmCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                // The register check is sent only if the carrier check still
                                // passes for the current text.
                                WalletUtils.detectCarrier(phoneEditText.getText().toString());
                                if (!WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("")) {
                                    requestSignupOtp();
                                }
                            }
                        };
                    dialog.confirmButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(dialog, confirmCallback));
                    // API 24 and up use the flags form of Html.fromHtml; the message ends with a
                    // colored continue prompt.
                    dialog.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.phone_not_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(getString(R.string.phone_not_exist) + "<font color=#057aff> Tiếp tục"));
                    dialog.show();
                }
            } else {

                // Any other failure code shows the server's errorDescription with the error
                // background.
                errorText.setVisibility(View.VISIBLE);
                inputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                errorText.setText(response.errorDescription);
            }

        }
    }
}
