/*
 * Settings screen that loads the user's fast payment setting from OtpService on every resume,
 * stores it in the session and AppPreferences, and shows it on a switch, a threshold panel and two
 * condition rows. Three AsyncTask inner classes do the network work: LoadSettingTask reads the
 * setting, EnableFastPaymentTask creates one and SaveSettingTask updates one. Each task shows a
 * cancelable LoadingDialog and clears its own activity field when it finishes or is cancelled.
 * Their results all lead into applyFastPaymentState, which sets what the user sees. The
 * fingerprint switch writes straight to the session, and the change-password row opens the
 * current-password screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.common.dialog.loading.LoadingDialog;
import app.wallet.api.OtpService;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.DrawableResources;
import app.text.StringUtils;

/**
 * The activity is its own click listener, but only the change-password row registers it.
 */
public class UIV3SettingActivity extends BaseActivity implements View.OnClickListener {
    public UIV3NavigationBar navigationBar;
    public RelativeLayout changePassContainer;
    public RelativeLayout changePinContainer;
    public RelativeLayout fingerPrintContainer;
    public UIV3TextView textFastPayment;
    public SwitchButton switchFastPayment;
    public SwitchButton switchFinger;
    public RelativeLayout fastPayThreshold;
    public RelativeLayout condition1Container;
    public RelativeLayout condition2Container;
    public ImageView imageIcon5;
    public ImageView imageIcon6;
    public AppPreferences appPreferences;
    public SessionManager2 session;
    /**
     * Built once in onCreate from the session and read by LoadSettingTask; the click handlers and
     * task callbacks build their own fresh copy instead of reusing this one.
     */
    public String sessionInfo = "";
    /**
     * Cleared by LoadSettingTask when it finishes or is cancelled; onResume starts its tasks
     * without storing them here.
     */
    public LoadSettingTask loadSettingTask;
    /**
     * Each task field holds the running save or create task and is set back to null by that task
     * in onPostExecute and onCancelled.
     */
    public SaveSettingTask saveSettingTask = null;
    public EnableFastPaymentTask enableTask = null;
    // While set, the next checked change of the fast payment switch is ignored
    public boolean skipCheckedChange = true;
    /**
     * Kept in a field so the cancel handler in the confirmation dialog can detach and reattach
     * this same instance.
     */
    public FastPaymentCheckedListener fastPaymentListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_setting);
        imageIcon5 = findViewById(ViewIds.image_icon5);
        imageIcon6 = findViewById(ViewIds.image_icon6);
        appPreferences = new AppPreferences(this);
        session = SessionManager2.getInstance(this);
        // The session is initialised before any of its getters are called.
        session.init();
        session.getUserId();
        session.getEmail();
        session.getPhone();
        StringBuilder allSession = new StringBuilder();
        sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
        navigationBar = findViewById(ViewIds.navigation);
        changePassContainer = findViewById(ViewIds.change_pass_container);
        changePinContainer = findViewById(ViewIds.change_pin_container);
        switchFinger = findViewById(ViewIds.switch_finger);
        switchFastPayment = findViewById(ViewIds.switch_fast_payment);
        condition1Container = findViewById(ViewIds.condition1_container);
        condition2Container = findViewById(ViewIds.condition2_container);
        SwitchButton switchNoti = findViewById(ViewIds.switch_noti);
        fastPayThreshold = findViewById(ViewIds.fast_pay_threshole);

        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fingerPrintContainer = findViewById(ViewIds.finger_print_containerx);
        textFastPayment = findViewById(ViewIds.text_fast_payment);
        // The change-PIN row is always hidden; only the change-password row gets a click handler,
        // which goes to onClick below.
        changePinContainer.setVisibility(View.GONE);
        changePassContainer.setOnClickListener(this);

        // The fingerprint row is shown only when the manager exists, the hardware is detected and
        // at least one fingerprint is enrolled. The switch then starts from the session's
        // per-phone flag and writes back on every toggle.
        if (switchFinger != null) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService("");
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                fingerPrintContainer.setVisibility(View.VISIBLE);
                switchFinger.setChecked(session.isFingerFor(session.getPhone()));
                switchFinger.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        session.setFinger(session.getPhone(), isChecked);
                    }
                });
            } else {
                fingerPrintContainer.setVisibility(View.GONE);
            }

        }

        fastPaymentListener = new FastPaymentCheckedListener();
        // The fast payment listener is attached only for a logged-in session, so toggling while
        // logged out stores nothing and sends no request.
        if (session.isLoggedIn()) {
            switchFastPayment.setOnCheckedChangeListener(fastPaymentListener);
        }


        // When the stored limit amount matches a fixed string, this row rebuilds the session info
        // and sends an update with the current setting id. On success, SaveSettingTask passes its
        // fourth argument to applyFastPaymentState.
        condition1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appPreferences.getLimitAmount().equalsIgnoreCase("")) {
                    StringBuilder allSession = new StringBuilder();
                    String sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
                    saveSettingTask = new SaveSettingTask(sessionInfo, "", session.getOtpSettingIdKey(), "");
                    saveSettingTask.execute();
                }

            }
        });

        condition2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appPreferences.getLimitAmount().equalsIgnoreCase("")) {
                    StringBuilder allSession = new StringBuilder();
                    String sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
                    saveSettingTask = new SaveSettingTask(sessionInfo, "", session.getOtpSettingIdKey(), "");
                    saveSettingTask.execute();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting is reloaded on every resume, not only on the first, so the switch reflects
        // the server after any return to this screen.
        if (session.isLoggedIn()) {
            new LoadSettingTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Because only the change-password row uses this listener, every click opens the
        // current-password step.
        startActivity(new Intent(this, UIV3ChangePassCurrentPass.class));
    }

    /**
     * Turning the switch on stores the limit flag at once and sends an update when a setting id
     * exists. Turning it off first asks for confirmation in a two-button dialog.
     */
    public class FastPaymentCheckedListener implements SwitchButton.OnCheckedChangeListener {

        public FastPaymentCheckedListener() {
        }

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Drops exactly one change and clears the flag. Because the field starts true, the
            // first change after the listener is attached is the one that is dropped.
            if (skipCheckedChange) {
                skipCheckedChange = false;
                return;
            } else {
                if (isChecked) {
                    // The preference is set before the request, so it stays true even if the
                    // update later fails.
                    appPreferences.setLimit(true);
                    // Without a setting id from an earlier load or create there is nothing to
                    // update, so only the preference changes.
                    if (!session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                        StringBuilder allSession = new StringBuilder();
                        String sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
                        saveSettingTask = new SaveSettingTask(sessionInfo, "", session.getOtpSettingIdKey(), "");
                        saveSettingTask.execute();
                    }
                } else {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3SettingActivity.this);
                    dialog.setMessage((CharSequence) "");
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("");
                    }

                    dialog.applyNegativeStyle();
                    View.OnClickListener onClickListenerx = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling keeps fast payment switched on without triggering the listener
                            switchFastPayment.setOnCheckedChangeListener(null);
                            switchFastPayment.setChecked(true);
                            switchFastPayment.setOnCheckedChangeListener(fastPaymentListener);
                        }
                    };

                    // The negative button puts the switch back on; the positive button, given a
                    // red background, commits the off state.
                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, onClickListenerx));
                    int color = DrawableResources.bkg_uiv3_one_button_red;
                    dialog.positiveButton.setBackgroundResource(color);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is cleared before the request, so it stays false whatever
                            // the update returns.
                            appPreferences.setLimit(false);
                            if (!session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                                StringBuilder allSession = new StringBuilder();
                                String sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
                                saveSettingTask = new SaveSettingTask(sessionInfo, "", session.getOtpSettingIdKey(), "");
                                saveSettingTask.execute();
                            }


                        }
                    };

                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, onClickListener));
                    dialog.positiveButton.setText(StringUtils.getText(""));
                    dialog.negativeButton.setText(StringUtils.getText(""));
                    dialog.show();
                }
                return;
            }
        }

    }


    /**
     * Reads the current setting using the activity's sessionInfo. Every outcome dismisses the
     * loading dialog, and every outcome sets loadingSettingTask to null first.
     */
    public class LoadSettingTask extends AsyncTask<String, Integer, OtpSettingResult> {

        public final LoadingDialog loadingDialog;

        public LoadSettingTask() {
            this.loadingDialog = new LoadingDialog(UIV3SettingActivity.this);
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
            this.loadingDialog.show();
        }

        @Override
        public OtpSettingResult doInBackground(String... strings) {
            OtpService sdk = new OtpService();
            OtpSettingResult result = sdk.getOtpSetting(sessionInfo);
            return result;
        }

        @Override
        public void onPostExecute(OtpSettingResult val) {
            loadSettingTask = null;
            if (val != null) {
                if (val.getErrorCode().equalsIgnoreCase("")) {
                    loadingDialog.dismiss();
                    // The id is saved first because the later check in this branch, and every
                    // later save, read it back from the session.
                    session.setOtpSettingIdKey(val.getId());
                    if (val.getLimitAmount().equalsIgnoreCase("")) {
                        appPreferences.setLimit(false);
                        // Only this branch clears the skip flag; the other success branch leaves
                        // it as it was.
                        skipCheckedChange = false;
                        clearLimitIfUnset();
                        applyFastPaymentState("");
                    } else {
                        // The amount and the flag are stored before the UI is touched, so the
                        // preferences reflect the server even when the UI update below is skipped.
                        appPreferences.setLimitAmount(val.getLimitAmount());
                        appPreferences.setLimit(true);
                        clearLimitIfUnset();
                        String valAmountLimit = val.getLimitAmount();
                        // The UI is updated only when the amount is non-null and non-empty and a
                        // setting id is stored in the session.
                        if (valAmountLimit != null && !valAmountLimit.isEmpty() && !session.getOtpSettingIdKey().equalsIgnoreCase("")) {
                            applyFastPaymentState(valAmountLimit);
                        }

                    }

                } else if (val.getErrorCode().equalsIgnoreCase("")) {
                    loadingDialog.dismiss();
                    StringBuilder allSession = new StringBuilder();
                    String sessionInfo = AppHelper.appendServiceValue(session, allSession, "");
                    // This branch creates a setting from a freshly built session string instead of
                    // updating one.
                    enableTask = new EnableFastPaymentTask(sessionInfo, "", "");
                    enableTask.execute();
                } else {
                    loadingDialog.dismiss();
                    clearLimitIfUnset();
                }

            } else {
                // A null result only dismisses the dialog; the stored preferences are left as they
                // were apart from clearLimitIfUnset.
                loadingDialog.dismiss();
                clearLimitIfUnset();
            }

        }

        @Override
        public void onCancelled() {
            loadSettingTask = null;
            loadingDialog.dismiss();
        }
    }


    /**
     * Creates a setting with its three constructor values. On success it stores the returned
     * amount, turns the limit flag on, saves the new id, and then applies the amount read back
     * from AppPreferences to the UI.
     */
    public class EnableFastPaymentTask extends AsyncTask<String, Integer, OtpSettingResult> {

        public final LoadingDialog loadingDialog;
        public final String value1;
        public final String value2;
        public final String value3;

        public EnableFastPaymentTask(String value1, String value2, String value3) {
            this.loadingDialog = new LoadingDialog(UIV3SettingActivity.this);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
            this.loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public OtpSettingResult doInBackground(String... strings) {
            OtpService sdk = new OtpService();
            OtpSettingResult result = sdk.createOtpSetting(value1, value2, value3);
            return result;
        }

        @Override
        public void onPostExecute(OtpSettingResult val) {
            enableTask = null;
            if (val != null && val.getErrorCode().equalsIgnoreCase("")) {
                loadingDialog.dismiss();
                appPreferences.setLimitAmount(val.getLimitAmount());
                appPreferences.setLimit(true);
                session.setOtpSettingIdKey(val.getId());
                applyFastPaymentState(appPreferences.getLimitAmount());
            } else {
                loadingDialog.dismiss();
            }
            // Runs after success and failure alike.
            clearLimitIfUnset();
        }

        @Override
        public void onCancelled() {
            enableTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends an update with four values. On success the fourth value drives applyFastPaymentState
     * and, when it doesn't match a fixed string, also becomes the stored limit amount. A null or
     * failed result only dismisses the dialog, so preferences stay as the caller set them.
     */
    public class SaveSettingTask extends AsyncTask<String, Integer, OtpSettingResult> {
        public final LoadingDialog loadingDialog;
        public final String value1;
        public final String value2;
        public final String value3;
        public final String value4;

        public SaveSettingTask(String value1, String value2, String value3, String value4) {
            this.loadingDialog = new LoadingDialog(UIV3SettingActivity.this);
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
            this.loadingDialog.show();
        }

        @Override
        public OtpSettingResult doInBackground(String... strings) {
            OtpService sdk = new OtpService();
            OtpSettingResult result = sdk.updateOtpSetting(value1, value2, value3, value4);
            return result;
        }

        @Override
        public void onPostExecute(OtpSettingResult val) {
            saveSettingTask = null;
            if (val != null && val.getErrorCode().equalsIgnoreCase("")) {
                loadingDialog.dismiss();
                // The UI is applied before the amount is stored, so it uses the value sent rather
                // than anything read back from preferences.
                applyFastPaymentState(value4);
                if (!value4.equalsIgnoreCase("")) {
                    appPreferences.setLimitAmount(value4);
                }
            } else {
                loadingDialog.dismiss();
            }

        }

        @Override
        public void onCancelled() {
            saveSettingTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps a limit value onto the UI. The first branch hides the threshold panel and unchecks the
     * switch. The other branches show the panel, check the switch and mark one of the two
     * condition icons, and the second condition row is shown only when the second icon is marked.
     * A value that matches no branch changes nothing, and a null value throws NullPointerException
     * at the first comparison.
     */
    public void applyFastPaymentState(String value) {
        if (value.equalsIgnoreCase("")) {
            fastPayThreshold.setVisibility(View.GONE);
            switchFastPayment.setChecked(false);
            textFastPayment.setText("");
        } else if (value.equalsIgnoreCase("")) {
            textFastPayment.setText("");
            fastPayThreshold.setVisibility(View.VISIBLE);
            switchFastPayment.setChecked(true);
            imageIcon5.setImageResource(DrawableResources.ic_uiv3_check_ok);
            imageIcon6.setImageResource(DrawableResources.ic_uiv3_uncheck);
            condition2Container.setVisibility(View.GONE);
        } else if (value.equalsIgnoreCase("")) {
            textFastPayment.setText("");
            fastPayThreshold.setVisibility(View.VISIBLE);
            switchFastPayment.setChecked(true);
            imageIcon6.setImageResource(DrawableResources.ic_uiv3_check_ok);
            imageIcon5.setImageResource(DrawableResources.ic_uiv3_uncheck);
            condition2Container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes false back only when the flag already reads false; a true flag is left untouched.
     */
    private void clearLimitIfUnset() {
        if (!appPreferences.isLimit())
            appPreferences.setLimit(false);

    }

}
