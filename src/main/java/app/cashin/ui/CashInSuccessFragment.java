/*
 * Shows the result screen after a cash-in. It reads the amount, fee, bank and mode from the
 * fragment arguments, works out a fee from the shared transactionFeesA table for the chosen bank
 * and the user's wallet level, and fills the amount, fee and total views. It then starts
 * BalanceLoadTask with the session access token. That task fetches wallet info on a background
 * thread and writes the summed balance into the session and the balance view. The continue button
 * either returns to the home screen in a fresh task or, in processingPayment mode, hands RESULT_OK
 * back to the calling activity, and both paths finish the activity.
 */
package app.cashin.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.wallet.api.WalletApiClient;
import app.common.dialog.loading.LoadingDialog;
import app.util.AppHelper;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.Iterator;

import me.anwarshahriar.calligrapher.Calligrapher;
import android.app.Activity;

public class CashInSuccessFragment extends Fragment {
    /**
     * Groups thousands using the default locale's separator and shows no decimals, so 1234567
     * becomes 1,234,567 where the separator is a comma.
     */
    public DecimalFormat amountFormat;
    public CashInSuccessFragment.BalanceLoadTask loadTask;
    public String accessToken;

    public CashInSuccessFragment() {
        this.amountFormat = new DecimalFormat("###,###");
        this.accessToken = "";
        this.sumAmount = 0;
        this.fee = 0;
        this.processingPayment = false;
    }

    public TextView balanceView;

    public TextView sumAmountView;

    public TextView feeView;

    public Button continueButton;

    /**
     * Amount of the cash-in, read from the sumAmount argument; both the percentage fee and the
     * totals are based on it.
     */
    public int sumAmount;

    /**
     * True when the screen is opened inside a payment flow, so the continue button returns a
     * result instead of going home.
     */
    public boolean processingPayment;

    /**
     * Fee passed in by the caller; when it is above zero it replaces the calculated fee on screen
     * and is added to the total.
     */
    public int fee;

    /**
     * Bank chosen for the cash-in; its bank id picks which fee-table entries apply.
     */
    public WalletBankCustom bankCustom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(this.getActivity()).getUserName();
        SessionManager2.getInstance(this.getActivity()).getPhoneNumber();
        SessionManager2.getInstance(this.getActivity()).getFullName();
        // Only the access token is stored; onCreateView hands it to BalanceLoadTask.
        this.accessToken = SessionManager2.getInstance(this.getActivity()).getAccessToken();
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater cloned = LayoutInflater.from(this.getActivity());
        View rootView = cloned.inflate(LayoutRes.cashin_fragment_success, container, false);
        (new Calligrapher(this.getActivity())).setFont(rootView, "OpenSans-Regular.ttf");

