/*
 * Phone-number entry step of a sign-up flow. The user types a number, the continue button unlocks
 * at ten digits, and submitPhoneNumber checks the carrier and then asks WalletUserController for a
 * code against CHECK_PHONE_NUMBER_REGISTER. Results come back through onSuccess and onFailure, and
 * separately through the observers on LanriTiaRequestViewModel. Both paths branch on the server
 * code to resubmit, open PasswordFragment, open the OTP step as an activity or a fragment, or show
 * a dialog. Before the OTP step, the cached service config in shared preferences is scanned, and a
 * REGISTER service whose status is not 1 replaces navigation with an open-app dialog. The host
 * must be a BaseActivity, because the progress dialog is driven through a cast to it.
 */
package app.lanritia.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.List;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConfig;
import app.util2.AppConstants;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.text.StringUtils;

import timber.log.Timber;

/**
 * Fields are public and shared by view setup, click handlers and response callbacks. Every
 * navigation hands on the phoneInput text with spaces removed.
 */
public class PhoneInputFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Flow action read from the action argument. It is forwarded to PasswordFragment.
     */
    public String action = "";

    public String phoneNumber;
    /**
     * Read from NEED_KEEP. When true, onSuccess opens the OTP step as OtpInputFragment2 inside
     * this activity; when false it starts ActivityFillOtp.
     */
    public boolean needKeep;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;
    public UIV3InputNormalView phoneInput;
    public UIV3TextView policyText;
    /**
     * Created in onActivityCreated, so it is null before that callback runs.
     */
    public LanriTiaRequestViewModel viewModel;
    /**
     * Cached view. onCreateView builds it once and returns the same instance when the fragment
     * comes back from the back stack, so typed text and bound fields survive.
     */
    public View rootView;
    /**
     * Replaced by a new controller on each submit. onSuccess reads it to convert the response, so
     * it must belong to the request in flight.
     */
    public WalletUserController otpRequest;
    /**
     * Read from action_from_link_sdk and passed on to the OTP step by onSuccess.
     */
    public Boolean actionFromLanriTia = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are built only on the first call. Later calls return the cached rootView
        // unchanged, so the arguments are read just once.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_sig_in_sig_up_input_phone, container, false);
            policyText = (UIV3TextView) rootView.findViewById(ViewIds.text_policy);

            // Requires an arguments Bundle: getArguments() returns null otherwise, and these reads
            // then throw. Each key falls back to its default when absent.
            action = getArguments().getString("action", "");
            needKeep = getArguments().getBoolean("NEED_KEEP", false);
            actionFromLanriTia = getArguments().getBoolean("action_from_link_sdk", false);
            phoneNumber = getArguments().getString("phone", "");

            // Must come after the policyText lookup above, because that is the view it fills.
            setupPolicyText();

            continueButton = (UIV3Button) rootView.findViewById(ViewIds.button_continue);
            phoneInput = (UIV3InputNormalView) rootView.findViewById(ViewIds.input_phone);
            navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.navigation);

            // Back in the navigation bar hands off to the activity's own back handling.
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // Uses navigationBar, phoneInput and continueButton, so it can only run after the
            // three lookups above.
            setupPhoneInput();
            continueButton.updateState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submits only with exactly ten characters after trimming and removing spaces.
                    // For example, ten digits plus two grouping spaces give length 10 and submit.
                    // Eleven digits enable the button through the watcher but fail this check, so
                    // the tap does nothing.
                    if (phoneInput.getText().trim().replaceAll(" ", "").length() == 10) {
                        ((BaseActivity)getActivity()).showProgressDialog(true);
                        // The progress dialog shown just before is hidden by submitPhoneNumber on
                        // an invalid carrier, or by onSuccess and onFailure.
                        submitPhoneNumber();
                        WalletUtils.hideKeyboard(getContext(), view);
                    }
                }
            });
            // Pre-fill priority: a non-empty AppConstants.selectedCompany wins and is shown
            // grouped. Otherwise the phone argument is used, and otherwise AppConfig's
            // masterAppPhone, if a config instance exists. Only the last two apply the editability
            // flag.
            if (!TextUtils.isEmpty(AppConstants.selectedCompany)) {
                phoneInput.setText(WalletUtils.formatNumberGrouped(AppConstants.selectedCompany));
            } else {
                SessionManager2 sessionManager = SessionManager2.getInstance(requireContext());
                if (TextUtils.isEmpty(phoneNumber)) {
                    if (AppConfig.instance != null && !TextUtils.isEmpty(AppConfig.instance.masterAppPhone)) {
                        phoneInput.setText(AppConfig.instance.masterAppPhone);
                        // Editability comes from the stored key_allow_edit_master_phone flag,
                        // which defaults to false. The prefilled number is therefore read-only
                        // unless that flag was stored as true.
                        phoneInput.setEditable(Boolean.valueOf(sessionManager.storage.getBoolean("key_allow_edit_master_phone", false)).booleanValue());
                    }
                } else {
                    phoneInput.setText(phoneNumber);
                    phoneInput.setEditable(Boolean.valueOf(sessionManager.storage.getBoolean("key_allow_edit_master_phone", false)).booleanValue());
                }
            }
        }
        return rootView;
    }

    /**
     * Sets numeric input and clears the title and hint. It also keeps continueButton disabled
     * until the watcher below sees enough digits.
     */
    public void setupPhoneInput() {
        navigationBar.setTittle("");
        phoneInput.setHintText("");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(12);
        continueButton.updateState(false, false);
        phoneInput.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on each change: 9 space-free characters disable the button, 10 or
                // more enable it, and deleting back below 10 disables it again.
                if (s.toString().trim().replaceAll(" ", "").length() < 10) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the policy text with a tappable span that opens ActivityPolicyView, coloured
     * primary_500.
     */
    public void setupPolicyText() {
        SpannableString policySpan = new SpannableString("");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityPolicyView.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling first, so clearing the underline
                // afterwards is what removes it.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        policySpan.setSpan(clickableSpan, 46, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.primary_500)), 46, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(policySpan);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span never fires.
        // The transparent highlight hides the pressed background.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Validates the space-free number, then sends the registration-check request. Results arrive
     * asynchronously through onSuccess or onFailure, because this fragment is the controller's
     * listener. Code 03 from either result path calls this again.
     */
    public void submitPhoneNumber() {
        String phone = phoneInput.getText().toString().replace(" ", "");
        app.util2.WalletUtils.detectCarrier(phone);
        // An empty string from detectCarrier counts as an invalid number.
        boolean isValid = !app.util2.WalletUtils.detectCarrier(phone).equals("");

        // The continue click opened the progress dialog, so it is closed before the error dialog
        // appears.
        if (!isValid) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            OneButtonDialog phoneDialog = new OneButtonDialog(getContext());
            phoneDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
            TextView messageView = phoneDialog.messageView;
            if (messageView != null) {
                messageView.setText("Vui lòng nhập đúng số điện thoại");
            }
            phoneDialog.setButtonText(getString(StringIds.dialog_ok_button));
            phoneDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(phoneDialog, new DismissClickListenerK()));
            phoneDialog.show();
            return;
        }
        // A fresh controller is made for each submit. Setting listener to this routes its
        // callbacks to onSuccess and onFailure.
        otpRequest = new WalletUserController(getContext());
        otpRequest.listener = this;
        // When offline, no request is sent. The dialog is shown only while the activity is still
        // alive, since building it needs a live context.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            otpRequest.requestSecureCode(phoneInput.getText().replace(" ", ""), ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER);
        } else {
            Logger.logUiInfo("", Logger.LogCategory.UI, "Network is not available");
            if (!WalletUtils.isActivityAlive(getActivity())) {
                Logger.logUiInfo("", Logger.LogCategory.UI, "Activity is not valid.");
                return;
            }
            OneButtonDialog networkDialog = new OneButtonDialog(getContext());
            networkDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
            networkDialog.setMessage(getString(StringIds.str_network));
            networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
            networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(networkDialog, new DismissClickListenerL()));
            networkDialog.show();
        }
    }

    /**
     * Binds three LiveData streams of the fragment-scoped ViewModel to the view lifecycle owner,
     * so the observers are dropped when the view is destroyed. otpResult carries a code in first
     * and an OTP id in second.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(LanriTiaRequestViewModel.class);
        this.viewModel.otpResult.observe(this.getViewLifecycleOwner(), (d) -> {
            Timber.d("janedoe description: " + AppConstants.mainResponseMessages.get(d.first));
            // Branches on the code: 03 resubmits, 134 shows the hotline dialog, 02 offers to
            // continue to PasswordFragment, and 12, 725 and 726 go straight there. 00 leads to the
            // config gate and the OTP step; any other code shows lastMessage.
            switch (d.first) {
                case "03": {
                    this.submitPhoneNumber();
                    break;
                }
                case "134": {
                    // text equals HOTLINE, so indexOf returns 0 and the colour span runs from 0 to
                    // HOTLINE.length().
                    String text = "" + "18000000 (nhánh 6)" + "";
                    String HOTLINE = "18000000 (nhánh 6)";
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
                    spannableString.setSpan(
                            blueForegroundColorSpan,
                            text.indexOf(HOTLINE),
                            text.indexOf(HOTLINE) + HOTLINE.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(spannableString);
                    }
                    // Both buttons carry empty extra actions, so only the dialog's button wrapper
                    // classes decide what a tap does.
                    dialog.negativeButton.setText(StringUtils.normalize(""));
                    dialog.applyNegativeStyle();
                    dialog.positiveButton.setText(StringUtils.normalize(""));
                    dialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }));
                    dialog.show();
                    break;
                }
                case "02": {
                    AlertTwoButtonDialog phoneDialog = new AlertTwoButtonDialog(getContext());
                    phoneDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    phoneDialog.negativeButton.setText(StringUtils.normalize(""));
                    phoneDialog.applyNegativeStyle();
                    phoneDialog.positiveButton.setText(StringUtils.normalize(""));
                    phoneDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(phoneDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    // The positive button goes through OwnerClickListener to showOtpFragment,
                    // which opens PasswordFragment with the current number and action.
                    phoneDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(phoneDialog, new PhoneInputFragment.OwnerClickListener(this)));
                    // The two-argument Html.fromHtml exists only from Android N onward, so older
                    // versions use the one-argument form.
                    phoneDialog.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục"));
                    phoneDialog.show();
                    break;
                }
                // These three codes skip all checks and go directly to PasswordFragment.
                case "12":
                case "725":
                case "726": {
                    this.showOtpFragment();
                    break;
                }
                case "00": {
                    // Any failure here falls to the catch, which only logs, so no OTP screen
                    // opens. That includes reading or parsing the cached config, a null service
                    // list, or starting the activity.
                    try {
                        // second holds the OTP id that is handed to ActivityFillOtp.
                        String otpId = d.second;
                        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        prefs.edit();
                        Gson gson = new Gson();
                        String json = prefs.getString("configService", (String) null);

                        ConfigServiceResponse configResponse = gson.fromJson(json, ConfigServiceResponse.class);

                        List<ServiceGroup> listGroup = configResponse.getListServiceGroup();
                        if (listGroup != null && listGroup.size() > 0) {

                            // Stops at the first group whose services include REGISTER with a
                            // status other than 1. For example, status 0 shows the open-app
                            // dialog, and no OTP screen starts.
                            for (ServiceGroup item : listGroup) {
                                List<ServiceConfig> listService = item.getListService();
                                boolean check = false;
                                for (ServiceConfig item2 : listService) {
                                    if (item2.getServiceCode().equalsIgnoreCase("REGISTER")) {
                                        if (item2.getStatus() != 1) {
                                            check = true;
                                            break;
                                        }
                                    }
                                }
                                if (check) {
                                    this.showOpenAppDialog();
                                    return;
                                }
                            }
                        }
                        Intent intent = new Intent(getActivity(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", this.phoneInput.getText().replace(" ", ""));
                        intent.putExtra("", otpId);
                        intent.putExtra("action", "REGISTER");
                        // Unlike onSuccess, this path always passes true for action_from_link_sdk.
                        intent.putExtra("action_from_link_sdk", true);
                        this.startActivity(intent);
                    } catch (Exception ex) {
                        Timber.d("janedoe " + ex.getMessage());
                    }
                    break;
                }
                default: {
                    OneButtonDialog phoneDialog = new OneButtonDialog(getContext());
                    phoneDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    // lastMessage is read from the ViewModel when the dialog is built, not from
                    // the emitted pair.
                    phoneDialog.setMessage(this.viewModel.lastMessage);
                    phoneDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    phoneDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(phoneDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    phoneDialog.show();
                }
            }
        });
        // Shows a one-button dialog for each emission of errorMessage.
        this.viewModel.errorMessage.observe(this.getViewLifecycleOwner(), (m) -> {
            OneButtonDialog phoneDialog = new OneButtonDialog(getContext());
            phoneDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
            TextView messageView = phoneDialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            phoneDialog.setButtonText(getString(StringIds.dialog_ok_button));
            phoneDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(phoneDialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }));
            phoneDialog.show();
        });
        // Mirrors the ViewModel's loading flag into the host's progress dialog, which requires a
        // BaseActivity host.
        this.viewModel.loading.observe(this.getViewLifecycleOwner(), (d) -> {
            ((BaseActivity)this.getActivity()).showProgressDialog(d);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Static entry point used by OwnerClickListener, which holds only a fragment reference.
     */
    public static void navigateToOtp(PhoneInputFragment fragment) {
        fragment.showOtpFragment();
    }

    /**
     * Replaces the ViewIds.fragment container with PasswordFragment, carrying the space-free
     * number and the action. Adding it to the back stack lets back return here, where the cached
     * rootView restores the screen. It needs an attached activity.
     */
    public final void showOtpFragment() {
        Fragment fragment = new PasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", this.phoneInput.getText().replace(" ", ""));
        bundle.putString("action", this.action);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.replace(ViewIds.fragment, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Handles the controller's reply. 02 stops silently, any other code besides 00 shows a dialog,
     * and 00 continues either to PasswordFragment or, for the registration check, to the config
     * gate and then the OTP step. Any exception becomes onFailure with INVALID_RESPONSE and a null
     * response, which shows the generic dialog.
     */
    @Override
    public void onSuccess(int reqCode, ApiRequest request, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            if (response != null) {
                // The response is converted before any code check, so a malformed body fails here
                // and reaches the outer catch, even for error codes.
                OtpItem otpItem = otpRequest.toOtpItem(response);
                Log.d("", otpItem.getOtpId() + "");
                // Returns with neither navigation nor a dialog; the progress dialog was already
                // hidden above.
                if (response.errorCode.equals("02")) {
                    return;
                }
                if (!response.errorCode.equals("00")) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    oneButtonDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new DismissClickListenerF()));
                    oneButtonDialog.show();
                    return;
                }

                // When request does not equal CHECK_PHONE_NUMBER_REGISTER, the flow goes to
                // PasswordFragment and skips the config gate.
                if (!request.equals(ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER)) {
                    Fragment fragment = new PasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                    bundle.putString("action", action);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null); // để Fragment này vào back stack
                    fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                    return;
                }

                // A broken or missing service config must not block the registration flow
                try {
                    SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    prefs.edit();
                    Gson gson = new Gson();
                    ConfigServiceResponse configResponse = new ConfigServiceResponse();
                    // With no cached config, Gson yields null and getListServiceGroup throws. The
                    // empty catch absorbs that, so the navigation below still runs.
                    String json = prefs.getString("configService", (String) null);

                    configResponse = gson.fromJson(json, ConfigServiceResponse.class);

                    List<ServiceGroup> listGroup = configResponse.getListServiceGroup();
                    if (listGroup != null && listGroup.size() > 0) {
                        for (ServiceGroup item : listGroup) {
                            List<ServiceConfig> listService = item.getListService();
                            // Returns at the first REGISTER service whose status is not 1, for
                            // example 0 or 2, and shows the open-app dialog instead of the OTP
                            // step.
                            for (ServiceConfig item2 : listService) {
                                if (item2.getServiceCode().equalsIgnoreCase("REGISTER")) {
                                    if (item2.getStatus() != 1) {
                                        AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());
                                        alertTwoButtonDialog.setTitle("");
                                        TextView messageView = alertTwoButtonDialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("");
                                        }
                                        alertTwoButtonDialog.negativeButton.setText(StringUtils.normalize(""));
                                        alertTwoButtonDialog.applyNegativeStyle();
                                        alertTwoButtonDialog.positiveButton.setText(StringUtils.normalize(""));
                                        alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new DismissClickListenerE()));
                                        View.OnClickListener showOpenAppDialonOnClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Tries the app's launch intent first. When none
                                                // resolves, a view intent is started; if that throws
                                                // ActivityNotFoundException, the catch builds a
                                                // second view intent, which the final startActivity
                                                // runs. NEW_TASK is added on every path.
                                                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("");
                                                if (intent != null) {
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                } else {
                                                    Intent viewIntent = null;
                                                    try {
                                                        viewIntent = new Intent(Intent.ACTION_VIEW);
                                                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        viewIntent.setData(Uri.parse(""));
                                                        startActivity(viewIntent);
                                                        return;
                                                    } catch (ActivityNotFoundException ex) {
                                                        viewIntent = new Intent(Intent.ACTION_VIEW);
                                                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        viewIntent.setData(Uri.parse(""));
                                                    }
                                                    intent = viewIntent;
                                                }
                                                startActivity(intent);
                                            }
                                        };
                                        alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, showOpenAppDialonOnClickListener));
                                        alertTwoButtonDialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                // needKeep picks the form of the OTP step: an ActivityFillOtp activity when false,
                // or OtpInputFragment2 in the same container and on the back stack when true.
                if (!needKeep) {
                    Intent intent = new Intent(getActivity(), ActivityFillOtp.class);
                    intent.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                    intent.putExtra("", otpItem.getOtpId());
                    intent.putExtra("action", "REGISTER");
                    intent.putExtra("action_from_link_sdk", actionFromLanriTia);
                    startActivity(intent);
                } else {
                    Fragment fragment = new app.signup.info.OtpInputFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                    bundle.putString("action", action);
                    bundle.putString("", otpItem.getOtpId());
                    // Bundle keys are unique, so this replaces the action put two lines above, and
                    // the fragment receives REGISTER.
                    bundle.putString("action", "REGISTER");
                    bundle.putBoolean("action_from_link_sdk", actionFromLanriTia);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null); // để Fragment này vào back stack
                    fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();

                }
            } else {
                Logger.logError("", Logger.LogCategory.UI, "response = null");
            }
        } catch (Exception ex) {
            // errorResponse is null here, so onFailure shows its generic one-button dialog.
            onFailure(reqCode, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }
    /**
     * Static listener that holds an explicit fragment reference. A click opens PasswordFragment
     * through navigateToOtp.
     */
    public static class OwnerClickListener implements View.OnClickListener {
        private final PhoneInputFragment owner;

        public OwnerClickListener(PhoneInputFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            navigateToOtp(owner);
        }
    }

    /**
     * Hides the progress dialog, then branches on the code in the error body. A null body, as sent
     * from onSuccess's catch, gets the generic dialog.
     */
    @Override
    public void onFailure(int reqCode, BaseController.ErrorCode errorCode, Response2 errorResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (errorResponse != null) {
            Log.d("", "errorCode = " + errorResponse.errorCode);
            // Sends the same number again, which starts a new request cycle through
            // submitPhoneNumber.
            if (errorResponse.errorCode.equals("03")) {
                this.submitPhoneNumber();
            } else if (errorResponse.errorCode.equalsIgnoreCase("725")
                    || errorResponse.errorCode.equalsIgnoreCase("726")
                    || errorResponse.errorCode.equalsIgnoreCase("12")) {
                // Codes 12, 725 and 726, matched ignoring case, and 02 below all open
                // PasswordFragment with the same arguments as showOtpFragment.
                Fragment fragment = new PasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                bundle.putString("action", action);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null); // để Fragment này vào back stack
                fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                fragmentTransaction.commit();
            } else if (errorResponse.errorCode.equals("02")) {
                Fragment fragment = new PasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                bundle.putString("action", action);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null); // để Fragment này vào back stack
                fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                fragmentTransaction.commit();
            } else if (errorResponse.errorCode.equals("134")) {

                // text equals HOTLINE, so the span set below starts at index 0 and ends at
                // HOTLINE.length().
                String text = "" + "18000000 (nhánh 3)" + "";
                String HOTLINE = "18000000 (nhánh 3)";

// Create the SpannableString
                SpannableString spannableString = new SpannableString(text);

// Highlight the hotline
                ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
                spannableString.setSpan(
                        blueForegroundColorSpan,
                        text.indexOf(HOTLINE),
                        text.indexOf(HOTLINE) + HOTLINE.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText(spannableString);
                }
                dialog.negativeButton.setText(StringUtils.normalize(""));
                dialog.applyNegativeStyle();
                dialog.positiveButton.setText(StringUtils.normalize(""));
                dialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new DismissClickListenerH()));
                View.OnClickListener callListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer without placing a call, so it needs no call
                        // permission.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(""));
                        startActivity(callIntent);
                    }
                };
                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, callListener));
                dialog.show();
            } else {
                OneButtonDialog networkDialog = new OneButtonDialog(getContext());
                networkDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                // Any other code shows the server's errorDescription.
                networkDialog.setMessage(errorResponse.errorDescription);
                networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
                networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(networkDialog, new DismissClickListenerI()));
                networkDialog.show();
            }
        } else {
            // Reached when no error body exists, including the null passed from onSuccess's catch.
            OneButtonDialog networkDialog = new OneButtonDialog(getContext());
            networkDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
            TextView messageView = networkDialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
            networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(networkDialog, new DismissClickListenerJ()));
            networkDialog.show();
        }
    }
    /**
     * Two-button dialog shown by the 00 branch of the otpResult observer when REGISTER is not
     * available. The negative button has an empty action; the positive one opens another app or a
     * view URI.
     */
    public final void showOpenAppDialog() {
        AlertTwoButtonDialog alertTwoButtonDialog = new AlertTwoButtonDialog(getContext());
        alertTwoButtonDialog.setTitle("");
        TextView messageView = alertTwoButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        alertTwoButtonDialog.negativeButton.setText(StringUtils.normalize(""));
        alertTwoButtonDialog.applyNegativeStyle();
        alertTwoButtonDialog.positiveButton.setText(StringUtils.normalize(""));
        alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new DismissClickListenerN()));
        View.OnClickListener showOpenAppDialonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the launch intent first, then a view intent. On ActivityNotFoundException,
                // a second view intent is built and started by the startActivity below.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    Intent viewIntent = null;
                    try {
                        viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.setData(Uri.parse(""));
                        startActivity(viewIntent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.setData(Uri.parse(""));
                    }
                    intent = viewIntent;
                }
                startActivity(intent);
            }
        };
        alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, showOpenAppDialonOnClickListener));
        alertTwoButtonDialog.show();
    }
}
