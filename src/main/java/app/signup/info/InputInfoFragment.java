/*
 * Signup step that collects a full name and an ID number for the phone number handed in by the
 * previous step. onCreateView reads phoneNumber, userTempId and referenceCode from the arguments,
 * sets up filters and watchers on both fields, and starts UserInfoTask so the fields can be
 * prefilled from the phone number. The watchers enable the continue button only while the name is
 * non-empty and the ID has at least 8 characters. The button runs CardInfoTask on the ID. Its
 * result either opens PasswordFragment with all collected values, marks the ID field with the
 * server's error text, or shows a busy dialog. The referral dialog can replace referenceCode
 * before that hand-off.
 */
package app.signup.info;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.MessageDialog2;
import app.callback.ActionCallback;
import app.util.AppHelper;
import app.wallet.api.WalletApiClient;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.signup.dialog.ReferralCodeDialog;
import app.payment.callback.ResultListener;
import app.ui.dialog5.BaseDialogFragment;
import app.text.StringUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class InputInfoFragment extends Fragment {
    public ImageView backButton;
    public Button loginButton;
    public EditText fullNameEditText;
    public EditText idNumberEditText;
    public TextView fullNameErrorText;
    public TextView idNumberErrorText;
    public LinearLayout fullNameLayout;
    public LinearLayout idNumberLayout;
    /**
     * Both come from the arguments and are passed on unchanged to PasswordFragment.
     */
    public String phoneNumber;
    public String userTempId;
    /**
     * Starts as the argument value and is overwritten by any code confirmed in the referral
     * dialog; whatever it holds when the card check succeeds goes to PasswordFragment.
     */
    public String referenceCode;
    public TextView referralText;
    public TextView agreementText;

    /**
     * Both task references are only cleared here, by the tasks when they finish or are cancelled.
     */
    public UserInfoTask userInfoTask;
    public CardInfoTask cardInfoTask;

    /**
     * Each filter instance is created once per fragment and reused for every edit of its field.
     */
    public InputFilter nameFilter = new AlphanumericSpaceInputFilter();

    public InputFilter idFilter = new AlphanumericInputFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reset so a fragment without arguments forwards an empty code; Bundle.getString returns
        // null when an argument bundle lacks the key.
        referenceCode = "";
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View rootView = localInflater.inflate(LayoutRes.signup_fragment_input_info, container, false);
        backButton = (ImageView) rootView.findViewById(ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.hideKeyboard((Context) getActivity(), (View) backButton);
                getActivity().onBackPressed();
            }
        });
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            userTempId = getArguments().getString("userTempId");
            referenceCode = getArguments().getString("referenceCode");
        }
        fullNameErrorText = (TextView) rootView.findViewById(ViewIds.invalid_fullname_error);
        idNumberErrorText = (TextView) rootView.findViewById(ViewIds.invalid_idNumber_error);
        loginButton = (Button) rootView.findViewById(ViewIds.login_btn_continue);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only checks that both fields are non-empty; the 8-character ID minimum
                // is enforced by the watchers making the button unclickable.
                if (fullNameEditText.getText().toString() != null && !fullNameEditText.getText().toString().equals("") && idNumberEditText.getText().toString() != null && !idNumberEditText.getText().toString().equals("")) {
                    lookupCardInfo();
                    WalletUtils.hideKeyboard(getActivity(), v);
                } else {
                    // Only one field is flagged: if the name has text, the ID must be the empty
                    // one; otherwise the name is flagged even when the ID is empty too.
                    loginButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    if (fullNameEditText.getText().toString() != null && !fullNameEditText.getText().toString().equals("")) {
                        idNumberErrorText.setVisibility(View.VISIBLE);
                        idNumberLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                    } else {
                        fullNameErrorText.setVisibility(View.VISIBLE);
                        fullNameLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                    }
                    // The button stays unclickable until one of the text watchers sees valid input
                    // again.
                    loginButton.setClickable(false);
                }
            }
        });
        // These layouts are looked up after the click listener is attached, which works because
        // the listener reads them only when a click happens.
        idNumberLayout = (LinearLayout) rootView.findViewById(ViewIds.idNumberInputLayout);
        fullNameLayout = (LinearLayout) rootView.findViewById(ViewIds.fullNameInputLayout);
        referralText = (TextView) rootView.findViewById(ViewIds.referralTextview);
        referralText.setVisibility(View.GONE);
        referralText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets its padding in pixels through the "paddingLeft" and "paddingTop"
                // arguments.
                int padding_left = getResources().getDimensionPixelSize(DimenResources.dialog_padding_left);
                int padding_top = getResources().getDimensionPixelSize(DimenResources.dialog_padding_top);
                ReferralCodeDialog testDialog = new ReferralCodeDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("paddingLeft", padding_left);
                bundle.putInt("paddingTop", padding_top);
                testDialog.setArguments(bundle);
                BaseDialogFragment.showDialog(getActivity(), testDialog);
                testDialog.setListener(new ResultListener() {
                    @Override
                    public void onResult(String code) {
                        // The confirmed code replaces any code from the arguments.
                        referenceCode = code;
                        final MessageDialog2 infoDialog = new MessageDialog2(getContext());
                        infoDialog.setTitle(getString(StringIds.referral_code_success));
                        infoDialog.setMessage(null);
                        String positiveString = getString(StringIds.dialog_ok);
                        Button positiveButton = infoDialog.positiveButton;
                        if (positiveButton != null) {
                            positiveButton.setText(positiveString);
                            infoDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        // ReferralSuccessCallback has an empty onAction, so pressing OK does only
                        // what DialogButtonListener itself does with the dialog.
                        ActionCallback callback = new ReferralSuccessCallback();
                        infoDialog.positiveButton.setOnClickListener(new DialogButtonListener(infoDialog, callback));
                        infoDialog.show();
                    }
                });
            }
        });
        fullNameEditText = (EditText) rootView.findViewById(ViewIds.login_edt_fullname);
        // Android applies the filters in array order, each to the previous one's output. The
        // character check therefore runs before capitalising, and typed "a" passes as letters,
        // stays under 300 characters and is stored as "A".
        InputFilter[] filters = new InputFilter[] {
                nameFilter,
                new InputFilter.LengthFilter(300),
                new InputFilter.AllCaps()
        };
        fullNameEditText.setFilters(filters);
        fullNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: name "NGUYEN" with ID "12345678" (8 characters) enables the button; the
                // same name with "1234567" disables it.
                if (fullNameEditText.getText().toString() != null && AppHelper.getTextLength(fullNameEditText) > 0 && AppHelper.getTextLength(idNumberEditText) >= 8) {
                    loginButton.setClickable(true);
                    // The ID error is hidden here because the ID now meets the length minimum.
                    idNumberErrorText.setVisibility(View.GONE);
                    if (fullNameEditText.getText().toString() != null && AppHelper.getTextLength(fullNameEditText) > 0) {
                        fullNameLayout.setBackgroundResource(DrawableResources.edit_text_boder);
                    }
                    loginButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
                } else {
                    // The button is disabled, and the name border turns to the error style only
                    // when the name is empty.
                    loginButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    if (fullNameEditText.getText().toString() != null && AppHelper.getTextLength(fullNameEditText) > 0) {
                        fullNameLayout.setBackgroundResource(DrawableResources.edit_text_boder);
                    } else {
                        fullNameLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                    }
                    loginButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This clears the whole field when the text is not all letters, digits and
                // whitespace. setText("") fires the watcher again, but the empty-text check stops
                // the loop.
                if (!TextUtils.isEmpty(s.toString())) {
                    Pattern p = Pattern.compile("^[a-zA-Z0-9 \\s]+$");
                    Matcher m = p.matcher(s);
                    if (!m.matches()) {
                        fullNameEditText.setText("");
                    }
                }
            }
        });
        fullNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus only switches the background of the surrounding layout between the focused
                // and normal styles.
                if (hasFocus) {
                    fullNameLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    fullNameLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });
        idNumberEditText = (EditText) rootView.findViewById(ViewIds.login_edt_idnumber);
        // ID input is limited to letters and digits, at most 12 characters, in upper case; with
        // the 8-character minimum from the watcher, valid IDs are 8 to 12 characters.
        InputFilter[] idNumberfilters = new InputFilter[] {
                idFilter,
                new InputFilter.LengthFilter(12),
                new InputFilter.AllCaps()
        };
        idNumberEditText.setFilters(idNumberfilters);
        // idNumberWatcher is a field initializer, so it already exists when onCreateView runs.
        idNumberEditText.addTextChangedListener(idNumberWatcher);
        idNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    idNumberLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    idNumberLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });

        agreementText = (TextView) rootView.findViewById(ViewIds.agreementTextview);
        // Both branches pass the same arguments. Only the API 24+ branch passes
        // Html.FROM_HTML_MODE_LEGACY, a flag that Html.fromHtml accepts only from Android N.
        // LinkMovementMethod makes the embedded links clickable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(AppHelper.formatHtmlWithFlags(getResources().
                            getString(StringIds.agreement_signup),
                    new Object[] {
                            AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>"), "</a></font>"),
                            AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>"))
                    },
                    new StringBuilder(),
                    "</a></font> của Acme Wallet", android.text.Html.FROM_HTML_MODE_LEGACY));
        } else {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(AppHelper.formatHtml(getResources().
                            getString(StringIds.agreement_signup),
                    new Object[] {
                            AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>"), "</a></font>"),
                            AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>"))
                    },
                    new StringBuilder(),
                    "</a></font> của Acme Wallet"));
        }
        // If there were no arguments, phoneNumber is null; the task constructor then catches the
        // exception from trim and looks up an empty string.
        new UserInfoTask(phoneNumber).execute(new String[0]);
        return rootView;
    }

    /**
     * It enables the button only for at least 8 ID characters with a non-empty name. Unlike the
     * name watcher, the failure branch leaves the ID border and error text as they are.
     */
    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 8 && !AppHelper.isEditTextEmpty(fullNameEditText)) {
                loginButton.setClickable(true);
                idNumberErrorText.setVisibility(View.GONE);
                idNumberLayout.setBackgroundResource(DrawableResources.edit_text_boder);
                loginButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            } else {
                loginButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                loginButton.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A non-matching ID is wiped; the empty-text check stops the repeated callback from
            // looping.
            if (!TextUtils.isEmpty(s.toString())) {
                Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
                Matcher m = p.matcher(s);
                if (!m.matches()) {
                    idNumberEditText.setText("");
                }
            }
        }
    };

    /**
     * The card check starts only while the activity is still alive; the ID is read from the field
     * at the moment of the call.
     */
    public void lookupCardInfo() {
        if (NetworkUtils.isActivityAlive(getActivity())) {
            new CardInfoTask(idNumberEditText.getText().toString()).execute(new String[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Raw AsyncTask: the result arrives as Object and is cast back to PrePaidCardInfoResult in
     * onPostExecute.
     */
    public class CardInfoTask extends AsyncTask {

        public String idNumber = "";
        /**
         * The loading dialog is bound to the activity current when the task is constructed.
         */
        public LoadingDialog dialog = new LoadingDialog(getActivity());

        public CardInfoTask(String num) {
            try {
                // The ID is trimmed and has diacritics removed; if this throws, idNumber stays "".
                idNumber = StringUtils.removeDiacritics(num.trim());
            } catch (Exception ex) {
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletApiClient apiClient = new WalletApiClient();
            PrePaidCardInfoResult ev = null;
            try {
                // Any exception from the API call leaves ev null, which onPostExecute treats like
                // a busy system.
                ev = apiClient.getPrePaidCardInfo(idNumber);
            } catch (Exception ex) {

            }
            return ev;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public void onCancelled() {
            // A cancelled task still clears its reference and closes its loading dialog.
            cardInfoTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object o) {
            final PrePaidCardInfoResult ev = (PrePaidCardInfoResult) o;
            cardInfoTask = null;
            // The dialog is closed before the liveness check so it is not left showing when the
            // activity is gone.
            dialog.dismiss();
            // The user has left the screen: nothing is left to show the answer in.
            if (!NetworkUtils.isActivityAlive(getActivity())) {
                return;
            }
            // A response with a null error code takes the same busy-dialog path as no response.
            if (ev != null && ev.getErrorCode() != null) {
                // Error codes "00" and "49" let the signup go on to the next step
                if(ev.getErrorCode().equalsIgnoreCase("00") || ev.getErrorCode().equalsIgnoreCase("49")) {
                    Fragment fragment = new PasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneNumber);
                    bundle.putString("userTempId", userTempId);
                    // The full name is sent as typed, but the ID sent is the trimmed,
                    // diacritics-free value the check used.
                    bundle.putString("fullName", fullNameEditText.getText().toString());
                    bundle.putString("idNumber", idNumber);
                    bundle.putString("referenceCode", referenceCode);
                    fragment.setArguments(bundle);
                    if (getActivity() != null) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // With the back stack entry, Back from the password step returns to this
                        // screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(ViewIds.fragment, fragment, PasswordFragment.PASSWORD_FRAGMENT_NAME);
                        fragmentTransaction.commit();
                    }
                }
                else {
                    // For any other code, the server's description is shown under the ID field and
                    // the field gets the error border.
                    idNumberErrorText.setText(ev.getErrorDescription());
                    idNumberErrorText.setVisibility(View.VISIBLE);
                    idNumberLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                }
            } else {
                // No usable response shows a dialog with fixed Vietnamese texts; its single button
                // uses DismissCallback, whose onAction does nothing.
                MessageDialog infoDialog = new MessageDialog(getActivity());
                Button positiveButton = infoDialog.positiveButton;
                if (positiveButton != null) {
                    positiveButton.setText("Bỏ qua");
                    infoDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                infoDialog.setTitle(getString(StringIds.app_name));
                infoDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback callback = new DismissCallback();
                DialogButtonListener listener = new DialogButtonListener(infoDialog, callback);
                infoDialog.positiveButton.setOnClickListener(listener);
                infoDialog.show();
            }
        }
    }

    /**
     * Looks up data for the phone number and prefills the name and ID fields with it.
     */
    public class UserInfoTask extends AsyncTask {

        public LoadingDialog dialog = new LoadingDialog(getActivity());
        public String phoneNumber = "";

        public UserInfoTask(String num) {
            try {
                // A null number makes trim throw, so phoneNumber keeps its "" default.
                phoneNumber = StringUtils.removeDiacritics(num.trim());
            } catch (Exception ex) {
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletApiClient apiClient = new WalletApiClient();
            BigDataUserResponse ev = null;
            try {
                // Exceptions are swallowed, leaving ev null so no field is prefilled.
                ev = apiClient.getBigDataUser(phoneNumber);
            } catch (Exception ex) {

            }
            return ev;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public void onCancelled() {
            userInfoTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object o) {
            final BigDataUserResponse ev = (BigDataUserResponse) o;
            userInfoTask = null;
            dialog.dismiss();
            if (ev != null) {
                // Only non-empty values are written, so a missing name or ID leaves that field as
                // the user left it.
                if (ev.getFullName() != null && !"".equalsIgnoreCase(ev.getFullName())) {
                    // setText runs the field's filters and text watcher. A prefilled value is
                    // capped at the field's length limit, and the continue button updates as if
                    // the user had typed it.
                    fullNameEditText.setText(StringUtils.removeDiacritics(ev.getFullName()).toUpperCase());
                }
                if (ev.getIdNumber() != null && !"".equalsIgnoreCase(ev.getIdNumber())) {
                    idNumberEditText.setText(StringUtils.removeDiacritics(ev.getIdNumber()).toUpperCase());
                }
            }
        }
    }

}