        // If a read fails, for example because there are no arguments, the error is logged and the
        // constructor defaults stay in place.
        try {
            this.sumAmount = this.getArguments().getInt("sumAmount");
            this.fee = this.getArguments().getInt("fee");
            this.bankCustom = (WalletBankCustom)this.getArguments().getSerializable("walletBankConnected");
            CashIn cashInResponse = (CashIn)this.getArguments().getSerializable("cashInResponse");
            this.getArguments().getInt("sumAmountGiftCard");
            this.processingPayment = this.getArguments().getBoolean("processingPayment", false);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        this.balanceView = (TextView)rootView.findViewById(ViewIds.tvActiveBalance);
        TextView tvAmount = (TextView)rootView.findViewById(ViewIds.tvAmount);
        tvAmount.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, (long)this.sumAmount, new StringBuilder(), "Đ"));
        this.sumAmountView = (TextView)rootView.findViewById(ViewIds.tvSumAmount);
        this.feeView = (TextView)rootView.findViewById(ViewIds.tvFee);
        // Stays 0 unless a fee-table entry matches; it feeds both the fee label and the net total
        // below.
        int transactionFee = 0;

        // Any exception, such as a null bankCustom, stops the search and keeps whatever fee was
        // reached so far, which is 0 if nothing matched.
        try {
            double feeRate = 0.0D;
            int minFee = 0;
            Iterator<TransactionFee> iterator = AppConstants.transactionFeesA.iterator();

            // A fee entry applies to the selected bank when its wallet level matches the user's, or when it has no wallet level
            while (iterator.hasNext()) {
                TransactionFee transactionFee2 = iterator.next();
                // Later matches overwrite earlier ones, so the last matching entry sets the rate
                // and the minimum.
                if (this.bankCustom.getBankId() == transactionFee2.getBankId() && transactionFee2.getWalletLevel() != null
                        && SessionManager2.getInstance(this.getActivity()).getWalletLevel() != null
                        && transactionFee2.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this.getActivity()).getWalletLevel())
                        || transactionFee2.getWalletLevel() == null && this.bankCustom.getBankId() == transactionFee2.getBankId()) {
                    feeRate = transactionFee2.getCashInFee();
                    minFee = transactionFee2.getMinCashInFeeValue();
                    // An entry with a zero rate charges a flat fee equal to its minimum value.
                    if (feeRate == 0.0D) {
                        transactionFee = transactionFee2.getMinCashInFeeValue();
                    }
                }
            }

            // The rate is a percentage: 500000 at a rate of 1.5 gives 7500, and the int cast
            // truncates any fraction.
            if (feeRate > 0.0D) {
                transactionFee = (int)((double)this.sumAmount * feeRate / 100.0D);
            }

            // Raises a positive percentage fee to the entry's minimum, so 7500 with a 10000
            // minimum becomes 10000; a fee of zero stays zero.
            if (transactionFee < minFee && transactionFee > 0) {
                transactionFee = minFee;
            }
        } catch (Exception e) {
        }

        this.feeView.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, (long)transactionFee, new StringBuilder(), "đ"));

        try {
            // A fee from the caller takes precedence over the calculated one; when both are zero,
            // a fixed text in green replaces the amount.
            if (this.fee > 0) {
                this.feeView.setText(this.amountFormat.format((long)this.fee) + "đ");
            } else if (transactionFee == 0 && this.fee == 0) {
                this.feeView.setText("Miễn phí");
                this.feeView.setTextColor(this.getActivity().getResources().getColor(ColorResources.green));
            }
        } catch (Exception e) {
        }

        // The net total is the amount minus the calculated fee, e.g. 200000 - 10000 = 190000. When
        // the caller passed a fee, the total is instead the amount plus that fee, e.g. 200000 +
        // 3300 = 203300.
        this.sumAmountView.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, (long)(this.sumAmount - transactionFee), new StringBuilder(), "đ"));
        if (this.fee > 0) {
            this.sumAmountView.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, (long)(this.sumAmount + this.fee), new StringBuilder(), "đ"));
        }

        this.continueButton = (Button)rootView.findViewById(ViewIds.continue_button);
        this.continueButton.setClickable(false);
        if (this.processingPayment) {
            this.continueButton.setText("Tiếp tục");
        }

        // The balance is requested each time the view is created, and balanceView is filled in
        // when the response arrives.
        CashInSuccessFragment.BalanceLoadTask task = new CashInSuccessFragment.BalanceLoadTask(this.accessToken);
        task.execute();
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside a payment flow, the home screen opens as the only activity in a new
                // task. Inside one, RESULT_OK with processingPayment set goes back to the caller.
                // Either way the hosting activity then finishes.
                if (!CashInSuccessFragment.this.processingPayment) {
                    Intent intent = new Intent(CashInSuccessFragment.this.getContext(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CashInSuccessFragment.this.startActivity(intent);
                } else {
                    Intent data = new Intent();
                    data.putExtra("processingPayment", CashInSuccessFragment.this.processingPayment);
                    CashInSuccessFragment.this.getActivity().setResult(Activity.RESULT_OK, data);
                }

                CashInSuccessFragment.this.getActivity().finish();
            }
        });
        return rootView;
    }

    /**
     * Fetches wallet user info with the given token on a background thread, shows a loading dialog
     * while it runs, and then updates the session balances and balanceView on the main thread.
     */
    public class BalanceLoadTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String token;
        public final LoadingDialog progressDialog;

        /**
         * Must be constructed while the fragment is attached, because the loading dialog is built
         * from getActivity().
         */
        public BalanceLoadTask(String token) {
            this.progressDialog = new LoadingDialog(CashInSuccessFragment.this.getActivity());
            this.token = token;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.showLoading();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApiClient apiClient = new WalletApiClient();
            return apiClient.getWalletUserInfo(this.token);
        }

        @Override
        public void onPostExecute(final WalletUserResponse response) {
            // The reference is cleared and the dialog hidden first, so the dialog closes even when
            // the response is null or parsing fails.
            CashInSuccessFragment.this.loadTask = null;
            progressDialog.hideLoading();
            if (response != null) {
                try {
                    // Stores the first account's balance; when the account list is present, the
                    // total computed below overwrites this value.
                    SessionManager2.getInstance(CashInSuccessFragment.this.getActivity())
                            .setAvailableBalance("" + response.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception e) {
                }

                try {
                    // Sums the available balance of every account, and a failure on one account
                    // skips only that account. Example: accounts holding 100000 (type 1) and 50000
                    // store a main balance of 100000 and an available balance of 150000, shown as
                    // 150,000đ.
                    long available = 0L;
                    if (response.getData().getWalletAccount() != null) {
                        Iterator iterator = response.getData().getWalletAccount().iterator();

                        while(true) {
                            if (!iterator.hasNext()) {
                                SessionManager2.getInstance(CashInSuccessFragment.this.getActivity()).setAvailableBalance("" + available);
                                break;
                            }

                            WalletAccount walletAccount = (WalletAccount)iterator.next();

                            try {
                                available += walletAccount.getAvailableBalance();
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager2.getInstance(CashInSuccessFragment.this.getActivity()).setMainBalance("" + walletAccount.getAvailableBalance());
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // With no account list, the stored balance is set to 0 and the view shows
                        // 0đ.
                        SessionManager2.getInstance(CashInSuccessFragment.this.getActivity()).storage.putString("availableBalance", "0");
                    }

                    CashInSuccessFragment.this.balanceView.setText(CashInSuccessFragment.this.amountFormat.format(available) + "đ");
                } catch (Exception e) {
                }
            }

        }

        @Override
        public void onCancelled() {
            // Cancellation clears the fragment's reference in the same way a completed run does.
            CashInSuccessFragment.this.loadTask = null;
        }
    }
}
