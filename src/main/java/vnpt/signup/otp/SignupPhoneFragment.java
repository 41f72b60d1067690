/*
 * Collects a phone number and asks the server to check it and send a secure code for a password
 * reset. The continue button is enabled only at exactly 10 characters. A click then checks the
 * carrier, the network and otpRetryCount before calling presenter.requestSecureCode. The
 * WalletUserController reports back through this fragment as its listener. onFailure reads the
 * response error code: one code opens OtpInputFragment and another opens ChooseOtpFragment, each
 * added on top with a back-stack entry. Any other code shows the server's description. The shared
 * dialog and dialogState decide what its OK button does.
 */
package vnpt.signup.otp;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.signup.info.OtpInputFragment;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;

public class SignupPhoneFragment extends Fragment implements BaseController.ResponseListener {

    public LinearLayout phoneInputLayout;
    public EditText phoneEdit;
    public Button continueButton;
    public TextView errorText;
    public WalletUserController presenter;
    public int requestType;
    public ImageView backImage;
    public static final String TAG = SignupPhoneFragment.class.getName();

    /** Dialog shown for network errors and when OTP attempts are exceeded */
    public app.ui.dialog4.MessageDialog dialog;
    /** Hold the state of phone number dialog */
    public int dialogState = -1;

    /**
     * Counts OTP screens opened from this fragment. It only goes up on code 138 and is checked
     * before each request.
     */
    public int otpRetryCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity())
                .inflate(LayoutRes.signup_fragment_input_phone, container, false);

        backImage = view.findViewById(ViewIds.ivBack);

        // One dialog instance is reused for every message this fragment shows. The OK action reads
        // dialogState when the button is pressed, not when the dialog is built.
        dialog = new app.ui.dialog4.MessageDialog(getActivity());
        if (dialog.okButton != null) {
            dialog.okButton.setText("Bỏ qua");
            dialog.okButton.setVisibility(View.VISIBLE);
        }

        dialog.setTitle(getString(StringIds.app_name));
        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                // State 1 is set only for a failed type-2 request, and then OK leaves the screen.
                // State 0, used for the network message, does nothing extra here.
                if (dialogState == 1) {
                    getActivity().onBackPressed();
                }
            }
        }));

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                app.common.log.WalletUtils.hideKeyboard(getActivity(), v);
            }
        });

        errorText = view.findViewById(ViewIds.invalid_phone_error);
        phoneInputLayout = view.findViewById(ViewIds.phoneInputLayout);

        continueButton = view.findViewById(ViewIds.login_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.detectCarrier(phoneEdit.getText().toString());
                // An empty result from detectCarrier marks the number as not belonging to a known
                // carrier. That sends the click to the error branch at the bottom.
                if (!WalletUtils.detectCarrier(phoneEdit.getText().toString()).equals("")) {
                    app.common.log.WalletUtils.hideKeyboard(getActivity(), v);
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        // Two requests that led to the OTP screen are allowed. Example: the count
                        // goes 0, then 1, and at 2 the next click shows the limit dialog.
                        if (otpRetryCount < 2 ) {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            presenter.requestSecureCode(phoneEdit.getText().toString(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD);
                        } else {
                            // This dialog is built fresh for each blocked click, and its OK button
                            // always goes back.
                            app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                            messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                            messageDialog.setTitle(getString(StringIds.app_name));
                            messageDialog.setMessage((CharSequence) "Quá số lần nhận OTP, vui lòng thực hiện lại sau.");
                            messageDialog.okButton.setOnClickListener(
                                    new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new app.callback.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().onBackPressed();
                                        }
                                    }));
                            messageDialog.show();
                        }
                    } else {
                        Logger.warn(TAG, Logger.LogCategory.UI, "Network is not available");
                        // The shared dialog is shown only while the activity is alive, since
                        // showing a dialog for a finishing activity can fail.
                        if (app.common.log.WalletUtils.isActivityAlive(getActivity())) {
                            dialogState = 0;
                            dialog.setMessage((CharSequence) getResources().getString(StringIds.str_network));
                            dialog.show();
                        } else {
                            Logger.warn(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                } else {
                    // Disabling the button here means the user must edit the number before
                    // continuing. The text watcher re-enables it only when the length is exactly
                    // 10 again.
                    continueButton.setBackground(
                            getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    errorText.setVisibility(View.VISIBLE);
                    phoneInputLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                    continueButton.setClickable(false);
                }
            }
        });

        // The text watcher is attached before any prefilled number is set below. That way the
        // prefill runs onTextChanged and updates the button. The views the watcher uses are looked
        // up above for the same reason.
        phoneEdit = view.findViewById(ViewIds.login_edt_phonenumber);
        phoneEdit.addTextChangedListener(phoneTextWatcher);

        // The number is prefilled only when the arguments exist and isFromLogin is true, and only
        // if the passed number is not null or empty.
        if (getArguments() != null) {
            boolean isFromLogin = getArguments().getBoolean("isFromLogin");
            if (isFromLogin) {
                String numberPhone = getArguments().getString("phoneNumber");
                if (numberPhone != null && !numberPhone.equals("")) {
                    phoneEdit.setText(numberPhone);
                }
            }
        }

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus changes replace the layout background, so any error background set
                    // earlier is lost when focus moves.
                    phoneInputLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });

        TextView tvReferral = view.findViewById(ViewIds.referralTextview);
        tvReferral.setVisibility(View.GONE);
        // The controller must exist before any click can reach presenter.requestSecureCode.
        // Setting the listener here routes its results to onSuccess and onFailure.
        presenter = new WalletUserController(getActivity());
        presenter.listener = this;
        requestType = 0;
        // This sets the starting state for a prefilled number, because the watcher only runs on
        // later changes.
        if (AppHelper.getTextLength(phoneEdit) == 10) {
            continueButton.setClickable(true);
        } else {
            continueButton.setClickable(false);
        }

        TextView tvAgreement = view.findViewById(ViewIds.agreementTextview);
        Spanned agreementText;
        // The two branches build the same HTML with the same two links. On API 24 and later,
        // FROM_HTML_MODE_LEGACY is passed to the formatter, and the other branch calls a formatter
        // without flags. links[0] ends with its closing tags. links[1] is left open and is closed
        // by the suffix passed to the formatter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            StringBuilder agreement = new StringBuilder();
            final String partnerSignupAgreement = getResources().getString(StringIds.agreement_signup);
            Object[] links = new Object[2];
            links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno,
                    AppHelper.newBuilderFromString("<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>"),
                    "</a></font>");
            links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno,
                    AppHelper.newBuilderFromString("<font color=#057aff>"
                            + "<a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"));
            agreementText = AppHelper.formatHtmlWithFlags(partnerSignupAgreement, links, agreement,
                    "</a></font> của Sample Wallet", Html.FROM_HTML_MODE_LEGACY);
        } else {
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            StringBuilder agreement = new StringBuilder();
            final String partnerSignupAgreement = getResources().getString(StringIds.agreement_signup);
            Object[] links = new Object[2];
            links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno,
                    AppHelper.newBuilderFromString("<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>"),
                    "</a></font>");
            links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno,
                    AppHelper.newBuilderFromString("<font color=#057aff>"
                            + "<a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"));
            agreementText = AppHelper.formatHtml(partnerSignupAgreement, links, agreement,
                    "</a></font> của Sample Wallet");
        }
        tvAgreement.setText(agreementText);
        // The agreement text is fully built and set but then hidden, so it does not appear on
        // screen.
        tvAgreement.setVisibility(View.GONE);
        return view;
    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A valid phone number has exactly 10 digits
            if (s.length() < 10) {
                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                continueButton.setClickable(false);
            } else {
                if (s.length() <= 10) {
                    continueButton.setClickable(true);
                    errorText.setVisibility(View.GONE);
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                    errorText.setVisibility(View.VISIBLE);
                    phoneInputLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onSuccess(int requestType, ApiRequest requestBody, Response2 response) {
        Log.d("Response", AppHelper.newBuilderFromString("res = ").append(response.toJson().toString()).toString());
        // A response can arrive after the fragment has been detached. Returning then avoids
        // calling methods on a null activity.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    @Override
    public void onFailure(int requestType, BaseController.ErrorCode errorCode, Response2 response) {

        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Nothing is shown for a failure without a response body, apart from hiding the progress
        // dialog.
        if (response != null) {
            Logger.debug(TAG, Logger.LogCategory.UI,
                    AppHelper.newBuilderFromString("onError = ").append(response.errorCode).toString());
            // 138: OTP was sent, continue with OTP input
            if (response.errorCode.equals("138")) {
                Fragment fragment;
                try {
                    // The count goes up before the conversion, so it still increases if building
                    // the OTP screen later throws.
                    otpRetryCount++;
                    OtpItem data = presenter.toOtpItem(response);
                    fragment = new OtpInputFragment();
                    // The next screen is added over this one rather than replacing it. The
                    // back-stack entry lets Back return here with the typed number kept.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    // The number sent to the next screen is read from the field at response time,
                    // so it matches the number that was requested.
                    bundle.putString("phoneNumber", phoneEdit.getText().toString());
                    bundle.putString("otpId", data.getOtpId());
                    bundle.putBoolean("isForgetPassword", true);
                    fragment.setArguments(bundle);
                    ft.addToBackStack((String)null);
                    ft.add(ViewIds.fragment, fragment, null);
                    ft.commit();
                } catch (Exception e) {
                    Log.d(TAG, AppHelper.newBuilderFromString("exception = ").append(e.getMessage()).toString());                }



            } else if (response.errorCode.equals("139") ){
                // 139: let the user choose how to receive the OTP
                Fragment fragment;
                    try {
                        // If the response cannot be turned into a ForgetItem, the catch below
                        // shows the server's error description instead.
                        ForgetItem data = presenter.toForgetItem(response);
                        fragment = new ChooseOtpFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneEdit.getText().toString());
                        bundle.putString("email", data.getEmail());
                        fragment.setArguments(bundle);
                        ft.addToBackStack((String)null);
                        ft.add(ViewIds.fragment, fragment, null);
                        ft.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(response.errorDescription);
                    }
            } else {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(response.errorDescription);
                // This switch reads the fragment's requestType field, not the method parameter of
                // the same name. onCreateView sets that field to 0.
                switch (this.requestType) {
                    case 2:
                        app.common.log.WalletUtils.hideKeyboard(getActivity(),getActivity().getCurrentFocus());
                        // With state 1, the shared dialog's OK button goes back when pressed.
                        dialogState = 1;

                        dialog.setButtonText(getResources().getString(StringIds.wrong_otp_exceed));
                        dialog.show();
                        break;
                    default:
                        break;
                }
            }
        }


    }
}
