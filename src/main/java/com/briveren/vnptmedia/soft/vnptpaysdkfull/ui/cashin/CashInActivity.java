/*
 * Opens the cash-in screen by fetching the wallet's linked bank accounts off the main thread and
 * choosing which fragment fills the R.id.fragment container. onCreate reads the processingPayment
 * flag from the launching intent, then loadWalletBanks starts a LoadWalletBanksTask only when no
 * fragment is attached yet. The task shows a loading dialog and queries the API. When it finishes,
 * it shows CashInFragment2 for the first account, shows WalletBankListFragment when there is no
 * account, or marks the session logged out and shows an error for three specific error codes. A
 * returned result carrying processingPayment=true starts a fresh load.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import app.wallet.api.WalletApiClient;
import app.util2.WalletUtils;
import app.bank.cashin.WalletBankListFragment;
import app.cashin.ui.CashInFragment2;
import app.session.SessionManager2;
import resources.wallet.sdk.main.app.R;

import java.util.List;

/**
 * Màn hình nạp tiền
 *
 */
public class CashInActivity extends BaseActivity {

    /**
     * Set to the new fragment on each load that returns at least one account; that fragment
     * receives the first account.
     */
    public CashInFragment2 walletBankFragment;
    /**
     * Only LoadWalletBanksTask.onCancelled writes this, setting it to null.
     */
    public LoadWalletBanksTask loadTask;
    /**
     * Written on the background thread when the API returns one of the session-ending codes, then
     * passed to WalletUtils.showError in onPostExecute; it stays empty until then.
     */
    public String errorCode = "";
    /**
     * Copied from the launching intent in onCreate and forwarded unchanged into the arguments of
     * whichever fragment onPostExecute builds.
     */
    public boolean processingPayment = false;

    // Starts loading the linked bank accounts unless a fragment is already shown
    public final void loadWalletBanks() {
        // After a configuration change the restored fragment is already attached, so skipping here
        // prevents a second fetch from replacing it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            new LoadWalletBanksTask().execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only this returned flag decides whether to reload; the activity's own
            // processingPayment field is not updated from it.
            boolean processingPayment2 = data.getBooleanExtra("processingPayment", false);

            if (processingPayment2) {
                // This bypasses loadWalletBanks' fragment check because a fragment is already
                // attached and must be replaced with fresh account data.
                new LoadWalletBanksTask().execute();
            }
        }
    }

    /**
     * A new instance is created for each load because an AsyncTask can execute only once.
     */
    public class LoadWalletBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        /**
         * Tells a rejected session apart from an empty or missing list, since both reach
         * onPostExecute as null.
         */
        public boolean errorOccurred = false;
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(CashInActivity.this);

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            WalletApiClient apiClient = new WalletApiClient();

            // Lists the accounts of the current session's wallet; the 0L, "" and 3 arguments are
            // passed as they stand.
            ListWalletBankCustom customBank = apiClient.listBankAccountsFull(
                    SessionManager2.getInstance(CashInActivity.this).getWalletId(), 0L, "", 3);

            // A null response returns null without setting errorOccurred, so onPostExecute falls
            // through to the bank-list screen.
            if (customBank != null) {
                // Only the codes 112, 111 and 900, compared ignoring case, count as errors. Any
                // other code still returns the account list, which may itself be null.
                if (customBank.getErrorCode() != null
                        && (customBank.getErrorCode().equalsIgnoreCase("112")
                        || customBank.getErrorCode().equalsIgnoreCase("111")
                        || customBank.getErrorCode().equalsIgnoreCase("900"))) {
                    errorOccurred = true;
                    errorCode = customBank.getErrorCode();
                    return null;
                }
                return customBank.getListWalletBankAccount();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> walletBanks) {

            loadingDialog.dismiss();
            // Example: with two accounts, CashInFragment2 gets the account at index 0; an empty or
            // null list goes to the else branch.
            if (walletBanks != null && walletBanks.size() > 0) {
                try {
                    walletBankFragment = new CashInFragment2();
                    Bundle deposit = new Bundle();
                    try {
                        // The inner try still lets the fragment be shown, with partial arguments,
                        // if putting these values throws.
                        deposit.putSerializable("walletBankConnected", walletBanks.get(0));
                        deposit.putBoolean("processingPayment", processingPayment);
                    } catch (Exception ex) {
                    }

                    walletBankFragment.setArguments(deposit);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment, walletBankFragment, null);
                    // commitAllowingStateLoss lets the replace run even if the activity saved its
                    // state while the task was working, at the cost of the change not being kept
                    // on restore.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            } else {
                // Reaching here with errorOccurred set means one of the three codes came back, so
                // the session is marked logged out before the error appears.
                if (errorOccurred) {
                    SessionManager2.getInstance(CashInActivity.this).setLoggedIn(false);
                    WalletUtils.showError(CashInActivity.this, errorCode);
                } else {
                    Fragment fragment = new WalletBankListFragment();
                    Bundle data = new Bundle();
                    data.putBoolean("isCashIn", true);
                    data.putBoolean("isOnActivityResult", false);
                    data.putBoolean("processingPayment", processingPayment);
                    fragment.setArguments(data);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onCancelled() {
            // onCancelled runs instead of onPostExecute, so the dialog has to be dismissed here as
            // well.
            loadTask = null;
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        try {
            if (getIntent() != null) {
                Intent data = getIntent();
                data.getBooleanExtra("FROM_PROMOTIONS", false);
                processingPayment = data.getBooleanExtra("processingPayment", false);
            }
        } catch (Exception e) {
        }
        // Called after setContentView so that R.id.fragment exists when the transaction later
        // targets it.
        loadWalletBanks();
    }
}
