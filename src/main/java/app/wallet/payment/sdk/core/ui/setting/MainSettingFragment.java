/*
 * Runs the wallet settings screen: PIN and password rows open other fragments, an OTP switch with
 * a limit-amount spinner is kept in step with a server-side OTP setting, and a fingerprint switch
 * is saved to session storage. onResume loads the setting through LoadOtpSettingTask, which stores
 * the setting id in the session and the limit in settingsStore, or hands over to OtpLimitTask to
 * create one when the server answers "49". User changes to the switch or spinner send
 * SetAmountTask updates, and a failed update calls revertOtpChange, which restores the store and
 * widgets and then calls refreshOtpState. The suppress flags and revertingOtpSwitch are shared by
 * the listeners and tasks so that changes the code makes to the switch or spinner do not send
 * requests of their own.
 */
package app.wallet.payment.sdk.core.ui.setting;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;

import androidx.fragment.app.FragmentTransaction;

import app.util.AppHelper;
import app.wallet.api.OtpService;
import app.util2.WalletUtils;
import app.core.notify.store.AppPreferences;
import app.ui.changepassword.PasswordEntryFragment;
import app.session.SessionManager2;
import app.common.dialog.loading.LoadingDialog;
import app.res2.AppResources;
import android.view.Gravity;

public class MainSettingFragment extends Fragment {

