/*
 * Collects the password that completes sign-up or a password reset, after the OTP step. A text
 * watcher enables the continue button from eight characters and an input filter strips whitespace,
 * so the count ignores spaces. Continue builds a WalletUserController with this fragment as
 * listener and sends either a reset or a register request from the argument bundle. A success with
 * data is parsed with Gson, stored through SessionManager2, and WelcomeActivity opens in a fresh
 * task. A failure shows the server's message, or, when offline, a network ErrorDialog whose cancel
 * closes the app's task.
 */
package app.signup.info;

import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import app.signup.dialog.ErrorDialog;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.network.request.endpoint.ApiEndpoint;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.common.log.FingerprintAuthHandler;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class PasswordFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener, FingerprintAuthHandler.FingerprintAuthListener {
    public static final String PASSWORD_FRAGMENT_NAME = PasswordFragment.class.getName();
    public TextView agreementText;
    public EditText passwordInput;
    public ImageView hidePasswordButton;
    public ImageView continueButton;
    public TextView passwordErrorView;
    public boolean passwordDirty;
    /**
     * Session store fetched in onCreateView and used by onSuccess to persist the new login.
     */
    public SessionManager2 walletManager;
    public ErrorDialog errorDialog;
    public boolean isForgetPassword;
    public FingerprintManager fingerprintManager;

    /**
     * Marks the field as touched through its tag and re-evaluates the continue button on every
     * change.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            passwordInput.setTag(Boolean.valueOf(true));
            if (passwordDirty) {
                passwordDirty = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // the continue button is enabled from 8 characters on
            if (text.length() < 8) {
                // Example: with seven characters the disabled drawable shows and clicks are off;
                // typing the eighth switches both on. The count is taken after passwordFilter has
                // removed whitespace.
                continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableResources.continue_disable));
                continueButton.setClickable(false);
                return;
            }
            continueButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableResources.continue_enable));
            continueButton.setClickable(true);
        }
    };

    // drops whitespace from the entered text
    public final InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
            // Returning null tells the framework to keep the source as typed, which happens only
            // when no whitespace was found. For a paste of "ab c", builder becomes "abc", keepAll
            // is false, and "abc" is inserted instead.
            StringBuilder builder = new StringBuilder(end - start);
            boolean keepAll = true;
            for (int index = start; index < end; index++) {
                char charAt = source.charAt(index);
                if (isNotWhitespace(charAt)) {
                    builder.append(charAt);
                } else {
                    keepAll = false;
                }
            }
            if (keepAll) {
                return null;
            }
            // Spanned input keeps its styling: spans from the source are copied onto the filtered
            // text, starting at offset 0.
            if (source instanceof Spanned) {
                SpannableString spannableString = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), (Class) null, spannableString, 0);
                return spannableString;
            }
            return builder;
        }
    };

    /**
     * Character.isWhitespace covers spaces, tabs and line breaks, but not the non-breaking space,
     * which passes the filter.
     */
    public final boolean isNotWhitespace(char c) {
        return !Character.isWhitespace(c);
    }

    /**
     * Builds the agreement text with tappable links and wires the password field, visibility
     * toggle and continue button. Only the reset flag is kept from the arguments; onClick reads
     * the other keys again when it sends the request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_password, container, false);
        ((ImageView) view.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        walletManager = SessionManager2.getInstance(getActivity());
        agreementText = view.findViewById(ViewIds.agreementTextview);
        // Both branches set LinkMovementMethod so the anchors respond to taps. They differ only in
        // the AppHelper format call, which gets an extra flags value of 0 on API 24 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            String agreement = getResources().getString(StringIds.agreement_signup);
            Object[] links = new Object[2];
            // The first link carries its own closing suffix; the second gets none here, and the
            // closing tags come from the suffix argument of the format call.
            links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/dieukhoan'>"), "</a></font>");
            links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>"));
            agreementText.setText(AppHelper.formatHtmlWithFlags(agreement, links, new StringBuilder(), "</a></font> của Sample Wallet", 0));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            String agreement = getResources().getString(StringIds.agreement_signup);
            Object[] links = new Object[2];
            links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/dieukhoan'>"), "</a></font>");
            links[1] = AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='samplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>"));
            agreementText.setText(AppHelper.formatHtml(agreement, links, new StringBuilder(), "</a></font> của Sample Wallet"));
        }
        passwordInput = view.findViewById(ViewIds.passwordEditText);
        // The same true tag is set on focus changes and on every text change.
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                passwordInput.setTag(Boolean.valueOf(true));
            }
        });
        passwordInput.setFilters(new InputFilter[]{passwordFilter});
        hidePasswordButton = view.findViewById(ViewIds.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(this);
        continueButton = view.findViewById(ViewIds.login_btn_continue);
        continueButton.setOnClickListener(this);
        passwordErrorView = view.findViewById(ViewIds.invalid_password_error);
        if (getArguments() != null) {
            getArguments().getString("phoneNumber");
            try {
                getArguments().getString("fullName");
                getArguments().getString("idNumber");
            } catch (Exception ignored) {
            }
            getArguments().getString("userTempId");
            // getBoolean without a default returns false when the key is missing, so the register
            // flow is the fallback.
            isForgetPassword = getArguments().getBoolean("isForgetPassword");
            getArguments().getString("referenceCode");
            if (isForgetPassword) {
                getArguments().getString("otpId");
            }
        }
        getActivity().getSystemService(KeyguardManager.class);
        fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        FingerprintAuthHandler fingerprintAuthHandler = new FingerprintAuthHandler(fingerprintManager, null, null, this);
        return view;
    }

    /**
     * A new controller is created on each tap with this fragment as its listener. Reset sends
     * phone number, otpId and password to RESET_PASSWORD. Register sends fullName and idNumber
     * (each "" if absent), phone number, password, userTempId and referenceCode. OtpInputFragment2
     * never puts "idNumber", so "" is sent on that path.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.login_btn_continue) {
            WalletUserController controller = new WalletUserController(getActivity());
            controller.listener = this;
            ((BaseActivity) getActivity()).showProgressDialog(true);
            Bundle args = getArguments();
            if (isForgetPassword) {
                controller.resetPassword(args.getString("phoneNumber"), args.getString("otpId"), passwordInput.getText().toString(), ApiEndpoint.RESET_PASSWORD);
            } else {
                controller.register(args.getString("fullName", ""), args.getString("idNumber", ""), args.getString("phoneNumber"), passwordInput.getText().toString(), args.getString("userTempId"), args.getString("referenceCode"));
            }
        } else if (view.getId() == ViewIds.hidePassword) {
            // 0x1 is InputType.TYPE_CLASS_TEXT, 0x80 TYPE_TEXT_VARIATION_PASSWORD and 0x90
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. A visible field (0x91) becomes masked (0x81)
            // with the hide drawable; any other type, masked included, becomes visible with the
            // eye drawable.
            boolean shown = passwordInput.getInputType() == (0x00000001 | 0x00000090);
            hidePasswordButton.setImageResource(shown ? DrawableResources.hide : DrawableResources.eye);
            passwordInput.setInputType(shown ? 0x00000001 | 0x00000080 : 0x00000001 | 0x00000090);
            // Keeps the cursor at the end of the text after the input type changes.
            passwordInput.setSelection(passwordInput.length());
        }
    }

    /**
     * When online, the server's errorDescription is shown under the field; a null response, such
     * as the one passed from onSuccess's catch, only hides the progress dialog. When offline and
     * the activity is still open, a non-cancelable network ErrorDialog appears instead.
     */
    @Override
    public void onFailure(int requestId, BaseController.ErrorCode errorCode, Response2 response2) {
        Logger.log(PASSWORD_FRAGMENT_NAME, Logger.LogCategory.UI, "invalid response");
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (response2 != null) {
                passwordErrorView.setText(response2.errorDescription);
                passwordErrorView.setVisibility(View.VISIBLE);
            }
        } else if (!getActivity().isFinishing()) {
            errorDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new NetworkRetryListener(), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // finishAffinity closes this activity and those below it in the task.
                    PasswordFragment.this.getActivity().finishAffinity();
                }
            });
            errorDialog.setCancelable(false);
            BaseDialogFragment.showDialog(getActivity(), errorDialog);
        }
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Only a response with data completes the flow; a response without data just hides the
     * progress dialog. Any exception while parsing or saving is passed to onFailure with
     * INVALID_RESPONSE and no response.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response2) {
        // Swallows the failure from getActivity() being null after detach so the response is still
        // processed.
        try {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } catch (Exception ignored) {
        }
        try {
            if (response2 != null) {
                Logger.log(PASSWORD_FRAGMENT_NAME, Logger.LogCategory.UI, "response received");
                Gson gson = new Gson();
                if (response2.data != null) {
                    // Logs a fixed placeholder instead of the token value.
                    Logger.log(PASSWORD_FRAGMENT_NAME, Logger.LogCategory.COMMON, " - token = [hidden]");
                    WalletInfor walletInfor = gson.fromJson(response2.data.toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    // Login info is saved only when the parsed data has a wallet user, but the
                    // move to WelcomeActivity below happens either way.
                    if (walletUser != null) {
                        walletManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        walletManager.saveLoginInfo(walletUser, walletInfor, response2.tokenRefresh, passwordInput.getText().toString());
                    }
                    // The session is marked logged out even right after saving login info.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                    intent.putExtra("isSignup", true);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the task before
                    // WelcomeActivity starts, so back cannot return to the sign-up screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    return;
                }
                return;
            }
            Logger.log(PASSWORD_FRAGMENT_NAME, Logger.LogCategory.UI, "response = null");
        } catch (Exception ignored) {
            onFailure(requestId, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }
}
