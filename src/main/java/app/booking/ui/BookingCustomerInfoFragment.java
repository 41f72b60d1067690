/*
 * Collects a bus passenger's name, email, phone and coupon, and enables the continue button only
 * while the first three pass validation. onCreateView inflates the form, reads the booking details
 * passed in the arguments, and attaches a text watcher to each of name, email and phone. Each
 * watcher calls the static validateInputs, which reads all three fields and the button. It also
 * gives every input a focus listener that swaps its frame between two backgrounds. When a user is
 * logged in, the session's name, phone and email are written into the fields, and that runs the
 * same validation. onCreate separately reads session values and builds a pipe-separated device
 * descriptor.
 */
package app.booking.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.WalletUtils;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;

public class BookingCustomerInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. validateInputs reads nameInput, emailInput, phoneInput and
     * continueButton, so all four must be set before any text watcher fires.
     */
    public TextView nameInput;
    public TextView emailInput;
    public TextView phoneInput;
    public TextView couponInput;
    public Button continueButton;
    public SessionManager2 session;

    public BookingCustomerInfoFragment() {
        session = SessionManager2.getInstance(getActivity());
        new BusTransactionDetail();
    }

    /**
     * Receives clicks from the continue button registered in onCreateView and takes no action.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These session reads run only when isLoggedIn() is true.
        if (session.isLoggedIn()) {
            String mobileNumber = session.getUserId();
            String walletId = "" + session.getWalletId();
            String phoneNumber = session.getPhone();
            String walletBalance = session.getAvailableBalance2();
            String idNo = session.getIdNumber();
            String linkBank = session.getLinkedAccount();
        }
        WifiManager man;
        // The WifiManager comes from the application context, and the MAC address of the current
        // connection is read from it.
        man = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = man.getConnectionInfo();
        String address = info.getMacAddress();
        // Device descriptor: uuid|uuid|serial|release|mac|1|uuid
        StringBuilder sb = new StringBuilder();
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        sb.append("|");
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        sb.append("|");
        sb.append(Build.SERIAL);
        sb.append("|");
        // The helper is handed the OS release, a separator, the MAC address and the "|1|" segment,
        // in that order, to fill the middle of the descriptor.
        AppHelper.appendFourStrings(sb, android.os.Build.VERSION.RELEASE, "|", address, "|1|");
        sb.append(WalletUtils.getUuid((Context) getActivity())).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(AppResources.LayoutRes.booking_bus_customer_info, container, false);
        continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
        // The button starts out not clickable. Only a text watcher whose validation passes makes
        // it clickable again.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(BookingCustomerInfoFragment.this);
        ImageView backButton = rootView.findViewById(AppResources.ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon hands off to the activity's own back handling instead of managing
                // the fragment stack here.
                getActivity().onBackPressed();
            }
        });
        // Reads the route, places, date, seat and amount that the previous screen passed in. A
        // missing key or a wrong serializable type throws inside the try, and the catch lets the
        // form still be built.
        if (getArguments() != null) {
            try {
                String departureDate = getArguments().getString("dateRoute");
                final String fromPlace = getArguments().getString("fromPlace");
                String toPlace = getArguments().getString("toPlace");
                SearchRouteData datum = (SearchRouteData) getArguments().getSerializable("datum");
                Data data = (Data) getArguments().getSerializable("data");
                GetCommonRequest getCommonRequest = (GetCommonRequest) getArguments().getSerializable("getCommonRequest");
                String chooseSeatCode = getArguments().getString("seatCode");
                String chooseSeatId = getArguments().getString("seatId");
                long totalAmount = getArguments().getLong("amount");

            } catch (Exception ex) {

            }

        }
        final TextView invalidNameError = rootView.findViewById(AppResources.ViewIds.invalid_name_error);
        final TextView invalidPhoneError = rootView.findViewById(AppResources.ViewIds.invalid_phone_error);
        final TextView invalidEmailError = rootView.findViewById(AppResources.ViewIds.invalid_email_error);
        nameInput = rootView.findViewById(AppResources.ViewIds.nameInput);
        // Re-validates after every edit to the name. validateInputs sets the button background
        // itself, and this branch sets it again and also toggles clickability, so the two stay in
        // step.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!validateInputs(BookingCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });
        final LinearLayout nameInputLayout = rootView.findViewById(AppResources.ViewIds.nameInputLayout);
        // The frame around the field turns blue while the field has focus and goes back to the
        // main background when focus leaves. The email, phone and coupon fields use the same
        // pattern.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
                }
            }
        });
        emailInput = rootView.findViewById(AppResources.ViewIds.emailInput);

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The email field validates in onTextChanged rather than afterTextChanged. The effect
            // is the same, because the text already holds the new value when this runs.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!validateInputs(BookingCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final LinearLayout emailInputLayout = rootView.findViewById(AppResources.ViewIds.emailInputLayout);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));
                } else {
                    emailInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
                }
            }
        });
        phoneInput = rootView.findViewById(AppResources.ViewIds.phoneInput);
        // The phone field uses the same enable/disable logic as the name field, so any of the
        // three fields can turn the button on or off.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!validateInputs(BookingCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });
        final LinearLayout phoneInputLayout = rootView.findViewById(AppResources.ViewIds.phoneInputLayout);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
                }
            }
        });
        // The watchers are attached above, and all three inputs are assigned before this block
        // runs. setText fires those watchers, so prefilled values are validated at once and can
        // enable the button without the user typing. Each field is only filled when the session
        // value is not an empty string.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            if (!SessionManager2.getInstance(getActivity()).getUsername().equals("")) {
                // The stored username is shown in upper case, for example "an nguyen" becomes "AN
                // NGUYEN".
                nameInput.setText(SessionManager2.getInstance(getActivity()).getUsername().toUpperCase());
            }
            if (!SessionManager2.getInstance(getActivity()).getPhone().equals("")) {
                phoneInput.setText(SessionManager2.getInstance(getActivity()).getPhone());
            }
            if (!SessionManager2.getInstance(getActivity()).getEmail().equals("")) {
                emailInput.setText(SessionManager2.getInstance(getActivity()).getEmail());
            }

        }
        // The coupon field gets focus styling only. It has no text watcher and does not take part
        // in validation, so an empty coupon never blocks continuing.
        couponInput = rootView.findViewById(AppResources.ViewIds.couponInput);
        final LinearLayout couponInputLayout = rootView.findViewById(AppResources.ViewIds.couponInputLayout);
        couponInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    couponInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_blue));
                } else {
                    couponInputLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.custom_bg_main));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Checks name, email and phone, tints the continue button accordingly and returns whether all are valid.
    public static boolean validateInputs(BookingCustomerInfoFragment fragment) {
        // Starts as false and becomes true only when every check in the condition below passes.
        boolean status = false;
        // Trimmed name and email must be non-empty, and the email must satisfy
        // WalletUtils.isValidEmail. The trimmed phone must be 10 to 13 characters long, and
        // WalletUtils.detectCarrier must return a non-empty result for it. For example,
        // "0912345678" has 10 characters and passes the length check, while "091234567" has 9 and
        // fails before the carrier check runs.
        if (!TextUtils.isEmpty(fragment.nameInput.getText().toString().trim()) && !TextUtils.isEmpty(fragment.emailInput.getText().toString().trim()) && WalletUtils.isValidEmail(fragment.emailInput.getText().toString().trim()) && !TextUtils.isEmpty(fragment.phoneInput.getText().toString().trim()) && !(fragment.phoneInput.getText().toString().trim().length() < 10 || fragment.phoneInput.getText().toString().trim().length() > 13) && !app.util2.WalletUtils.detectCarrier(fragment.phoneInput.getText().toString().trim()).equalsIgnoreCase("")) {
            status = true;
        }
        // The button is tinted here, but clickability is left to the callers.
        if (status) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
        }
        return status;
    }
}