    /**
     * Holds the limit on/off flag and the limit amount; refreshOtpState and revertOtpChange read
     * it to decide what the switch and spinner show.
     */
    public AppPreferences settingsStore;
    public SessionManager2 session = SessionManager2.getInstance(getActivity());
    /**
     * Read from the session in onCreate and passed to PinSettingFragment as its "phoneNumber"
     * argument.
     */
    public String phoneNumber = "";
    /**
     * Built in onCreate by AppHelper.appendServiceValue; the load task and the spinner listener
     * send it, while the switch handlers rebuild their own copy.
     */
    public String accountId = "";
    public LinearLayout amountLayout, typeLayout;
    public TextView otpDisabledText;
    public Spinner limitSpinner, typeSpinner;
    public SwitchButton otpSwitch, fingerSwitch;
    /**
     * Parallel arrays: the label at index i is shown for the amount string at index i that is sent
     * and stored, so index 1 shows "500.000đ" and sends "500000"; lookups by stored amount fall
     * back to index 0 when nothing matches.
     */
    public String[] amountLabels = new String[]{"300.000đ", "500.000đ"};
    public String[] amountValues = new String[]{"300000", "500000"};
    /**
     * Sole entry of the type spinner, which is disabled and has a listener that does nothing.
     */
    public String[] typeLabels = new String[]{"Nhận OTP"};
    public LoadOtpSettingTask loadTask;
    /**
     * Each holds the last request started and is set back to null in that task's onPostExecute or
     * onCancelled.
     */
    public SetAmountTask amountTask = null;
    public OtpLimitTask limitTask = null;
    /**
     * While true, the next limit-spinner selection is swallowed instead of sent; it is set around
     * programmatic setSelection calls and cleared by the listener, by a successful "0" update, or
     * by refreshOtpState when the limit is off.
     */
    public boolean suppressAmountEvent = true;
    /**
     * While true, a switch-on sends nothing and only clears the flag; a switch-off sets it so that
     * the switch-on made while reverting a failed "0" update is not sent.
     */
    public boolean suppressOtpEvent = true;
    /**
     * While true, a switch-on only resets the spinner to index 0; cleared by that switch-on, by a
     * successful "0" update and by refreshOtpState with the limit off.
     */
    public boolean suppressTypeEvent = true;
    /**
     * Set by revertOtpChange after a failed switch-on update so that the switch-off which follows
     * is not sent as a "0" update.
     */
    private boolean revertingOtpSwitch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View view = lf.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.setting_fragment_main, container, false);

        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The PIN row opens PinSettingFragment only for a logged-in session, replacing the shared
        // fragment container and adding to the back stack so back returns here; otherwise the
        // login dialog is shown.
        LinearLayout lnPin = view.findViewById(app.res2.ViewIds.lnPin);
        lnPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    PinSettingFragment pinSettingFragment = new PinSettingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneNumber);
                    pinSettingFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(AppResources.ViewIds.fragment, pinSettingFragment, null);
                    fragmentTransaction.commit();
                } else {
                    WalletUtils.showLoginDialog(getActivity(), "111");
                }
            }
        });

        // Change password always opens PasswordEntryFragment with an empty argument bundle; this
        // row has no login check.
        LinearLayout lnChangePassword = view.findViewById(app.res2.ViewIds.lnChangePassword);
        lnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newFragment = new PasswordEntryFragment();
                Bundle bundle = new Bundle();
                newFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.replace(AppResources.ViewIds.fragment, newFragment, null);
                fragmentTransaction.commit();
            }
        });

        this.amountLayout = view.findViewById(app.res2.ViewIds.lnSetAmount);
        this.typeLayout = view.findViewById(app.res2.ViewIds.lnSetType);

        this.limitSpinner = view.findViewById(app.res2.ViewIds.spinnerLimit);
        this.otpSwitch = view.findViewById(app.res2.ViewIds.switch_button_otp);
        this.otpDisabledText = view.findViewById(app.res2.ViewIds.tvOtpDisable);

        // A selection sends the matching amountValues entry once an OTP setting id is known; with
        // no id, picks are ignored and suppressAmountEvent stays as it was.
        AmountSpinnerAdapter adapter = new AmountSpinnerAdapter(getContext(), com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.view_spinner_item, this.amountLabels);
        this.limitSpinner.setAdapter(adapter);
        this.limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An empty id means no setting has been loaded or created yet, so there is nothing
                // to update.
                if (!session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                    if (MainSettingFragment.this.suppressAmountEvent) {
                        MainSettingFragment.this.suppressAmountEvent = false;
                        return;
                    }
                    MainSettingFragment mainFragment = MainSettingFragment.this;
                    // Type "1" is sent, with the setting id as the fourth argument; for example,
                    // picking index 1 sends "500000".
                    mainFragment.amountTask = new SetAmountTask(accountId, "1", MainSettingFragment.this.session.getOtpSettingIdKey(), MainSettingFragment.this.amountValues[position]);
                    MainSettingFragment.this.amountTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The type spinner is display only: it is disabled, not clickable, and its listener does
        // nothing.
        this.typeSpinner = view.findViewById(app.res2.ViewIds.spinnerType);
        this.typeSpinner.setEnabled(false);
        this.typeSpinner.setClickable(false);
        TypeSpinnerAdapter adapter2 = new TypeSpinnerAdapter(getContext(), com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.view_spinner_item, typeLabels);
        this.typeSpinner.setAdapter(adapter2);
        this.typeSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener());

        // The listener is attached only when the session is logged in at view creation; otherwise
        // toggling the switch updates neither the spinner nor the store.
        if (session.isLoggedIn()) {
            otpSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Switching on first shows and enables the spinner and marks the limit on in
                    // the store, whether or not a request is sent.
                    if (isChecked) {
                        otpDisabledText.setVisibility(View.GONE);
                        limitSpinner.setVisibility(View.VISIBLE);
                        settingsStore.setLimit(true);
                        limitSpinner.setEnabled(true);
                        limitSpinner.setClickable(true);

                        if (!MainSettingFragment.this.suppressOtpEvent) {
                            // While suppressTypeEvent is set, a switch-on only moves the spinner
                            // to 0 and clears the flag. A successful "0" update clears it too, so
                            // switching back on after that sends a request.
                            if (MainSettingFragment.this.suppressTypeEvent) {
                                limitSpinner.setSelection(0);
                                MainSettingFragment.this.suppressTypeEvent = false;
                                return;
                            } else if (session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                                return;
                            } else {
                                // A switch-on always requests the lowest amount, "300000";
                                // fromSwitchOn lets the task move the spinner to index 0 on
                                // success or turn the switch back off on failure.
                                String accountId = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                                MainSettingFragment mainFragment = MainSettingFragment.this;
                                mainFragment.amountTask = new SetAmountTask(accountId, "1", session.getOtpSettingIdKey(), "300000");
                                mainFragment.amountTask.fromSwitchOn = true;
                                MainSettingFragment.this.amountTask.execute();
                            }
                        }
                        // Reached both after a send and when suppressOtpEvent was set, so a
                        // suppressed switch-on uses up the flag once.
                        MainSettingFragment.this.suppressOtpEvent = false;
                        return;
                    }
                    // Switching off hides and disables the spinner and marks the limit off before
                    // any request is made.
                    otpDisabledText.setVisibility(View.VISIBLE);
                    limitSpinner.setVisibility(View.GONE);
                    settingsStore.setLimit(false);
                    limitSpinner.setEnabled(false);
                    limitSpinner.setClickable(false);
                    // A switch-off caused by a failed switch-on update sends nothing.
                    if (revertingOtpSwitch) {
                        revertingOtpSwitch = false;
                        return;
                    }
                    // Set before sending "0" so that, if the update fails and the revert turns the
                    // switch back on, that switch-on sends nothing.
                    suppressOtpEvent = true;
                    if (session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                        return;
                    }
                    String accountId = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                    MainSettingFragment mainFragment = MainSettingFragment.this;
                    // Amount "0" is the off value; when it succeeds, SetAmountTask clears all
                    // three suppress flags.
                    mainFragment.amountTask = new SetAmountTask(accountId, "1", session.getOtpSettingIdKey(), "0");
                    MainSettingFragment.this.amountTask.execute();
                }
            });
        }

        // The fingerprint row shows only when the device reports fingerprint hardware and at least
        // one enrolled fingerprint; the switch starts from the stored "IsFinger" value and each
        // change is written straight back, with no server call.
        this.fingerSwitch = view.findViewById(app.res2.ViewIds.switch_button_finger);
        LinearLayout fingerLayout = view.findViewById(app.res2.ViewIds.lnFinger);
        if (this.fingerSwitch != null) {
            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                fingerLayout.setVisibility(View.VISIBLE);
                this.fingerSwitch.setChecked(this.session.storage.getBoolean("IsFinger"));
                this.fingerSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        SessionManager2 session = MainSettingFragment.this.session;
                        boolean isFinger = fingerSwitch.isChecked();
                        AppHelper.saveBooleanPreference(session.storage.preferences, "IsFinger", isFinger);
                    }
                });
            } else {
                fingerLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Creates the store and reads the phone number and account id from the session before
     * onCreateView and onResume use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settingsStore = new AppPreferences(this.getActivity());
        this.session.getUsername();
        this.session.getUserId();
        this.session.getEmail();
        this.phoneNumber = this.session.getPhone();
        this.accountId = AppHelper.appendServiceValue(this.session, new StringBuilder(), "");
    }

    /**
     * Reloads the OTP setting each time the screen resumes, but only for a logged-in session, so
     * coming back from the PIN or password screens refreshes it.
     */
    public void onResume() {
        super.onResume();
        if (this.session.isLoggedIn()) {
            new LoadOtpSettingTask().execute();
        }
    }

    /**
     * Makes the widgets match settingsStore.isLimit(). With the limit on, it only checks the
     * switch and shows the spinner, leaving the flags alone. With it off, it unchecks the switch,
     * disables the spinner and clears all three suppress flags so the user's next change is sent.
     */
    void refreshOtpState() {
        if (this.settingsStore.isLimit()) {
            this.otpSwitch.setChecked(true);
            this.otpDisabledText.setVisibility(View.GONE);
            this.limitSpinner.setVisibility(View.VISIBLE);

            return;
        }

        this.otpDisabledText.setVisibility(View.VISIBLE);
        this.limitSpinner.setVisibility(View.GONE);
        this.otpSwitch.setChecked(false);
        this.settingsStore.setLimit(false);
        this.limitSpinner.setEnabled(false);
        this.limitSpinner.setClickable(false);
        this.suppressOtpEvent = false;
        this.suppressAmountEvent = false;
        this.suppressTypeEvent = false;

    }

    /**
     * Undoes the local effect of a failed SetAmountTask, then always ends with refreshOtpState. A
     * failed "0" puts the limit back on. A failed switch-on puts it off and sets
     * revertingOtpSwitch only if the switch is still on, so the flag is not left waiting for a
     * switch-off that will not come. A failed spinner pick moves the spinner back to the stored
     * amount.
     */
    private void revertOtpChange(String amount, boolean fromSwitchOn) {
        if (amount.equalsIgnoreCase("0")) {
            this.settingsStore.setLimit(true);
        } else if (fromSwitchOn) {
            this.revertingOtpSwitch = this.otpSwitch.isChecked();
            this.settingsStore.setLimit(false);
        } else {
            // Example: with "300000" stored and a failed pick of index 1, b is 0 and the position
            // differs, so the flag is set and index 0 is reselected without a new request; when
            // the position already matches, no flag is set, since no selection event would arrive
            // to clear it.
            int b = 0;
            for (int i = 0; i < this.amountValues.length; i++) {
                if (this.amountValues[i].equalsIgnoreCase(this.settingsStore.getLimitAmount())) {
                    b = i;
                    break;
                }
            }
            if (this.limitSpinner.getSelectedItemPosition() != b) {
                this.suppressAmountEvent = true;
                this.limitSpinner.setSelection(b);
            }
        }
        this.refreshOtpState();
    }

    /**
     * Fetches the OTP setting for accountId in the background behind a cancelable loading dialog
     * and applies the result to the session, store and widgets.
     */
    public class LoadOtpSettingTask extends AsyncTask {
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public Object doInBackground(Object... params) {
            return new OtpService().getOtpSetting(MainSettingFragment.this.accountId);
        }

        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
            this.loadingDialog.show();
        }

        public void onCancelled() {
            loadTask = null;
            this.loadingDialog.dismiss();
        }

        public void onPostExecute(Object result) {
            // Null or an unhandled error code just dismisses the dialog and falls through to
            // refreshOtpState with the store's current flag; "00" stores the setting id and then
            // either turns the limit off for "0" or stores and shows the amount; "49" hands over
            // to OtpLimitTask.
            OtpSettingResult otpSettingResult = (OtpSettingResult) result;
            loadTask = (LoadOtpSettingTask) null;
            if (otpSettingResult == null) {
                this.loadingDialog.dismiss();
            } else if (otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                this.loadingDialog.dismiss();
                MainSettingFragment.this.session.setOtpSettingIdKey(otpSettingResult.getId());
                // A "0" amount only marks the limit off; the refresh after the if-chain then
                // unchecks the switch and clears the suppress flags.
                if (otpSettingResult.getLimitAmount().equalsIgnoreCase("0")) {
                    MainSettingFragment.this.settingsStore.setLimit(false);
                } else {
                    MainSettingFragment.this.settingsStore.setLimitAmount(otpSettingResult.getLimitAmount());
                    MainSettingFragment.this.settingsStore.setLimit(true);
                    MainSettingFragment.this.refreshOtpState();
                    MainSettingFragment.this.amountLayout.setVisibility(View.VISIBLE);
                    MainSettingFragment.this.typeLayout.setVisibility(View.VISIBLE);
                    if (!MainSettingFragment.this.settingsStore.getLimitAmount().equalsIgnoreCase((String) null)) {
                        // Finds the spinner index of the stored amount, falling back to 0; for
                        // example, "500000" gives 1 and any amount not in amountValues gives 0.
                        int b = 0;
                        for (int i = 0; i < MainSettingFragment.this.amountValues.length; i++) {
                            if (MainSettingFragment.this.amountValues[i].equalsIgnoreCase(MainSettingFragment.this.settingsStore.getLimitAmount())) {
                                b = i;
                                break;
                            }
                        }
                        if (!MainSettingFragment.this.session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                            MainSettingFragment.this.limitSpinner.setSelection(b);
                        }
                    }
                    return;
                }
            } else if (otpSettingResult.getErrorCode().equalsIgnoreCase("49")) {
                this.loadingDialog.dismiss();
                // Creates a setting with type "6" and amount "300000"; there is no refresh here
                // because OtpLimitTask refreshes when it finishes.
                MainSettingFragment.this.limitTask = new OtpLimitTask(AppHelper.appendServiceValue(session, new StringBuilder(), ""), "6", "300000");
                MainSettingFragment.this.limitTask.execute();
                return;
            } else {
                this.loadingDialog.dismiss();
            }
            MainSettingFragment.this.refreshOtpState();
        }
    }

    /**
     * Creates an OTP setting for the given account, type and amount behind a loading dialog; on
     * "00" it stores the returned amount, setting id and limit-on flag, then selects the matching
     * spinner index.
     */
    public class OtpLimitTask extends AsyncTask {
        public final String accountId;
        public final String type;
        public final String amount;
        public final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public OtpLimitTask(String acctId, String type, String amount) {
            this.accountId = acctId;
            this.type = type;
            this.amount = amount;
        }

        public Object doInBackground(Object... params) {
            return new OtpService().createOtpSetting(this.accountId, this.type, this.amount);
        }

        public void onPreExecute() {
            this.loadingDialog.show();
            this.loadingDialog.dialog.setCancelable(true);
        }

        public void onCancelled() {
            MainSettingFragment.this.limitTask = null;
            this.loadingDialog.dismiss();
        }

        public void onPostExecute(Object result) {
            OtpSettingResult otpSettingResult = (OtpSettingResult) result;
            MainSettingFragment.this.limitTask = null;
            if (otpSettingResult == null || !otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                this.loadingDialog.dismiss();
            } else {
                this.loadingDialog.dismiss();
                MainSettingFragment.this.settingsStore.setLimitAmount(otpSettingResult.getLimitAmount());
                MainSettingFragment.this.settingsStore.setLimit(true);
                MainSettingFragment.this.session.setOtpSettingIdKey(otpSettingResult.getId());
                // Only the amount row is shown here; the type row keeps its current visibility.
                MainSettingFragment.this.amountLayout.setVisibility(View.VISIBLE);
                if (!MainSettingFragment.this.settingsStore.getLimitAmount().equalsIgnoreCase((String) null)) {
                    int b = 0;
                    for (int i = 0; i < MainSettingFragment.this.amountValues.length; i++) {
                        if (MainSettingFragment.this.amountValues[i].equalsIgnoreCase(MainSettingFragment.this.settingsStore.getLimitAmount())) {
                            b = i;
                            break;
                        }
                    }
                    // Both flags are cleared before the selection, so a position change made here
                    // reaches the spinner listener unsuppressed.
                    MainSettingFragment.this.suppressAmountEvent = false;
                    MainSettingFragment.this.suppressOtpEvent = false;
                    MainSettingFragment.this.limitSpinner.setSelection(b);
                }
            }
            // Runs on success and failure alike; on failure it reflects whatever limit flag the
            // store already holds.
            MainSettingFragment.this.refreshOtpState();
        }
    }

    /**
     * Sends one OTP setting update. On failure it shows a toast and reverts through
     * revertOtpChange; on success it records the amount or, for "0", clears the suppress flags.
     */
    public class SetAmountTask extends AsyncTask {

        public final LoadingDialog loadingDialog;
        public final String accountId;
        public final String type;
        public final String phoneNumber;
        public final String amount;
        /**
         * Set by the switch-on handler after construction and read in onPostExecute to choose the
         * revert path and the spinner reset.
         */
        private boolean fromSwitchOn = false;

        /**
         * Every caller in this class passes the OTP setting id as the fourth argument, stored
         * under the name phoneNumber.
         */
        public SetAmountTask(String accountId, String type, String phoneNumber, String amount) {
            this.loadingDialog = new LoadingDialog(getContext());
            this.accountId = accountId;
            this.type = type;
            this.phoneNumber = phoneNumber;
            this.amount = amount;
        }

        public Object doInBackground(Object... params) {
            return new OtpService().updateOtpSetting(this.accountId, this.type, this.phoneNumber, this.amount);
        }

        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
            this.loadingDialog.show();
        }

        public void onCancelled() {
            MainSettingFragment.this.amountTask = null;
            this.loadingDialog.dismiss();
        }

        public void onPostExecute(Object result) {
            OtpSettingResult otpSettingResult = (OtpSettingResult) result;
            MainSettingFragment.this.amountTask = null;
            if (otpSettingResult == null || !otpSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                this.loadingDialog.dismiss();
                // The toast is skipped when the fragment is no longer attached, but the revert
                // still runs.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Cập nhật cài đặt OTP không thành công", Toast.LENGTH_SHORT).show();
                }
                MainSettingFragment.this.revertOtpChange(this.amount, this.fromSwitchOn);
            } else {
                this.loadingDialog.dismiss();
                if (!this.amount.equalsIgnoreCase("0")) {
                    MainSettingFragment.this.settingsStore.setLimitAmount(this.amount);
                    // A switch-on sends "300000", so the spinner is moved to it without a
                    // further request.
                    if (this.fromSwitchOn && MainSettingFragment.this.limitSpinner.getSelectedItemPosition() != 0) {
                        MainSettingFragment.this.suppressAmountEvent = true;
                        MainSettingFragment.this.limitSpinner.setSelection(0);
                    }
                } else {
                    // A successful off update clears all three flags, so the next switch-on sends
                    // "300000" straight away and the next spinner pick is sent.
                    MainSettingFragment.this.suppressAmountEvent = false;
                    MainSettingFragment.this.suppressOtpEvent = false;
                    MainSettingFragment.this.suppressTypeEvent = false;
                }
            }
        }
    }

    /**
     * Both adapters render rows from the fragment's label arrays by position rather than from the
     * adapter's items; here these are the same arrays.
     */
    public class AmountSpinnerAdapter extends ArrayAdapter<String> {
        public AmountSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * A new row view is built on every call and convertView is not reused.
         */
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(getContext());
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(15.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(MainSettingFragment.this.amountLabels[position]);
            textView.setTextColor(MainSettingFragment.this.getResources().getColor(app.res2.ColorResources.colorBlue));
            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner uses the inflated item layout with blue text, and a new view is
            // inflated on every call.
            View view = MainSettingFragment.this.getActivity().getLayoutInflater().inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.view_spinner_item, parent, false);
            TextView tvLabel = view.findViewById(app.res2.ViewIds.tvSpinner);
            tvLabel.setText(MainSettingFragment.this.amountLabels[position]);
            tvLabel.setTextColor(getResources().getColor(app.res2.ColorResources.colorBlue));
            return view;
        }
    }

    /**
     * Uses the same layout as the amount adapter, but over typeLabels and in gray; its drop-down
     * row is also rebuilt on every call.
     */
    public class TypeSpinnerAdapter extends ArrayAdapter<String> {
        public TypeSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(getContext());
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(15.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(MainSettingFragment.this.typeLabels[position]);
            textView.setTextColor(MainSettingFragment.this.getResources().getColor(app.res2.ColorResources.colorTextGray));
            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = MainSettingFragment.this.getActivity().getLayoutInflater().inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.view_spinner_item, parent, false);
            TextView tvLabel = view.findViewById(app.res2.ViewIds.tvSpinner);
            tvLabel.setText(MainSettingFragment.this.typeLabels[position]);
            tvLabel.setTextColor(MainSettingFragment.this.getResources().getColor(app.res2.ColorResources.colorTextGray));
            return view;
        }
    }
}
