/*
 * Loads the current user's wallet data and then their prepaid verification info, and shows an
 * IdentificationFragment opened at a page chosen by wallet level. Each onResume shows the loading
 * dialog and starts WalletUserTask with the phone number read from the session in onCreate. On
 * code "00" with a wallet user, that task saves the login data and chains to UploadIdentityTask.
 * The second task dismisses the loading dialog and puts the fragment in the container. Failures
 * end in the shared message dialog, whose OK button finishes the activity, in the session-expired
 * dialog, or in a new dialog built by the second task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.BaseDialog;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;
import app.avatar.crop.IdentificationFragment;
import app.session.SessionManager2;
import app.ekyc.identity.FinishCallback;

import app.util2.WalletUtils;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.WalletApiClient;

import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.StringIds;

public class ListIdentificationActivity extends BaseActivity {

    /**
     * Holds the last IdentificationFragment created by UploadIdentityTask.
     */
    public IdentificationFragment fragment;
    /**
     * Set to null when a WalletUserTask finishes or is cancelled.
     */
    public WalletUserTask walletTask;
    public SessionManager2 session;
    /**
     * Shared error dialog configured in onCreate, which WalletUserTask reuses for its error
     * messages.
     */
    public MessageDialog dialog;
    public LoadingDialog loadingDialog;
    public UploadIdentityTask uploadTask;
    /**
     * Filled from the session in onCreate and sent as the lookup key on every resume.
     */
    public String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        session = SessionManager2.getInstance(this);
        phoneNumber = session.getPhone();

        dialog = new MessageDialog(this);
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        ActionCallback finishCallback = new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        };
        // Confirming any message shown in this dialog runs finishCallback and closes the activity.
        dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, finishCallback));
        dialog.setPositiveText(getString(StringIds.dialog_ok_button));
        loadingDialog = new LoadingDialog(this);
        // The result of this lookup is not kept.
        fragmentManager.findFragmentById(ViewIds.fragment);
    }


    @Override
    public void onBackPressed() {
        // Back press finishes the activity directly, so fragment back stack entries are not popped
        // first.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so both requests repeat each
        // time.
        loadingDialog.show();
        new WalletUserTask(phoneNumber).execute();
    }
    public class WalletUserTask extends AsyncTask<String, String, WalletUserResponse> {
        public final String phoneNumber;
        public WalletUserTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
        @Override
        public void onPreExecute() {
        }
        @Override
        public WalletUserResponse doInBackground(String... strings) {
            // Runs off the main thread, and uses the phone number captured in the constructor
            // rather than the varargs.
            return new WalletApiClient().getWalletUserInfo(this.phoneNumber);

        }
        @Override
        public void onCancelled() {
            walletTask = null;
        }
        @Override
        public void onPostExecute(WalletUserResponse result) {
            walletTask = null;

            // Default message used when the result is null, the wallet user is missing, or the
            // error code has no mapped message.
            String text = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog;
            if (result != null) {
                // The refresh token is saved before the error code is checked, so it is stored
                // even for failing codes.
                if (!TextUtils.isEmpty(result.getTokenRefresh())) {
                    session.saveTokenByPhone(result.getTokenRefresh());
                }
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData().getWalletUser() != null) {
                        session.setVerifyIdNumber(result.getData().getWalletUser().getVerifyIdNumber());
                        session.saveLoginInfo(result.getData().getWalletUser(), result.getData(), result.getTokenRefresh(), session.getPassword());
                        // The session's wallet id fills customerId and its user id fills
                        // documentType.
                        uploadTask = new UploadIdentityTask(session.getWalletId(),  session.getUserId(),  session.getPhone());
                        uploadTask.execute();
                        // Returns with the loading dialog still showing, because
                        // UploadIdentityTask dismisses it when it ends.
                        return;
                    } else {
                        // Falls through to the shared setMessage and show at the end, using the
                        // not-found text.
                        dialog = ListIdentificationActivity.this.dialog;
                        text = "Không tìm thấy thông tin người dùng. Vui lòng thử lại.";
                    }


                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    loadingDialog.dismiss();
                    WalletUtils.showSessionExpiredDialog(ListIdentificationActivity.this, result.getErrorCode());
                    return;
                } else {
                    loadingDialog.dismiss();
                    dialog = ListIdentificationActivity.this.dialog;
                    // Looks up a message for the error code and falls back to the default text
                    // when there is none.
                    String temp = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    if (temp != null) {
                        dialog.setMessage(temp);
                    } else {
                        dialog.setMessage(text);
                    }
                    dialog.show();
                    return;
                }
            } else {
                // A null response keeps the default text and reaches the shared show at the end.
                loadingDialog.dismiss();
                dialog = ListIdentificationActivity.this.dialog;
            }

            dialog.setMessage(text);
            dialog.show();
        }


    }
    public class UploadIdentityTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        public final ListIdentificationActivity activity = ListIdentificationActivity.this;
        public final long customerId;
        public final String documentType;
        public final String phoneNumber;

        public UploadIdentityTask(long customerId, String documentType, String phoneNumber) {
            this.customerId = customerId;
            this.documentType = documentType;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
        }


        @Override
        public PrePaidCardInfoResult doInBackground(String... strings) {
            PrepaidCardService service = new PrepaidCardService();
            UploadFileRequest request = new UploadFileRequest();
            // The two AppHelper calls fill the request from customerId and documentType before the
            // phone number is set.
            AppHelper.setWalletUserIdFromBuilder(AppHelper.setWalletIdAndNewBuilder(request, customerId), documentType, "", request);
            request.setPhoneNumber(phoneNumber);
            try {
                // Any exception from the service becomes a null result, which onPostExecute shows
                // as the busy dialog.
                return service.getVerifyUserInfo(request);
            } catch (Exception ignored) {
            }
            return null;
        }


        @Override
        public void onCancelled() {
            uploadTask = null;
            // Cancelling also closes the loading dialog left open by WalletUserTask.
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            uploadTask = null;
            loadingDialog.dismiss();
            // A null result or a null error code goes to the busy dialog in the else branch.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    fragment =  new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int selectedPageNumber = 0;
                    // Wallet level "1" or "2" keeps page 0, "3" or "4" gives page 1, and anything
                    // else, including a null level, gives page 2. For example, level "4" gives
                    // SELECTED_PAGE_NUMBER and FRAGMENT_POSITION of 1.
                    if (SessionManager2.getInstance(ListIdentificationActivity.this) != null &&
                            SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("1") ||
                                    SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("2"))) {

                    } else if (SessionManager2.getInstance(ListIdentificationActivity.this) != null &&
                            SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("3") ||
                                    SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("4"))) {
                        selectedPageNumber = 1;
                    } else {
                        selectedPageNumber = 2;
                    }
                    if (result.getData() != null) {
                        try {
                            // Only the "00" branch passes the response data to the fragment, and
                            // only when getData is non-null. Otherwise the bundle stays empty.
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                            bundle.putInt("FRAGMENT_POSITION", selectedPageNumber);
                        } catch (Exception ignored) {
                        }
                    }
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = ListIdentificationActivity.this.fragmentManager.beginTransaction();
                    // The back stack entry is recorded when the transaction commits, so it does
                    // not matter that addToBackStack comes before replace.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                } else {
                    fragment =  new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int selectedPageNumber = 0;
                    if (SessionManager2.getInstance(ListIdentificationActivity.this) != null &&
                            SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("1") ||
                                    SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("2"))) {

                    } else if (SessionManager2.getInstance(ListIdentificationActivity.this) != null &&
                            SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("3") ||
                                    SessionManager2.getInstance(ListIdentificationActivity.this).getWalletLevel2().equalsIgnoreCase("4"))) {
                        selectedPageNumber = 1;
                    } else {
                        selectedPageNumber = 2;
                    }
                    if (result.getData() != null) {
                        try {
                            // Page numbers are added only when getData is non-null. The prepaid
                            // data itself is not passed in this branch.
                            bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                            bundle.putInt("FRAGMENT_POSITION", selectedPageNumber);
                        } catch (Exception ignored) {
                        }
                    }
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = ListIdentificationActivity.this.fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
                // The fragment is added once more in a transaction without a back stack entry
                FragmentTransaction fragmentTransaction = ListIdentificationActivity.this.fragmentManager.beginTransaction();
                // Runs after either branch, so each non-null error code leads to two committed
                // transactions for the same fragment.
                fragmentTransaction.replace(ViewIds.fragment, fragment, null);
                fragmentTransaction.commit();
            } else {
                // Uses a separate dialog rather than the shared one, titled with the app name and
                // given its own skip button text.
                MessageDialog newDialog = new MessageDialog(ListIdentificationActivity.this);
                if (newDialog.positiveButton != null) {
                    newDialog.positiveButton.setText("Bỏ qua");
                    newDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                newDialog.setTitle(ListIdentificationActivity.this.getString(StringIds.app_name));
                newDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // The callback wraps this task and is attached to the positive button through
                // DialogButtonListener, following the same pattern as the dialog set up in
                // onCreate.
                FinishCallback finishCallback = new FinishCallback(this);
                newDialog.positiveButton.setOnClickListener(new DialogButtonListener(newDialog, finishCallback));
                newDialog.show();
            }
        }
    }

}
