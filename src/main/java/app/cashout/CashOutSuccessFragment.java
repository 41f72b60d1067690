/*
 * Cash-out result screen. It reads the amount, fee and linked bank from the fragment arguments,
 * then shows the amount, the masked bank account, the fee (or a green free label) and their sum.
 * Meanwhile BalanceLoadTask shows a loading dialog and fetches wallet user info for the phone read
 * from the session in onCreate. It writes the total balance and the prepaid balance back to
 * SessionManager2. The continue button opens the pay activity.
 */
package app.cashout;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.dialog.loading.LoadingDialog;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;

import java.text.DecimalFormat;

public class CashOutSuccessFragment extends Fragment {

    public int fee;
    /**
     * Phone number from the session, set in onCreate and used as the lookup key for the balance
     * request; it stays empty until then.
     */
    public String userToken = "";
    public int sumAmount = 0;
    public TextView sumAmountView, feeView;
    public Button continueButton;
    public WalletBankCustom bankAccount;
    /**
     * Set back to null when the balance task finishes or is cancelled.
     */
    public BalanceLoadTask loadTask;
    public SessionManager2 walletCache;
    /**
     * Groups thousands with no decimals, e.g. 1500000 becomes 1,500,000 in a locale that groups
     * with commas.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public CashOutSuccessFragment() {
        walletCache = SessionManager2.getInstance(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        // Must run before onCreateView, which starts the balance task with this value.
        this.userToken = this.walletCache.getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(app.res2.LayoutRes.cashout_fragment_success, container, false);


        CashIn cashInResponse;

        // The arguments are read in order, so if one read fails, the fields read before it keep
        // their values and the later ones keep their defaults; the failure is only logged.
        try {
            this.sumAmount = getArguments().getInt("sumAmount");
            this.bankAccount = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
            cashInResponse = (CashIn) getArguments().getSerializable("cashInResponse");
            this.fee = getArguments().getInt("fee");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        TextView tvAmount = rootView.findViewById(app.res2.ViewIds.tvAmount);
        tvAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), "Đ"));
        sumAmountView = rootView.findViewById(app.res2.ViewIds.tvSumAmount);

        TextView bankAccountView = rootView.findViewById(app.res2.ViewIds.tvBankAccount);
        bankAccountView.setText(bankAccount.getCode() + " " + WalletUtils.maskLastDigits(bankAccount.getCardNumber()));

        this.feeView = rootView.findViewById(app.res2.ViewIds.tvFee);
        // A fee of zero or less shows the green free label, but it is still added to the total
        // below.
        int resolvedFee = this.fee;
        Resources resources = getActivity().getResources();
        if (resolvedFee > 0) {
            this.feeView.setTextColor(resources.getColor(app.res2.ColorResources.colorTextPrimary));
            this.feeView.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, resolvedFee, new StringBuilder(), "đ"));
        } else {
            this.feeView.setTextColor(resources.getColor(app.res2.ColorResources.green));
            this.feeView.setText("Miễn phí");
        }
        // Total shown is amount plus fee, e.g. sumAmount 200000 and fee 3300 give 203300, and fee
        // 0 gives just 200000.
        this.sumAmountView.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, this.sumAmount + resolvedFee, new StringBuilder(), "đ"));

        continueButton = rootView.findViewById(app.res2.ViewIds.continue_button);
        continueButton.setClickable(false);
        // Started with no parameters; the task reads the phone captured in its constructor.
        new BalanceLoadTask(userToken).execute();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.startPayActivity(getContext());
            }
        });

        return rootView;

    }

    /**
     * The loading dialog is created from the fragment's activity when the task is constructed. It
     * is shown before the network call and dismissed once the result arrives.
     */
    public class BalanceLoadTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phone;
        public final LoadingDialog walletClient = new LoadingDialog(getActivity());

        public BalanceLoadTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            this.walletClient.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... userTokens) {
            // Runs off the main thread; the varargs are not read, and a null result skips every
            // balance update.
            return new WalletApiClient().getWalletUserInfo(phone);
        }

        @Override
        public void onPostExecute(final WalletUserResponse userResponse) {
            setLoadTask(CashOutSuccessFragment.this, null);
            this.walletClient.dismiss();
            if (userResponse != null) {
                try {
                    // Stores the first account's balance. When the account list is non-null, the
                    // loop below overwrites it with the total. An empty list makes get(0) throw,
                    // and that exception is ignored.
                    CashOutSuccessFragment.this.walletCache.setAvailableBalance("" + userResponse.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception ignore) {
                }

                try {
                    // Running total over all accounts, e.g. balances 500000 and 120000 give
                    // 620000; an account whose read throws is skipped while the loop continues.
                    long l = 0;
                    if (userResponse.getData().getWalletAccount() != null) {
                        for (WalletAccount walletAccount : userResponse.getData().getWalletAccount()) {
                            try {
                                l += walletAccount.getAvailableBalance();
                                // Account type 1 also updates the prepaid balance; if several
                                // accounts have that type, the last one wins.
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager2.getInstance(CashOutSuccessFragment.this.getActivity()).setAvailableBalancePrepaid("" + walletAccount.getAvailableBalance());
                                }
                            } catch (Exception ignore) {
                            }
                        }
                        SessionManager2.getInstance(CashOutSuccessFragment.this.getActivity()).setAvailableBalance("" + l);
                    } else {
                        // With no account list, availableBalance is written as 0 straight through
                        // the preferences object.
                        SessionManager2.getInstance(CashOutSuccessFragment.this.getActivity()).preferences.putString("availableBalance", "0");
                    }
                } catch (Exception ignore) {
                }
            }
        }

        @Override
        public void onCancelled() {
            loadTask = null;
        }

    }

    /**
     * Static setter the inner task uses to clear the fragment's reference; it returns the task it
     * stored.
     */
    public static BalanceLoadTask setLoadTask(CashOutSuccessFragment fragment, BalanceLoadTask task) {
        fragment.loadTask = task;
        return task;
    }
}
