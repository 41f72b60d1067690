/*
 * Shows a transfer, cash-in or cash-out transaction passed in the fragment arguments, with a
 * follow-up action for cash-in and cash-out. onCreateView builds the view once and caches it in
 * rootView, picking the service label, logo, action label and source caption from substrings of
 * the transaction type. The bank name comes from the static AppConstants.banks list. When that
 * list is empty, LoadBanksTask fetches it off the main thread, refills the shared list and sets
 * the name. onDestroy cancels a running fetch and closes its loading dialog.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.callback.ActionCallback;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

public class TransactionDetailFragment2 extends Fragment {
    public static final String TAG = PrudentialActivity.class.getName();

    /**
     * Later onCreateView calls return this same view without binding it again, so the screen keeps
     * showing the transaction from the first creation.
     */
    public View rootView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public SessionManager2 sessionManager;

    public CustomTextView bankNameView;
    public CustomTextView sourceView;

    public Button continueButton;
    public TransactionHistory transaction = null;
    /**
     * Set only for cash-in and cash-out types, before it becomes the button text; any other type
     * leaves the button text empty.
     */
    public String actionLabel = "";
    /**
     * Kept so onDestroy can cancel it; the task clears this field itself when it finishes or is
     * cancelled.
     */
    public LoadBanksTask loadBanksTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every call, even when the cached view is reused, because the click listener
        // reads it when clicked.
        sessionManager = SessionManager2.getInstance(getActivity());
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.cashin_history_detail_fragment, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A missing bundle or a value of another type leaves transaction null and the screen
            // unfilled, rather than throwing.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception easdli) {

            }

            CustomTextView tvSumAmount = rootView.findViewById(AppResources.ViewIds.tvSumAmount);
            CustomTextView tvServiceName = rootView.findViewById(AppResources.ViewIds.tvServiceName);
            CustomTextView tvTime = rootView.findViewById(AppResources.ViewIds.tvTime);
            CustomTextView tvStatus = rootView.findViewById(AppResources.ViewIds.tvStatus);
            CustomTextView tvFee = rootView.findViewById(AppResources.ViewIds.tvFee);
            // Kept as fields because LoadBanksTask writes the bank name after its fetch.
            bankNameView = rootView.findViewById(AppResources.ViewIds.tvNguonTien);
            sourceView = rootView.findViewById(AppResources.ViewIds.tvNguon);
            CustomTextView tvTransactoinId = rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
            ImageView ivServiceLogo = rootView.findViewById(AppResources.ViewIds.ivServiceLogo);


            if (transaction != null) {
                // There is no empty check here, so getFinalAmount must be a non-null whole-number
                // string.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
                tvTime.setText(transaction.getCreateDate());

                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
                }
                // Types are matched by substring in this order, so a type containing "TRANSFER"
                // never reaches the cash checks; hyphen and underscore spellings both match. Only
                // the cash branches set a logo, actionLabel and the source caption.
                if (transaction.getType().indexOf("TRANSFER") >= 0) {
                    tvServiceName.setText("Chuyển tiền từ ví sang ví");
                } else if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                    tvServiceName.setText("Nạp tiền vào Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(AppResources.DrawableResources.icon_cashin));
                    actionLabel = "Nạp thêm";
                    sourceView.setText("Nguồn nạp");
                } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                    tvServiceName.setText("Rút tiền từ Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(AppResources.DrawableResources.icon_cashout));
                    actionLabel = "Rút thêm";
                    sourceView.setText("Rút về");
                }
                // A non-empty fee is formatted first, so "0" briefly reads "0đ" until the block
                // below replaces it with "Miễn phí" in green; a null or empty fee keeps the layout
                // text.
                if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("")) tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");

                try {
                    if (transaction.getFee() != null) {
                        if (!transaction.getFee().equalsIgnoreCase("")) {
                            if (transaction.getFee().equalsIgnoreCase("0")) {
                                tvFee.setText("Miễn phí");
                                tvFee.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                            }
                        }
                    }
                } catch (Exception ex) {
                }

                try {
                    tvTransactoinId.setText(transaction.getTransactionId());
                } catch (Exception edaas) {

                }
                // Cleared first so the name stays blank while a fetch runs or when no bank
                // matches; a bank id of 0 skips the lookup.
                bankNameView.setText("");
                if (transaction.getBankId() != 0) {
                    // Use the cached bank list if present, otherwise load it
                    try {
                        // AppConstants.banks is static and shared, so a list filled by an earlier
                        // fetch is reused without a network call, and the first matching id wins.
                        if (AppConstants.banks != null && AppConstants.banks.size() > 0) {
                            for (Bank bank : AppConstants.banks) {
                                if (bank.getId() == transaction.getBankId()) {
                                    bankNameView.setText(bank.getCode());
                                    break;
                                }
                            }
                        } else {
                            loadBanksTask = new LoadBanksTask();
                            loadBanksTask.execute();
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "onCreateView: " + ex.getMessage());
                    }
                }
            }
            // Set up after the transaction block so that actionLabel is final when it becomes the
            // text; the button starts hidden.
            continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
            continueButton.setVisibility(View.GONE);
            continueButton.setText(actionLabel);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sessionManager.isLoggedIn()) {
                        Intent intent = null;
                        // Same substring rules as the service label; any other type does nothing
                        // when clicked.
                        if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                            intent = new Intent(getActivity(), CashInActivity.class);
                        } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                            intent = new Intent(getActivity(), CashOutActivity.class);
                        } else {
                            return;
                        }
                        // The target screen starts with FLAG_ACTIVITY_NEW_TASK and the host
                        // activity finishes, so this detail screen is not left behind it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // When not logged in, the dialog either skips through the no-op
                        // EmptyActionCallback or accepts, which opens WelcomeActivity.
                        ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                        dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        dialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                        if (dialog.skipButton != null) {
                            dialog.skipButton.setText("Bỏ qua");
                        }

                        dialog.setAcceptText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                        EmptyActionCallback skipCallback = new EmptyActionCallback();
                        dialog.skipButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(
                                dialog, skipCallback));

                        ActionCallback acceptCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                // Unlike the logged-in path, the host activity is not finished
                                // here.
                                intent.putExtra("loginForView", true);
                                startActivity(intent);
                            }
                        };
                        dialog.acceptButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(
                                dialog, acceptCallback));
                        dialog.show();
                    }
                }
            });

        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the fetch. The dialog is dismissed here as well because
        // onCancelled runs only after the background work returns.
        if (loadBanksTask != null) {
            loadBanksTask.cancel(true);
            loadBanksTask.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reads transaction and bankNameView from the enclosing fragment, so both must be set before
     * execute.
     */
    public class LoadBanksTask extends AsyncTask<String, Void, List<Bank>> {
        public LoadingDialog loadingDialog;

        public LoadBanksTask() {
            super();
            // Built with the fragment's activity, so the task must be created while the fragment
            // is attached.
            loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public List<Bank> doInBackground(String... params) {
            List<Bank> bankList = null;
            long timeMillis = -99;
            // The result counts only when its error code is "00". A null result or null code
            // throws inside the try, and like any other code it yields null.
            ListBank listBank = AppHelper.loadBankList(timeMillis);
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception e) {
            }
            return bankList;
        }

        @Override
        public void onCancelled() {
            // Runs instead of onPostExecute once the task is cancelled, so the shared list is not
            // updated.
            loadBanksTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final List<Bank> bankList) {
            // Clearing the field stops onDestroy from cancelling a finished task and dismissing
            // its dialog again.
            loadBanksTask = null;
            loadingDialog.dismiss();
            // An empty or failed fetch leaves the earlier AppConstants.banks as it was.
            if (bankList != null && bankList.size() > 0) {
                // The shared list is replaced rather than appended to. Unlike the cached path,
                // each matching id overwrites the name, so the last match is shown.
                AppConstants.banks = new ArrayList();
                for (Bank bank : bankList) {
                    if (bank.getId() == transaction.getBankId()) {
                        bankNameView.setText(bank.getCode());
                    }
                    AppConstants.banks.add(bank);
                }
            }
        }
    }


}
