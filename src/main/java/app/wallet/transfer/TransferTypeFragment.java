/*
 * Shows the transfer-type chooser; tapping the wallet option opens the wallet transfer screen. On
 * resume it can fetch the user's wallet info in the background, but only while needsLoad is true.
 * needsLoad is cleared before the task runs, so each setting triggers a single load. The task
 * shows a loading dialog, stores any refresh token, and saves the returned user into the session
 * on success. On a null response, a non-"00" error code or a missing user, it shows a one-button
 * message dialog instead.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivity;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.wallet.api.WalletApiClient;

public class TransferTypeFragment extends Fragment implements View.OnClickListener{
/**
 * Assigned in onCreateView, which runs before onResume, so the task constructor can read the phone
 * from it.
 */
public SessionManager2 appState;

    /**
     * Cleared in onPostExecute and onCancelled because an AsyncTask instance can execute only
     * once; the next resume then builds a fresh task.
     */
    public WalletUserTask walletTask;

    /**
     * Starts false; nothing in this class sets it true, so a load needs it set from outside before
     * resume.
     */
    public boolean needsLoad = false;

    public View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so later calls skip re-inflating and re-binding the option rows.
        if(rootView == null){
            rootView = inflater.inflate(LayoutRes.fragment_select_type_transfer, container , false);
            ImageView ivBack = (ImageView)rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // All three option rows share this fragment as click listener, but only the llPay row
            // triggers an action.
            rootView.findViewById(ViewIds.llPay).setOnClickListener(this);
            rootView.findViewById(ViewIds.llBank).setOnClickListener(this);
            rootView.findViewById(ViewIds.llAtm).setOnClickListener(this);
        }

        appState = SessionManager2.getInstance(getActivity());

        return  rootView;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.llPay) {
            startActivity(new Intent(getActivity(), WalletTransferActivity.class));
        }
        switch (v.getId()){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (walletTask == null) {
            // The phone number is captured when the task is created, not when it executes.
            walletTask = new WalletUserTask(appState.getPhone());
        }
        if (needsLoad) {
            needsLoad = false;
            // needsLoad is reset before execute, so a later resume does not start a second load
            // for the same request.
            walletTask.execute();
        }
    }

    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {

        public final String phoneNumber;

        /**
         * Built with the fragment's context at task construction, which is why the task is an
         * inner class of the fragment.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());

        public WalletUserTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... strings) {
            // Runs off the UI thread; a null return is treated as the server being unreachable in
            // onPostExecute.
            return new WalletApiClient().getWalletUserInfo(phoneNumber);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
            walletTask = null;
        }

        @Override
        public void onPostExecute(WalletUserResponse walletUserResponse) {
            // Cleared first so the next resume can create a new task even if showing a dialog
            // below fails.
            walletTask = null;
            loadingDialog.dismiss();
            // Fallback message, used when there is no response or the error code has no mapped
            // message.
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (walletUserResponse != null) {
                // The refresh token is stored before the error code is checked, so it is kept even
                // on error responses.
                if (!TextUtils.isEmpty(walletUserResponse.getTokenRefresh())) {
                    appState.saveTokenByPhone(walletUserResponse.getTokenRefresh());
                }
                // "00" means success. Any other code is looked up in mainResponseMessages; an
                // unmapped code such as "99" falls back to the busy message. A null error code
                // throws here.
                if (!walletUserResponse.getErrorCode().equalsIgnoreCase("00")) {
                    app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
                    dialog.setTitle((getString(StringIds.phone_ban_dialog_title)));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(walletUserResponse.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(walletUserResponse.getErrorCode()) : message);
                    final ErrorCodeDialogCallback callbackFunc = new ErrorCodeDialogCallback();
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, callbackFunc));
                    dialog.setButtonText((getString(StringIds.dialog_ok_button)));
                    dialog.show();

                } else {
                    if (walletUserResponse.getData().getWalletUser() != null) {
                        appState.setVerifyIdNumber(walletUserResponse.getData().getWalletUser().getVerifyIdNumber());
                        // Saves the returned user and data along with the new token, reusing the
                        // password already held in the session.
                        appState.saveLoginInfo(walletUserResponse.getData().getWalletUser(), walletUserResponse.getData(), walletUserResponse.getTokenRefresh(),appState.getPassword());
                    } else {
                        app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
                        dialog.setTitle((getString(StringIds.phone_ban_dialog_title)));
                        dialog.setMessage((CharSequence) "Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        final UserNotFoundDialogCallback callbackFunc = new UserNotFoundDialogCallback();
                        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, callbackFunc));
                        dialog.setButtonText((getString(StringIds.dialog_ok_button)));
                        dialog.show();
                    }

                }
            } else {
                // A null response means the call produced nothing, so the generic busy message is
                // shown.
                app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
                dialog.setTitle((getString(StringIds.phone_ban_dialog_title)));
                dialog.setMessage(message);
                final ServerDownDialogCallback callbackFunc = new ServerDownDialogCallback();
                dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, callbackFunc));
                dialog.setButtonText((getString(StringIds.dialog_ok_button)));
                dialog.show();

            }
        }
    }

}
