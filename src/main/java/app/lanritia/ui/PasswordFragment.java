/*
 * Collects the password for the phone number passed in the arguments and starts sign-in. When the
 * action is "link_sdk_action" it asks LanriTiaRequestViewModel for an OTP; otherwise it logs in
 * through WalletUserController. Results come back by two routes: LiveData observed in
 * onActivityCreated for the view-model path, and the BaseController.ResponseListener callbacks
 * onSuccess and onFailure for the controller path. Depending on the result code, the fragment
 * stacks OtpInputFragment, opens an OTP or home activity, finishes the host with RESULT_OK, or
 * shows a dialog or an inline warning. After a successful login, onSuccess also saves the login
 * data and may register the stored token through NotificationTask.
 */
package app.lanritia.ui;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.SmallImageTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.SmallImageDialogClickListener;
import app.ui.dialog4.SmallImageDialogClickListenerAlt;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.wallet.api.NotificationApi;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConfig;

public class PasswordFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Inline error text under the field. It is hidden on every edit and shown for code 104 and for
     * the error paths in onFailure.
     */
    public UIV3TextView wrongPassWarning;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public View rootView;
    /**
     * Read from the "phoneNumber" argument. The continue handler does nothing while it is null or
     * empty.
     */
    public String phoneNumber = "";
    public AppPreferences userSession;
    public WalletUserController otpController;
    /**
     * Read from the "action" argument, defaulting to "". It picks the view-model path or the
     * controller path, makes a successful login finish with RESULT_OK when it is "LOGIN_V3", and
     * is forwarded to OtpInputFragment. openOtpForChangeDevice overwrites it.
     */
    public String action = "";
    /**
     * Starts false. onFailure takes its OTP/reset branch only while this is true.
     */
    public boolean otpMode = false;
    /**
     * Incremented each time onFailure receives code 138 in OTP mode.
     */
    public int otpAttempts = 0;
    /**
     * onFailure compares this with 2 to choose the "too many wrong OTPs" dialog.
     */
    public int wrongOtpCount;
    /**
     * Set in onAttach; onFailure falls back to getActivity() if it is still null.
     */
    public FragmentActivity hostActivity;
    /**
     * Singleton store that receives the verified-ID flag and the login info after a successful
     * login.
     */
    public SessionManager2 walletStore;
    // Drops space characters from typed or pasted password text.
    public final InputFilter noSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sized to the inserted range, which is end - start characters.
            StringBuilder builder = new StringBuilder(end - start);
            // Becomes true as soon as isAllowedChar rejects one character.
            boolean hasRemovedNonSpace = false;
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                // isAllowedChar delegates to isNonSpaceChar, which rejects Character.isSpaceChar
                // matches: Unicode space, line and paragraph separators such as ' ' or a no-break
                // space. Tab and newline are not rejected.
                if (isAllowedChar(PasswordFragment.this, currentChar)) {
                    builder.append(currentChar);
                } else {
                    hasRemovedNonSpace = true;
                }
            }
            // Returning null tells the framework to keep the input as typed. For example, typing
            // "ab" leaves it untouched.
            if (!hasRemovedNonSpace) {
                return null;
            }
            // For styled (Spanned) input, the spans are copied onto the filtered text so pasted
            // styling survives. For example, pasting "a b" inserts "ab".
            if (source instanceof Spanned) {
                SpannableString spannableString = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, spannableString, 0);
                return spannableString;
            }
            return builder;
        }
    };
    /**
     * Created in onActivityCreated. The continue button's link-SDK path needs that to have run
     * before it is clicked.
     */
    public LanriTiaRequestViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast assumes it is a FragmentActivity.
        if (context instanceof Activity) {
            this.hostActivity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen once. A later onCreateView, for example when returning from
        // the back stack, reuses the same view, its listeners and the typed text.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_input_password_uiv3, container, false);
            // getArguments() must be non-null here; a missing "action" becomes "".
            this.action = getArguments().getString("action", "");
            this.userSession = new AppPreferences(getContext());
            this.walletStore = SessionManager2.getInstance(getContext());
            this.phoneNumber = getArguments().getString("phoneNumber");
            this.navigationBar = (UIV3NavigationBar) this.rootView.findViewById(R.id.navigation);
            this.navigationBar.setTittle("");
            this.navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PasswordFragment.this.getActivity().onBackPressed();
                }
            });
            this.passwordInput = (UIV3PasswordInputView) this.rootView.findViewById(R.id.input_password);
            // setFilters replaces any filters already on the EditText, so the no-space filter is
            // its only one.
            this.passwordInput.getEditText().setFilters(new InputFilter[]{this.noSpaceFilter});
            this.passwordInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit hides a previous error so a stale message does not stay next to new
                    // input.
                    PasswordFragment.this.wrongPassWarning.setVisibility(View.GONE);
                    // Zero characters gives updateState(false, false); one or more gives
                    // updateState(true, true).
                    if (s.length() < 1) {
                        PasswordFragment.this.continueButton.updateState(false, false);
                    } else {
                        PasswordFragment.this.continueButton.updateState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            this.continueButton = (UIV3Button) this.rootView.findViewById(R.id.button_continue);
            // Starts in the same state as an empty field.
            this.continueButton.updateState(false, false);
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletUtils.hideKeyboard(PasswordFragment.this.getContext(), view);
                    // Without a phone number the click only hides the keyboard.
                    if (PasswordFragment.this.phoneNumber != null && !PasswordFragment.this.phoneNumber.equalsIgnoreCase("")) {
                        // A fresh controller is made per click, with this fragment as listener, so
                        // its replies arrive in onSuccess or onFailure.
                        PasswordFragment.this.otpController = new WalletUserController(PasswordFragment.this.getContext());
                        PasswordFragment.this.otpController.listener = PasswordFragment.this;
                        if (NetworkUtils.isNetworkAvailable(PasswordFragment.this.getContext())) {
                            ((BaseActivity) PasswordFragment.this.getActivity()).showProgressDialog(true);
                            // The link-SDK path reports through viewModel.otpResult. Every other
                            // action logs in and reports through the listener callbacks.
                            if ("link_sdk_action".equalsIgnoreCase(PasswordFragment.this.action)) {
                                Log.d("PasswordFragment", "jdoe check link sdk");
                                // Arguments passed: the phone number, the typed password, the
                                // phone number again, and AppConfig.instance.lanriTiaCode.
                                PasswordFragment.this.viewModel.requestOtp(PasswordFragment.this.requireContext(), PasswordFragment.this.phoneNumber, PasswordFragment.this.passwordInput.getText(), PasswordFragment.this.phoneNumber, AppConfig.instance.lanriTiaCode);
                            } else {
                                PasswordFragment.this.otpController.login(PasswordFragment.this.phoneNumber, PasswordFragment.this.passwordInput.getText());
                            }
                            ((BaseActivity) PasswordFragment.this.getActivity()).showProgressDialog(false);
                            // Returning here keeps the offline dialog below for the no-network
                            // case only.
                            return;
                        }
                        // Offline case: it logs an error and shows a one-button dialog with the
                        // network message; no request is sent.
                        Logger.error("", Logger.LogCategory.UI, "Network is not available");
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(PasswordFragment.this.getContext());
                        oneButtonDialog.setTitleText(PasswordFragment.this.getActivity().getString(R.string.phone_ban_dialog_title));
                        oneButtonDialog.setMessageText(PasswordFragment.this.getString(R.string.str_network));
                        oneButtonDialog.setButtonText(PasswordFragment.this.getString(R.string.dialog_ok_button));
                        oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new NetworkUnavailableListener()));
                        oneButtonDialog.showDialog();
                    }
                }
            });
            ((UIV3TextView) this.rootView.findViewById(R.id.text_forget_pass_tittle)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counter kept per phone number by SessionManager2. At 3 or more a dialog with
                    // a dial option appears instead of the reset screen; for example, 2 still
                    // opens the reset screen.
                    int numberForgetPass = SessionManager2.getInstance(PasswordFragment.this.getContext()).getNumberForgetPass(PasswordFragment.this.phoneNumber);
                    if (numberForgetPass >= 3) {
                        SmallImageTwoButtonDialog smallImageTwoButtonDialog = new SmallImageTwoButtonDialog(PasswordFragment.this.getContext());
                        if (smallImageTwoButtonDialog.messageView != null) {
                            smallImageTwoButtonDialog.messageView.setText("");
                        }
                        smallImageTwoButtonDialog.setTitleText("");
                        smallImageTwoButtonDialog.negativeButton.setText(app.text.StringUtils.a(""));
                        smallImageTwoButtonDialog.image.setVisibility(View.VISIBLE);
                        smallImageTwoButtonDialog.image.setImageResource(R.drawable.img_forget_pass_dialog);
                        smallImageTwoButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
                        smallImageTwoButtonDialog.negativeButton.setOnClickListener(new SmallImageDialogClickListener(smallImageTwoButtonDialog, new ForgetPassOkListener()));
                        // The positive button launches an ACTION_DIAL intent, which opens the
                        // dialer without placing a call.
                        smallImageTwoButtonDialog.positiveButton.setOnClickListener(new SmallImageDialogClickListenerAlt(smallImageTwoButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent("android.intent.action.DIAL");
                                intent.setData(Uri.parse(""));
                                PasswordFragment.this.startActivity(intent);
                            }
                        }));
                        smallImageTwoButtonDialog.showDialog();
                        return;
                    }
                    // Below the limit, UIV3ForgetPasswordActivty opens with the phone number under
                    // the "phone" extra.
                    Intent intent = new Intent(PasswordFragment.this.getContext(), UIV3ForgetPasswordActivty.class);
                    intent.putExtra("phone", PasswordFragment.this.phoneNumber);
                    PasswordFragment.this.startActivity(intent);
                }
            });
            // Assigned last. The text watcher reads it, but that only fires on edits made after
            // the view is returned.
            this.wrongPassWarning = (UIV3TextView) this.rootView.findViewById(R.id.text_wrong_pass_warning);
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment. Each observer uses the
        // view lifecycle, so it is removed when the view is destroyed.
        this.viewModel = new ViewModelProvider(this).get(LanriTiaRequestViewModel.class);
        this.viewModel.otpResult.observe(getViewLifecycleOwner(), stringStringPair -> {
            // first carries the result code; second is added to the OTP screen's arguments when it
            // is non-empty.
            switch (stringStringPair.first) {
                // Success: OtpInputFragment is stacked with the phone number, the typed password
                // and the current action.
                case "00": {
                    Fragment fragment = new app.login.password.OtpInputFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", this.phoneNumber);
                    bundle.putString("password", this.passwordInput.getText());
                    if (!"".equalsIgnoreCase(stringStringPair.second)) {
                        bundle.putString("", stringStringPair.second);
                    }
                    bundle.putString("action", this.action);
                    Log.d("PasswordFragment", "jdoe action: " + this.action);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    // add, not replace, keeps this fragment underneath. addToBackStack lets Back
                    // return to the password screen.
                    transaction.add(R.id.fragment, fragment, null);
                    transaction.commit();
                    return;
                }
                // Code 104 shows viewModel.lastMessage inline instead of in a dialog.
                case "104":
                    this.wrongPassWarning.setText(this.viewModel.lastMessage);
                    this.wrongPassWarning.setVisibility(View.VISIBLE);
                    return;
                // Code 110 shows a two-button dialog with the hotline number in primary_500 and
                // passes this fragment to OwnerClickListener for the positive button.
                case "110": {
                    String hotlineText = AppHelper.concat("", "18000000 (nh\u00e1nh 6)", "");
                    SpannableString spannableString = new SpannableString(hotlineText);
                    // The span runs from indexOf of the number to that index plus its length, so
                    // only the number is coloured.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), hotlineText.indexOf("18000000 (nh\u00e1nh 6)"), hotlineText.indexOf("18000000 (nh\u00e1nh 6)") + "18000000 (nh\u00e1nh 6)".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());
                    alertTwoButtonDialog.setTitleText("");
                    if (alertTwoButtonDialog.messageView != null) {
                        alertTwoButtonDialog.messageView.setText(spannableString);
                    }
                    AppHelper.setButtonDecodedText("", alertTwoButtonDialog.negativeButton, alertTwoButtonDialog);
                    alertTwoButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
                    alertTwoButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new NegativeClickListener(alertTwoButtonDialog, new DismissClickListenerN()));
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertTwoButtonDialog, new OwnerClickListener(this)));
                    alertTwoButtonDialog.showDialog();
                    return;
                }
                // Codes 901 and 902 share one dialog. Its positive button gets
                // ChangeDeviceContinueListener with the whole result pair.
                case "901":
                case "902": {
                    AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());
                    alertTwoButtonDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    AppHelper.setButtonDecodedText("", alertTwoButtonDialog.negativeButton, alertTwoButtonDialog);
                    alertTwoButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new NegativeClickListener(alertTwoButtonDialog, new DismissClickListenerN()));
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertTwoButtonDialog, new ChangeDeviceContinueListener(this, stringStringPair)));
                    String message = this.viewModel.lastMessage;
                    // Html.fromHtml with a flags argument exists from API 24 (N); older devices
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        alertTwoButtonDialog.setMessage(Html.fromHtml(message + "<font color=#057aff> Ti\u1ebfp t\u1ee5c", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        alertTwoButtonDialog.setMessage(Html.fromHtml(message + "<font color=#057aff> Ti\u1ebfp t\u1ee5c"));
                    }
                    alertTwoButtonDialog.showDialog();
                    return;
                }
                // Any other code shows lastMessage in a one-button dialog that is dismissed on OK.
                default: {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    oneButtonDialog.setMessageText(this.viewModel.lastMessage);
                    oneButtonDialog.setButtonText(getString(R.string.dialog_ok_button));
                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new DismissClickListenerN()));
                    oneButtonDialog.showDialog();
                    return;
                }
            }
        });
        // Any errorMessage emission shows a one-button dialog with the standard title and OK
        // button.
        this.viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
            oneButtonDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
            if (oneButtonDialog.messageView != null) {
                oneButtonDialog.messageView.setText("");
            }
            oneButtonDialog.setButtonText(getString(R.string.dialog_ok_button));
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new DismissClickListenerN()));
            oneButtonDialog.showDialog();
        });
        // The view model's loading state drives the host's progress dialog, so the host must be a
        // BaseActivity.
        this.viewModel.loading.observe(getViewLifecycleOwner(), aBoolean -> ((BaseActivity) getActivity()).showProgressDialog(aBoolean));
    }

    /**
     * Does the same as the "00" branch, but forces the action to "validate_otp_for_change_device"
     * in both the arguments and the field. A later onSuccess therefore no longer matches
     * "LOGIN_V3".
     */
    public final void openOtpForChangeDevice(Pair<String, String> stringStringPair) {
        Fragment fragment = new app.login.password.OtpInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", this.phoneNumber);
        bundle.putString("password", this.passwordInput.getText());
        if (!"".equalsIgnoreCase(stringStringPair.second)) {
            bundle.putString("", stringStringPair.second);
        }
        this.action = "validate_otp_for_change_device";
        bundle.putString("action", "validate_otp_for_change_device");
        Log.d("PasswordFragment", "jdoe action: " + this.action);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(R.id.fragment, fragment, null);
        transaction.commit();
    }

    /**
     * Static bridge that forwards an untyped Pair to openOtpForChangeDevice.
     */
    public static void forwardToNextScreen(PasswordFragment passwordFragment, Pair stringStringPair) {
        passwordFragment.openOtpForChangeDevice(stringStringPair);
    }

    /**
     * Static bridge used by noSpaceFilter to reach isNonSpaceChar.
     */
    public static boolean isAllowedChar(PasswordFragment passwordFragment, char character) {
        return passwordFragment.isNonSpaceChar(character);
    }

    /**
     * True for every char that Character.isSpaceChar does not classify as a space, line or
     * paragraph separator.
     */
    public final boolean isNonSpaceChar(char character) {
        return !Character.isSpaceChar(character);
    }

    /**
     * Registers the phone number and token on a background thread. On a non-null result it records
     * both and sets the update flag that onSuccess checks before registering again.
     */
    public class NotificationTask extends AsyncTask<String, String, NotificationResult> {
        public final String phone;
        public final String token;

        public NotificationTask(String phoneNumber, String firebaseToken) {
            this.phone = phoneNumber;
            this.token = firebaseToken;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public NotificationResult doInBackground(String... params) {
            // The varargs are ignored; the values come from the constructor.
            return new NotificationApi().register(this.phone, this.token);
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // A null result stores nothing, so the next successful login tries to register again.
            if (result == null) {
                return;
            }
            PasswordFragment.getUserSession(PasswordFragment.this).saveFirebaseCredentials(this.phone, this.token);
            PasswordFragment.getUserSession(PasswordFragment.this).setKeyUpdateFirebase();
        }

        @Override
        public void onCancelled() {
        }
    }

    @Override
    public void onSuccess(int requestCode, ApiRequest input, Response2 output) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Any exception while handling the reply goes to onFailure with INVALID_RESPONSE and a
        // null response. When the network is up, that shows the system-error dialog.
        try {
            if (output != null) {
                // A reply to the phone-number check for password reset needs no action here.
                if (input.equals(ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD)) {
                    return;
                }
                // A reset-OTP reply with "00" opens ActivityFillOtp in RESET_PASSWORD mode with
                // the OTP id. Any other code shows errorDescription in a dialog.
                if (input.equals(ApiEndpoint.CREATE_OTP_RESET_PASSWORD)) {
                    if (output.errorCode.equalsIgnoreCase("00")) {
                        OtpItem createResetOtpItem = this.otpController.toOtpItem(output);
                        Intent intent = new Intent(getContext(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", this.phoneNumber);
                        intent.putExtra("", createResetOtpItem.getOtpId());
                        intent.putExtra("action", "RESET_PASSWORD");
                        startActivity(intent);
                        return;
                    }
                    OneButtonDialog threeButtonDialog = new OneButtonDialog(getContext());
                    threeButtonDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    threeButtonDialog.setMessageText(output.errorDescription);
                    threeButtonDialog.setButtonText(getString(R.string.dialog_ok_button));
                    threeButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(threeButtonDialog, new ResponseErrorOkListener()));
                    threeButtonDialog.showDialog();
                } else if (output.errorCode.equals("00")) {
                    Gson jsonParser = new Gson();
                    if (output.data != null) {
                        Logger.debug("", Logger.LogCategory.COMMON, " - token received");
                        // data is re-serialized with toString() and parsed into WalletInfor. The
                        // results of getWallet and getWalletAccount are not kept.
                        WalletInfor walletInfor = jsonParser.fromJson(output.data.toString(), WalletInfor.class);
                        WalletUser user = walletInfor.getWalletUser();
                        walletInfor.getWallet();
                        walletInfor.getWalletAccount();
                        if (user != null) {
                            this.walletStore.setVerifyIdNumber(user.getVerifyIdNumber());
                            // The refresh token is decrypted with the "random_key" preference. It
                            // is then saved together with the user, the wallet info and the typed
                            // password.
                            String randomKey = p.o.c.w.JsonUtils.getPrefs(requireContext()).getString("random_key");
                            String token = AesCipher.decrypt(output.tokenRefresh, randomKey);
                            this.walletStore.saveLoginInfo(user, walletInfor, token, this.passwordInput.getText());
                        }
                    }
                    // Registration runs when a token exists and either no number is stored, the
                    // stored number differs, or the update flag is unset. For example, the same
                    // number with the flag set skips it.
                    if (this.phoneNumber != null) {
                        if (this.userSession.getFirebaseMsisdn() != null) {
                            if (!this.userSession.getFirebaseMsisdn().equalsIgnoreCase(this.phoneNumber) || !this.userSession.isKeyUpdateFirebase()) {
                                if (!TextUtils.isEmpty(this.userSession.getFirebaseToken())) {
                                    new NotificationTask(this.phoneNumber, this.userSession.getFirebaseToken()).execute(new String[0]);
                                }
                            }
                        } else if (!TextUtils.isEmpty(this.userSession.getFirebaseToken())) {
                            new NotificationTask(this.phoneNumber, this.userSession.getFirebaseToken()).execute(new String[0]);
                        }
                    }
                    // Under "LOGIN_V3" the caller gets RESULT_OK and the host closes. Otherwise
                    // home opens with NEW_TASK|CLEAR_TASK, which clears the existing task.
                    if (this.action.equalsIgnoreCase("LOGIN_V3")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        return;
                    }
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } else {
                // A null reply is only logged; the user sees no dialog.
                Logger.debug("", Logger.LogCategory.UI, "response = null");
            }
        } catch (Exception e) {
            onFailure(requestCode, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
        // Covers the case where onAttach did not get an Activity context.
        if (this.hostActivity == null) {
            this.hostActivity = getActivity();
        }
        ((BaseActivity) this.hostActivity).showProgressDialog(false);
        // The offline check comes before any response handling. A finishing activity gets no
        // dialog.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (getActivity().isFinishing()) {
                return;
            }
            OneButtonDialog threeButtonDialog = new OneButtonDialog(getContext());
            threeButtonDialog.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
            threeButtonDialog.setMessageText(getString(R.string.str_network));
            threeButtonDialog.setButtonText(getString(R.string.dialog_ok_button));
            threeButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(threeButtonDialog, new NetworkErrorListener()));
            threeButtonDialog.showDialog();
        } else if (response != null) {
            // OTP mode: 138 opens reset OTP entry, 139 asks for a new reset OTP whose reply comes
            // back through onSuccess, a wrongOtpCount of 2 shows the limit dialog, and anything
            // else shows inline.
            if (this.otpMode) {
                if (response.errorCode.equals("138")) {
                    try {
                        this.otpAttempts++;
                        OtpItem createResetOtpItem = this.otpController.toOtpItem(response);
                        Intent intent = new Intent(getContext(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", this.phoneNumber);
                        intent.putExtra("", createResetOtpItem.getOtpId());
                        intent.putExtra("action", "RESET_PASSWORD");
                        startActivity(intent);
                    } catch (Exception exception) {
                        Log.d("", "exception = " + exception.getMessage());
                    }
                } else if (response.errorCode.equalsIgnoreCase("139")) {
                    ((BaseActivity) this.hostActivity).showProgressDialog(true);
                    this.otpController.getUserType(this.phoneNumber, "1", ApiEndpoint.CREATE_OTP_RESET_PASSWORD);
                } else if (this.wrongOtpCount == 2) {
                    WalletUtils.hideKeyboard(getContext(), getActivity().getCurrentFocus());
                    OneButtonDialog threeButtonDialog2 = new OneButtonDialog(getContext());
                    threeButtonDialog2.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
                    threeButtonDialog2.setMessageText(getResources().getString(R.string.wrong_otp_exceed));
                    threeButtonDialog2.setButtonText(getString(R.string.dialog_ok_button));
                    threeButtonDialog2.confirmButton.setOnClickListener(new DialogButtonListener(threeButtonDialog2, new WrongOtpListener()));
                    threeButtonDialog2.showDialog();
                } else {
                    this.wrongPassWarning.setText(response.errorDescription);
                    this.wrongPassWarning.setVisibility(View.VISIBLE);
                }
            } else if (response.data == null || !(response.errorCode.equals("902") || response.errorCode.equals("901"))) {
                // Inline warning unless the response has data and code 110, which gets the hotline
                // dialog instead.
                if (response.data == null || !response.errorCode.equals("110")) {
                    if (response.data != null) {
                        AppHelper.logObjectString(response.data, new StringBuilder(" - response = "), "", Logger.LogCategory.UI);
                    }
                    this.wrongPassWarning.setText(response.errorDescription);
                    this.wrongPassWarning.setVisibility(View.VISIBLE);
                    return;
                }
                String hotlineText = AppHelper.concat("", "18000000 (nh\u00e1nh 6)", "");
                SpannableString spannableString = new SpannableString(hotlineText);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), hotlineText.indexOf("18000000 (nh\u00e1nh 6)"), hotlineText.indexOf("18000000 (nh\u00e1nh 6)") + "18000000 (nh\u00e1nh 6)".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlertTwoButtonDialog oneButtonDialog = new AlertTwoButtonDialog(getContext());
                oneButtonDialog.setTitleText("");
                if (oneButtonDialog.messageView != null) {
                    oneButtonDialog.messageView.setText(spannableString);
                }
                AppHelper.setButtonDecodedText("", oneButtonDialog.negativeButton, oneButtonDialog);
                oneButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
                oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                oneButtonDialog.negativeButton.setOnClickListener(new NegativeClickListener(oneButtonDialog, new HotlineOkListener()));
                oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse(""));
                        PasswordFragment.this.startActivity(intent);
                    }
                }));
                oneButtonDialog.showDialog();
            } else {
                String otpId;
                try {
                    // A null item or a parse exception leaves otpId empty, and then the OTP id
                    // argument is left out.
                    OtpItem createOtpItem = this.otpController.toOtpItem(response);
                    if (createOtpItem != null) {
                        otpId = createOtpItem.getOtpId();
                    } else {
                        otpId = "";
                    }
                } catch (Exception exception2) {
                    Logger.error("", Logger.LogCategory.SNS_AUTH, exception2.getMessage());
                    otpId = "";
                }
                Fragment fragment = new app.login.password.OtpInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", this.phoneNumber);
                bundle.putString("password", this.passwordInput.getText());
                if (!otpId.equals("")) {
                    bundle.putString("", otpId);
                }
                bundle.putString("action", this.action);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.add(R.id.fragment, fragment, null);
                transaction.commit();
            }
        } else {
            // The network is up but there is no response, as after the INVALID_RESPONSE call from
            // onSuccess, so a generic system-error dialog is shown.
            OneButtonDialog threeButtonDialog3 = new OneButtonDialog(getContext());
            threeButtonDialog3.setTitleText(getActivity().getString(R.string.phone_ban_dialog_title));
            threeButtonDialog3.setMessageText(getString(R.string.text_alert_system_error));
            threeButtonDialog3.setButtonText(getString(R.string.dialog_ok_button));
            threeButtonDialog3.confirmButton.setOnClickListener(new DialogButtonListener(threeButtonDialog3, new SystemErrorListener()));
            threeButtonDialog3.showDialog();
        }
    }

    /**
     * Static accessor that NotificationTask uses to reach the preferences.
     */
    public static AppPreferences getUserSession(PasswordFragment passwordFragment) {
        return passwordFragment.userSession;
    }
}
