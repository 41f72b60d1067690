/*
 * Fetches wallet user info for one account on an AsyncTask and caches balances in SessionManager2
 * before notifying the callback. doInBackground calls WalletApiClient.getWalletUserInfo.
 * onPostExecute sends codes 111, 112 and 900 to onError. Otherwise it sums and stores balances,
 * then calls onSuccess with the response or onDone, chosen by withResponse. The loading dialog
 * spans onPreExecute to onPostExecute or onCancelled.
 */
package app.core.otp.api;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.session.SessionManager2;
import app.wallet.api.WalletApiClient;
import app.common.dialog.loading.LoadingDialog;

public class WalletInfoTask extends AsyncTask<String, Integer, WalletUserResponse> {
    public WalletInfoCallback listener;
    public final String accountId;
    /**
     * True makes a successful run call onSuccess(response); false calls onDone() instead.
     */
    public boolean withResponse = false;

    public LoadingDialog progressDialog;

    public Context context;

    public interface WalletInfoCallback {
        void onDone();

        void onSuccess(WalletUserResponse response);

        void onError(String errorCode);
    }

    public WalletInfoTask(String accountId, boolean withResponse, Context context, WalletInfoCallback callback) {
        this.accountId = accountId;
        this.withResponse = withResponse;
        this.listener = callback;
        this.context = context;
    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {

        progressDialog = new LoadingDialog(context);
        progressDialog.show();
    }

    @Override
    public WalletUserResponse doInBackground(String... params) {
        WalletApiClient service = new WalletApiClient();
        WalletUserResponse response = service.getWalletUserInfo(accountId);

        return response;
    }

    @Override
    public void onPostExecute(WalletUserResponse response) {
        progressDialog.dismiss();

        if (response != null) {
            // Constant-first equals sends a null error code to the storing branch below instead of
            // throwing.
            if ("111".equals(response.getErrorCode()) ||
                    "112".equals(response.getErrorCode()) ||
                    "900".equals(response.getErrorCode())) {
                if (listener != null) {
                    listener.onError(response.getErrorCode());
                }
            } else {
                // Any exception in this block, such as from a null getData(), is swallowed so the
                // callback below still runs with balances partly or not updated.
                try {
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(context);
                    long totalBalance = 0;
                    boolean hasMM = false;
                    // Worked case: a type 1 account with status 1 and balance 100 plus a type 5
                    // account with status 9 and balance 50 give total 100. The prepaid balance is
                    // stored as 100, setAvailableBalanceMM gets 50, and hasMM is true.
                    for (WalletAccount item : response.getData().getWalletAccount()) {

                        // The per-account try skips a failing entry and lets the loop carry on
                        // with the rest.
                        try {
                            // Accounts with status 9 still have their status and balance stored by
                            // type but are left out of the total.
                            boolean status = item.getStatus() != 9;
                            if (status) {
                                totalBalance += item.getAvailableBalance();
                            }
                            // A later account of the same type overwrites the values stored for an
                            // earlier one.
                            if (item.getAccountType() == 1) {
                                sessionManager2.setStatus(item.getStatus());
                                sessionManager2.setAvailableBalancePrepaid(item.getAvailableBalance() + "");
                            } else if (item.getAccountType() == 5) {
                                    sessionManager2.setStatusMM(item.getStatus());
                                    sessionManager2.setAvailableBalanceMM(item.getAvailableBalance() + "");
                                    hasMM = true;
                                }
                        } catch (Exception ex) {
                        }
                    }
                    // hasMM and the total are written even when false or 0, replacing values from
                    // an earlier run.
                    SessionManager2.getInstance(context).setHasMM(hasMM);
                    SessionManager2.getInstance(context).setAvailableBalance(totalBalance + "");

                } catch (Exception ex) {
                }

                if (listener != null) {
                    if (withResponse) {
                        listener.onSuccess(response);
                    } else {
                        listener.onDone();
                    }
                }
            }

        }
    }
}
