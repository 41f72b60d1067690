/*
 * Runs a password-reset flow inside one activity by adding fragments on top of each other in the
 * frame container. Step one is added on start, and a success or error page is added on top once
 * the server has checked the user's id number and bank. The bank list for step two is fetched on
 * request. The phone number from the launching intent is kept in a field and reused in every
 * request, in the success page's arguments and as the key for the stored attempt count. Both
 * network calls carry a secure code built from pipe-joined fields plus a HidingUtil key, run on
 * the io scheduler and report to a callback on the main thread. Missing network and unmapped error
 * responses show a one-button dialog whose button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckInforForChangePasswordRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.GetListBankDataFrogetPass;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

import app.util.AppHelper;
import app.common.log.NetworkUtils;
import api.wallet.ForgetPasswordBankListObserver;
import api.wallet.ForgetPasswordCheckObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;
import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.forgetpassword.ForgetPassCompareErrorFragment;
import app.forgetpassword.ForgetPassCompareSuccessFragment;
import app.forgetpassword.ForgetPassStepTwoFragment;
import app.forgetpassword.ForgetPasswordStepOneFragment;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import resources.pay.wallet.sdk.full.R;

import app.text.StringUtils;

import vn.fenbeno.utils.HidingUtil;

public class UIV3ForgetPasswordActivty extends BaseActivity {

    /**
     * Only used to persist the change-password attempt count, keyed by phoneNumber, when the
     * identity check fails.
     */
    public SessionManager2 sessionManager;
    /**
     * Read once from the "phone" intent extra, so it is null if the extra is absent. It feeds both
     * request payloads, their secure codes and the success page's arguments.
     */
    public String phoneNumber;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Step one was itself added to the back stack, so the default back handling would pop it
        // and leave an empty frame. Finishing closes the whole flow instead.
        if(getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ForgetPasswordStepOneFragment){
            finish();
        } else if(getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ForgetPassCompareErrorFragment){
            //dont back
        }else {
            // Any other page was added in its own back-stack transaction, so one pop removes just
            // that page and shows the one beneath it.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_forget_password_activty);
        // Obtained before any request can run, because the failure callback writes the attempt
        // count through it.
        sessionManager = SessionManager2.getInstance(UIV3ForgetPasswordActivty.this);
        if(getIntent() != null){
            // Must be set before showStepOne, since the fragments may trigger requests that read
            // this field.
            phoneNumber = getIntent().getStringExtra("phone");
        }

        showStepOne();
    }

    public void showStepOne(){
        ForgetPasswordStepOneFragment stepOneFragment = new ForgetPasswordStepOneFragment();
        FragmentTransaction stepOneTransaction = getSupportFragmentManager().beginTransaction();
        // Putting step one on the back stack is why onBackPressed has to finish the activity on
        // this page.
        stepOneTransaction.addToBackStack(null);
        // add rather than replace keeps earlier pages in the container underneath.
        // findFragmentById then returns the most recently added one, which onBackPressed and
        // requestBankList rely on.
        stepOneTransaction.add(R.id.frame, stepOneFragment, null);
        stepOneTransaction.commit();
    }

    /** "Thử lại" on the error page: back to the step that asked for the verification data. */
    public void retryVerification(){
        // One pop undoes exactly the last add, because every page is added in its own transaction.
        // Popping the error page reveals whatever page was added before it.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds and signs the identity-check request from the stored phone, the given id number and
     * bank id, then sends it. The callback below either adds the next page or shows a closing
     * dialog.
     */
    public void checkUserToChangePassword(String idNumber, long bankID){
        if( NetworkUtils.isNetworkAvailable(this)){
            String requestDate = AppHelper.formatNow(new SimpleDateFormat(""));
            // A fresh random UUID gives each attempt its own request id.
            String requestId = UUID.randomUUID().toString();
            CheckUserToChangePasswordNew checkUserToChangePassword = new CheckUserToChangePasswordNew();
            checkUserToChangePassword.setPhoneNumber(phoneNumber);
            checkUserToChangePassword.setRequestDate(requestDate);
            checkUserToChangePassword.setRequestId(requestId);
            checkUserToChangePassword.setIdNumber(idNumber);
            checkUserToChangePassword.setBankId(bankID);
            // Defined before the request is sent and handed to ForgetPasswordCheckObserver, which
            // decides whether onSuccess or onFailure runs.
            CheckUserCallback callback = new CheckUserCallback() {

                public void onSuccess(CheckUserToChangePasswordResponseNew response) {
                    // A null response is ignored here: no page and no dialog.
                    if(response != null){
                        try {
                            // Only error code "00" (case-insensitive) counts as success. A null
                            // code falls through to the else branch, where TextUtils.isEmpty(null)
                            // keeps the generic message.
                            if(response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")){
                                FragmentTransaction stepOneTransaction = getSupportFragmentManager().beginTransaction();
                                stepOneTransaction.addToBackStack(null);
                                ForgetPassCompareSuccessFragment fragment = new ForgetPassCompareSuccessFragment();
                                Bundle bundle = new Bundle();
                                // The success page receives the phone through its arguments rather
                                // than reading this activity's field.
                                bundle.putString("phone", phoneNumber);
                                fragment.setArguments(bundle);
                                stepOneTransaction.add(R.id.frame, fragment, null);
                                stepOneTransaction.commit();
                            } else {

                                String message = getString(R.string.text_alert_system_error);
                                if(!TextUtils.isEmpty(response.getErrorCode())){
                                    // Looks the code up in mainResponseMessages and falls back to
                                    // the generic system-error text when no entry exists.
                                    message = AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.mainResponseMessages.get(response.getErrorCode());
                                }
                                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                                dialog.setDialogTitle("");
                                dialog.setDialogMessage(message);
                                ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                };
                                ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                                ((OneButtonDialog) dialog).showDialog();
                            }
                        } catch (Exception e) {
                            // Any exception while building the success page or the error dialog
                            // ends in the same generic closing dialog.
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                            dialog.setDialogTitle("");
                            dialog.setDialogMessage(getString(R.string.text_alert_system_error));
                            ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            };
                            ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                            ((OneButtonDialog) dialog).showDialog();
                        }
                    }
                }

                public void onFailure(CheckUserToChangePasswordResponseNew response) {
                    String message = getString(R.string.text_alert_system_error);
                    // Only a non-empty error code reaches the attempt-count handling. A null
                    // response or empty code goes straight to the generic dialog below.
                    if(response != null && response.getErrorCode() != null && !TextUtils.isEmpty(response.getErrorCode())){
                        if(response.getData() != null){
                            // The server count is stored and shown as is below 3, and clamped to 3
                            // otherwise. For example, a count of 1 saves 1 and shows the error
                            // page for 1, while a count of 5 saves 3 and shows the page for 3.
                            if(response.getData().getCountChangePassword() < 3){
                                int count = response.getData().getCountChangePassword();
                                sessionManager.saveChangePasswordCount(phoneNumber, count);
                                FragmentTransaction stepOneTransaction = getSupportFragmentManager().beginTransaction();
                                stepOneTransaction.addToBackStack(null);
                                stepOneTransaction.add(R.id.frame, ForgetPassCompareErrorFragment.newInstance(count), null);
                                stepOneTransaction.commit();
                            } else {
                                sessionManager.saveChangePasswordCount(phoneNumber, 3);
                                FragmentTransaction stepOneTransaction = getSupportFragmentManager().beginTransaction();
                                stepOneTransaction.addToBackStack(null);
                                stepOneTransaction.add(R.id.frame, ForgetPassCompareErrorFragment.newInstance(3), null);
                                stepOneTransaction.commit();
                            }
                            // Returning here keeps the error page from being followed by the
                            // dialog below.
                            return;
                        } else if(response.getErrorCode().equalsIgnoreCase("-5")) {
                            sessionManager.saveChangePasswordCount(phoneNumber, 3);
                            FragmentTransaction stepOneTransaction = getSupportFragmentManager().beginTransaction();
                            stepOneTransaction.addToBackStack(null);
                            stepOneTransaction.add(R.id.frame, ForgetPassCompareErrorFragment.newInstance(3), null);
                            stepOneTransaction.commit();
                            return;
                        }
                        // Any other code gets its mapped message, or the generic one, in a dialog
                        // that finishes the activity.
                        message = AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.mainResponseMessages.get(response.getErrorCode());
                    }
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                    dialog.setDialogTitle("");
                    dialog.setDialogMessage(message);
                    ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    };
                    ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                    ((OneButtonDialog) dialog).showDialog();
                }
            };

            String textToEnscrypt = null;
            try {
                textToEnscrypt = checkUserToChangePassword.getPhoneNumber()
                        + "|"
                        + checkUserToChangePassword.getIdNumber()
                        + "|"
                        + checkUserToChangePassword.getBankId()
                        + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                // The code is computed from the same values already set on the request, so any
                // change to a request field must be matched here.
                checkUserToChangePassword.setSecureCode(WalletUtils.createSecureCode(textToEnscrypt));
                // Passed to the observer together with the callback; this method never shows or
                // hides it itself.
                LoadingDialog loadingDialog = new LoadingDialog(this);
                // The client is chosen by the "bank/getListBankNotToken" entry of serviceNameMap,
                // or by an empty name if that entry is missing. requestBankList uses the same
                // entry.
                WalletClientFactory.createClient(
                        AppConstants.serviceNameMap.get("bank/getListBankNotToken") == null ? "" :
                                AppConstants.serviceNameMap.get("bank/getListBankNotToken"))
                        .create(PaymentApi.class)
                        .checkUserToChangePassword(checkUserToChangePassword)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ForgetPasswordCheckObserver(loadingDialog, callback));
            } catch (Exception e) {
            }
        } else {
            // With no network nothing is sent; the network message is shown and its button closes
            // the activity.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(this);
            dialog.setDialogTitle("");
            dialog.setDialogMessage(getString(R.string.str_network));
            ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
            ((OneButtonDialog) dialog).showDialog();
        }
    }

    /**
     * Fetches the bank list for step two and hands it to the fragment on top of the container. It
     * should only be called while ForgetPassStepTwoFragment is on top.
     */
    public void requestBankList(){
        if( NetworkUtils.isNetworkAvailable(this)){
            new CheckInforForChangePasswordRequest().setPhoneNumber(phoneNumber);
            BankListCallback callback = new BankListCallback() {
                // Unlike the identity check, failures here have no special codes: every one ends
                // in a mapped or generic dialog that finishes the activity.
                public void onFailure(GetListBankNoTokenResponse response) {
                    String message = getString(R.string.text_alert_system_error);
                    if(response != null && response.getErrorCode() != null && !TextUtils.isEmpty(response.getErrorCode())){
                        message = AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.mainResponseMessages.get(response.getErrorCode());
                    }
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                    dialog.setDialogTitle("");
                    dialog.setDialogMessage(message);
                    ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    };
                    ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                    ((OneButtonDialog) dialog).showDialog();
                }

                public void onSuccess(GetListBankNoTokenResponse response) {
                    // A null response is ignored, as in the identity check.
                    if(response != null){
                        try {
                            // The cast below fails if another page has been added on top before
                            // the response arrives. That exception is caught and ends in the
                            // generic dialog.
                            if(response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")){
                                ((ForgetPassStepTwoFragment)getSupportFragmentManager().findFragmentById(R.id.frame)).setBankList(response.getData());
                            } else {
                                // A non-"00" code gets its mapped message or the generic text, in
                                // a dialog whose button finishes the activity.
                                String message = getString(R.string.text_alert_system_error);
                                if(!TextUtils.isEmpty(response.getErrorCode())){
                                    message = AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : AppConstants.mainResponseMessages.get(response.getErrorCode());
                                }
                                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                                dialog.setDialogTitle("");
                                dialog.setDialogMessage(message);
                                ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                };
                                ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                                ((OneButtonDialog) dialog).showDialog();
                            }
                        } catch (Exception e) {
                            // Covers any exception from the cast or from building the dialog, with
                            // the generic message.
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3ForgetPasswordActivty.this);
                            dialog.setDialogTitle("");
                            dialog.setDialogMessage(getString(R.string.text_alert_system_error));
                            ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            };
                            ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
                            ((OneButtonDialog) dialog).showDialog();
                        }
                    }
                }
            };

            try {
                Date now = Calendar.getInstance().getTime();
                String timePattern = "";
                SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
                String stringDate = sdf.format(now);
                // A fresh random UUID sent as this request's id.
                String uuid = UUID.randomUUID().toString();
                String textToEnscrypt = "";
                String secureCode = null;
                // The status is the fixed value -99, both in the signed text and in the request.
                int walletLinkStatus = -99;
                // The signed text is "-99|", then the formatted date, then "|" and the HidingUtil
                // key.
                textToEnscrypt = walletLinkStatus
                        + "|"
                        + stringDate
                        + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                secureCode = WalletUtils.createSecureCode(textToEnscrypt);

                JSONObject object = new JSONObject();
                object.put("source", (Object) "");
                object.put("walletLinkStatus", (Object) (walletLinkStatus+""));
                object.put("secureCode", (Object) secureCode);
                // The request carries the secure code with the same date string that went into the
                // signed text, plus the UUID and the status.
                GetListBankDataFrogetPass request = new GetListBankDataFrogetPass(secureCode, stringDate, uuid, walletLinkStatus);
                // Handed to ForgetPasswordBankListObserver along with the callback, as in the
                // identity check.
                LoadingDialog loadingDialog = new LoadingDialog(this);
                // Uses the same serviceNameMap entry and threading as the identity check.
                WalletClientFactory.createClient(AppConstants.serviceNameMap.get("bank/getListBankNotToken") == null ? "" : AppConstants.serviceNameMap.get("bank/getListBankNotToken"))
                        .create(PaymentApi.class)
                        .getListBankNoToken(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ForgetPasswordBankListObserver(loadingDialog, callback));
            } catch (Exception e) {
            }

        } else {
            // With no network the bank list is never requested; the network dialog closes the
            // activity instead.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(this);
            dialog.setDialogTitle("");
            dialog.setDialogMessage(getString(R.string.str_network));
            ((OneButtonDialog) dialog).confirmButton.setText(StringUtils.toText(""));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener((OneButtonDialog) dialog, listener));
            ((OneButtonDialog) dialog).showDialog();
        }
    }

    /** Result of the identity check (id number and linked bank) before a password reset. */
    public interface CheckUserCallback {
        /**
         * This activity's implementation ignores a null response and treats only code "00" as
         * success.
         */
        void onSuccess(CheckUserToChangePasswordResponseNew response);

        /**
         * This activity's implementation accepts null and then shows the generic closing dialog.
         * With data or code "-5" it shows the error page instead.
         */
        void onFailure(CheckUserToChangePasswordResponseNew response);
    }

    /** Result of the bank list shown in step two. */
    public interface BankListCallback {
        /**
         * Only code "00" passes the data to step two; any other code still leads to a closing
         * dialog.
         */
        void onSuccess(GetListBankNoTokenResponse response);

        /**
         * This activity's implementation accepts null and shows the generic closing dialog.
         */
        void onFailure(GetListBankNoTokenResponse response);
    }
}
