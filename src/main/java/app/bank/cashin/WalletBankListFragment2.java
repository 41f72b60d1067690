/*
 * Lists the banks a wallet can be linked to and routes the user into the linking flow for a tapped
 * bank. The controller's bank-mapping query answers through onSuccess or onFailure. onSuccess
 * fills a three-column grid and then loads the wallet's linked accounts to mark an active bank. A
 * tap runs WalletUserTask, LoadBankListTask or an unsupported-bank message depending on the bank
 * code, and those tasks open web, form, confirmation or OTP screens. The inner tasks share the
 * outer fields linkedBank, errorCode and needsRefresh, and needsRefresh makes onResume repeat the
 * mapping query after the user returns from another screen or a session expiry.
 */
package app.bank.cashin;

import app.callback.ActionCallback;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bank.BankAdapter;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletBankCustomService;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.AgribankNoticeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.NegativeClickListener;

/**
 * Shows the banks that can be linked to the wallet and starts the linking flow for the chosen one.
 */

public class WalletBankListFragment2 extends Fragment implements ResponseListener {

    /**
     * Log tag used when a bank is tapped.
     */
    public static final String TAG = WalletBankListFragment2.class.getName();

    /**
     * Created in onCreateView with this fragment as its response listener, so every
     * GET_BANK_MAPPING query it runs is answered by onSuccess or onFailure below.
     */
    public WalletUserController presenter;

    /**
     * First account of the most recent non-empty LoadBankListTask result. It stays null until such
     * a result arrives, and an empty result leaves the previous value in place. WalletUserTask
     * compares the tapped bank's code with it.
     */
    public WalletBankCustom linkedBank;
    public CustomGridView gridView;
    public TextView feeText;
    /**
     * The pattern groups whole digits, so a flat fee of 5000 is shown as 5,000 when the default
     * locale uses a comma separator.
     */
    public DecimalFormat moneyFormat;

    /**
     * Each run of the bank-list task replaces this reference, and onCancelled sets it back to
     * null.
     */
    public LoadBankListTask bankListTask = null;
    public BankRedirectTask redirectTask = null;
    public ConnectBankTask connectTask = null;

    /**
     * Read from the "isCashIn" argument in onCreate and passed on to the account-list and bank-add
     * screens.
     */
    public boolean isCashIn = false;
    /**
     * activeBankCode is the code of the first linked account with status 3 and is handed to the
     * grid adapter. selectedBankCode is set on each tap and read by LoadBankListTask to choose the
     * linking route.
     */
    public String activeBankCode = "", selectedBankCode = "";
    /**
     * Set when the user leaves for a linking screen, when a result of OK comes back with request
     * code 1, or when a session expires. While it is true, onResume repeats the mapping query, and
     * onSuccess clears it.
     */
    public boolean needsRefresh = false;
    /**
     * Holds the session-expiry code seen by the last task or failure so that the expiry dialog can
     * show it.
     */
    public String errorCode = "";
    /**
     * Both values are loaded from the session in onCreate, which runs before onCreateView, so they
     * are set before any tap listener can read them. An empty level, or a level of "4", stops the
     * linking branches.
     */
    public String walletLevel = "", walletPhone = "";
    /**
     * Request code for the OTP screen started by ConnectBankTask. onActivityResult acts only on
     * request code 1, so results for this code do not set needsRefresh.
     */
    public int requestCode = 3;

    public WalletUserTask userInfoTask = null;
    /**
     * Comes from the "isOnActivityResult" argument, defaulting to true, and is passed to the
     * other-banks fragment under the same key.
     */
    public boolean returnToActivity = true;
    /**
     * Replaced in onCreate by the "listBankOther" argument, which is null when that key is
     * missing. It is passed as it stands to the other-banks fragment.
     */
    public ArrayList<Bank> otherBanks = new ArrayList<>();

    public WalletBankListFragment2() {
        // The format is built here so that it exists before onCreateView writes the fee text.
        moneyFormat = new DecimalFormat("###,###");
    }

    /**
     * Builds the view, wires the back and other-banks actions, starts the bank-mapping query or
     * shows the offline dialog, and then fills the fee label from the cached fee list.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.list_bank_wallet_fragment_v2, container, false);
        app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        ImageView btnBack = rootView.findViewById(AppResources.ViewIds.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back navigation to the host activity, which pops this fragment when it was
                // added with a back-stack entry.
                getActivity().onBackPressed();
            }
        });

        // The grid shows three banks per row. Its adapter is set later, in onSuccess.
        gridView = rootView.findViewById(AppResources.ViewIds.gridview);
        gridView.setNumColumns(3);
        feeText = rootView.findViewById(AppResources.ViewIds.tvFee);
        // Hides the cash-in note and makes the grid container visible for this screen.
        TextView tvNote = rootView.findViewById(AppResources.ViewIds.tvNoteCashin);
        tvNote.setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(AppResources.ViewIds.lnGridView)).setVisibility(View.VISIBLE);

        LinearLayout lnOther = rootView.findViewById(AppResources.ViewIds.lnOther);
        LinearLayout lnListBankOther = rootView.findViewById(AppResources.ViewIds.lnListBankOther);
        // Opens WalletBankListFragment in the shared container and passes on the other-bank list
        // and the return flag. Because the transaction goes on the back stack, pressing back comes
        // back to this fragment.
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Fragment fragment = new WalletBankListFragment();
                bundle.putSerializable("listBankOther", otherBanks);
                bundle.putBoolean("isOnActivityResult", returnToActivity);
                fragment.setArguments(bundle);
                androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack((String) null);
                transaction.replace(AppResources.ViewIds.fragment, fragment, null);
                transaction.commit();
            }
        });

        // The listener is attached before the first query, so the very first answer already
        // reaches onSuccess or onFailure.
        presenter = new WalletUserController(getActivity());
        presenter.responseListener = this;

        // The progress dialog shown here is hidden at the start of onSuccess and onFailure.
        if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
        } else {
            // Offline dialog. The negative button restarts the app at ActivityHome. The positive
            // button repeats the query without checking the network first, so a failure lands in
            // onFailure, which shows this same dialog again while still offline.
            app.ui.dialog4.AlertTwoButtonDialog confirmDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
            confirmDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
            confirmDialog.setMessage((CharSequence) getString(AppResources.StringIds.str_network));

            if (confirmDialog.negativeButton != null) {
                confirmDialog.negativeButton.setText("Bỏ qua");
            }

            confirmDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));

            ActionCallback dismiss = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(getContext(), ActivityHome.class);
                    // NEW_TASK together with CLEAR_TASK makes ActivityHome the only activity of a
                    // fresh task, so back cannot return to this screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            };

            confirmDialog.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog, dismiss));

            ActionCallback retry = new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            };

            confirmDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog, retry));
            confirmDialog.show();

        }

        // Any exception in the fee lookup is swallowed, so the fee label keeps its layout text.
        try {
            List<TransactionFee> transactionFees = AppConstants.transactionFeesA;
            TransactionFee transactionFee;
            if (transactionFees != null && transactionFees.size() > 0) {
                // The loop takes the first fee entry that matches and stops there, so the list
                // order decides between a level-specific entry and a level-free one.
                for (TransactionFee f : transactionFees) {
                    Log.e("==BANKID", "" + f.getBankId());
                    // Fee of bank 165 for the user's wallet level, or the level-independent one
                    if ((165 == f.getBankId() && f.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && f.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel2())) || (f.getWalletLevel() == null && 165 == f.getBankId())) {
                        transactionFee = f;
                        // When both parts of the fee are zero, a fixed free-of-charge label is
                        // shown in green. Otherwise the flat part is formatted with moneyFormat,
                        // for example 5000 becomes 5,000, and the percentage part is appended
                        // unformatted, followed by a percent sign.
                        if (transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                            feeText.setText("Miễn phí");
                            feeText.setTextColor(getResources().getColor(AppResources.ColorResources.green));
                        } else {
                            feeText.setText("Phí: " + moneyFormat.format(transactionFee.getExtraCashInFeeWithoutLink()) + " + " + transactionFee.getCashInFeeWithoutLink() + "%");
                            feeText.setTextColor(getResources().getColor(AppResources.ColorResources.colorTextGray));
                        }

                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

        return rootView;
    }

    /**
     * Repeats the mapping query only while needsRefresh is set. The offline dialog behaves as the
     * one in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
            } else {
                app.ui.dialog4.AlertTwoButtonDialog confirmDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                confirmDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                confirmDialog.setMessage((CharSequence) getString(AppResources.StringIds.str_network));

                if (confirmDialog.negativeButton != null) {
                    confirmDialog.negativeButton.setText("Bỏ qua");
                }
                confirmDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                ActionCallback dismiss = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent i = new Intent(getContext(), ActivityHome.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                };

                confirmDialog.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog, dismiss));

                ActionCallback retry = new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                    }
                };

                confirmDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog, retry));

                confirmDialog.show();
            }
        }
    }

    /**
     * Parses the response data with Gson into the bank mapping and builds a Bank for each entry.
     * Each config's JSON data is parsed into Input objects. The grid is shown at once with no
     * active bank, and then a no-argument LoadBankListTask reloads it with the active code.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest request, Response2 response) {
        // Any successful answer ends the pending refresh, so later onResume calls do not query
        // again until something sets the flag once more.
        if (needsRefresh) {
            needsRefresh = false;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            Gson jsonParser = new Gson();
            ListBankMapping listBankMapping = jsonParser.fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> listBanks = listBankMapping.getListBankMapping();
                final List<Bank> data = new ArrayList<>();
                if (listBanks != null && listBanks.size() > 0) {
                    for (TempBankObject b : listBanks) {
                        // The Bank created on this line is replaced by the mapping's own Bank,
                        // which then gets a link back to its mapping entry.
                        Bank bank = new Bank();
                        bank = b.getBank();
                        bank.setTempBankObject(b);
                        data.add(bank);
                    }
                }

                if (listBanks != null) {
                    for (TempBankObject b : listBanks) {
                        if (b.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig config : b.getListBankMappingConfig()) {
                                // Each config's data string is parsed as a JSON array of Input and
                                // stored on that same config object, so the mapping entries carry
                                // parsed inputs from here on.
                                Input[] inputs = new Gson().fromJson(config.getData(), Input[].class);
                                config.setInput(inputs);
                            }
                        }
                    }
                }

                // Cleared so that the first adapter marks no bank as active until the account list
                // has been read.
                activeBankCode = "";

                // Tap handler. It wraps the tapped bank in a new mapping object and copies the
                // configs of the first entry whose code matches it, ignoring case. It then sends
                // the bank down one of three routes by code.
                final BankAdapter.OnBankSelectedListener listener = new BankAdapter.OnBankSelectedListener() {
                    @Override
                    public void onBankSelected(Bank bank) {

                        // A fresh object is built, so only the bank and its configs go down the
                        // linking flow.
                        TempBankObject bankObject = new TempBankObject();
                        bankObject.setBank(bank);
                        selectedBankCode = bankObject.getBank().getCode();

                        if (listBanks != null && listBanks.size() > 0) {
                            for (TempBankObject b : listBanks) {
                                if (b.getBank().getCode().equalsIgnoreCase(selectedBankCode)) {
                                    bankObject.setListBankMappingConfig(b.getListBankMappingConfig());
                                    break;
                                }
                            }
                        }

                        Logger.log(TAG, LogCategory.UI, "bankCode = " + bankObject.getBank().getCode() + "");
                        // Codes in this first list go through WalletUserTask, which checks the
                        // user's identity data before any linking starts.
                        if (bankObject.getBank().getCode().equalsIgnoreCase("TPBANK") || AppHelper.bankCodeEqualsIgnoreCase(bankObject, "SCB") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "VIETINBANK") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "EXIMBANK") || AppHelper.bankCodeEqualsIgnoreCase(bankObject, "MB") || AppHelper.bankCodeEqualsIgnoreCase(bankObject, "VIB") || AppHelper.bankCodeEqualsIgnoreCase(bankObject, "MSB") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "SACOMBANK") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "VIETBANK")) {
                            userInfoTask = new WalletUserTask(walletPhone, bankObject);
                            userInfoTask.execute();
                        } else if (AppHelper.bankCodeEqualsIgnoreCase(bankObject, "BIDV") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "VIETCOMBANK") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "MB") || AppHelper.bankCodeEqualsIgnoreCase(bankObject, "SEABANK") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "AGRIBANK") ||
                                AppHelper.bankCodeEqualsIgnoreCase(bankObject, "SHB")) {
                            // For the second list, linking starts only when the wallet level is
                            // set, is not "4", and the session is logged in. If any check fails,
                            // the tap does nothing.
                            if (walletLevel != null && !walletLevel.equalsIgnoreCase("")) {
                                if (!walletLevel.equalsIgnoreCase("4")) {
                                    if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                                        bankListTask = new LoadBankListTask(bankObject);
                                        bankListTask.execute();
                                    }
                                }
                            }
                        } else {
                            // Any code outside both lists gets a single-button message saying the
                            // bank is not supported yet. Its button runs DismissCallback.
                            app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
                            dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            dialog.setTitle(getString(AppResources.StringIds.app_name));
                            dialog.setMessage((CharSequence) "Ngân hàng này chưa hỗ trợ");

                            ActionCallback callback = new DismissCallback();

                            dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, callback));

                            dialog.show();
                        }
                    }
                };
                // The banks are shown at once. When the account list arrives, the adapter is
                // rebuilt with the active bank code found there.
                BankAdapter adapter = new BankAdapter(getActivity(), data, listener, activeBankCode);
                // The adapter is set before the account list loads, so the banks appear even if
                // that load fails or returns nothing.
                gridView.setAdapter(adapter);
                // This task has no bank, so the base onPostExecute only records linkedBank and
                // skips the linking flow. The override then finds the active code.
                bankListTask = new LoadBankListTask() {
                    @Override
                    public void onPostExecute(final List<WalletBankCustom> listBankAccounts) {
                        // The super call comes first so that the loading dialog is closed and
                        // linkedBank is set before the grid is rebuilt.
                        super.onPostExecute(listBankAccounts);
                        // Any exception while reading the accounts leaves activeBankCode empty.
                        try {
                            if (listBankAccounts != null && listBankAccounts.size() > 0) {
                                for (WalletBankCustom walletBankCustom : listBankAccounts) {
                                    Log.e("===BANKLOG", walletBankCustom.getCode() + "--" + walletBankCustom.getStatus() + "");
                                    // Status 3 marks the active account, and the first one found
                                    // wins. For example, accounts A with status 1, B with status 3
                                    // and C with status 3 give the active code B.
                                    if (walletBankCustom.getStatus() == 3) {
                                        activeBankCode = walletBankCustom.getCode();
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        AppHelper.logAppendedStringAlt(AppHelper.newBuilderFromString("bankCodeActive: "), activeBankCode, "===BANKLOG");
                        // The adapter is rebuilt with the same bank list and listener, and only
                        // the active code changes.
                        gridView.setAdapter(new BankAdapter(getActivity(), data, listener, activeBankCode));
                    }
                };
                // Stored in bankListTask, so onCancelled can clear the reference.
                bankListTask.execute();
            }
        }
    }

    /**
     * Hides the progress dialog and picks one dialog. When offline, it shows the retry dialog.
     * When online with a null response, it returns without showing anything. For the session codes
     * it logs out and shows the expiry dialog. Otherwise it shows the server's error description.
     */
    @Override
    public void onFailure(int requestId, ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Every branch that reaches the end assigns this before it is shown. The two early returns
        // do not show it.
        app.ui.dialog4.BaseDialog dialog;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            app.ui.dialog4.AlertTwoButtonDialog confirmDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
            confirmDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
            confirmDialog.setMessage((CharSequence) getString(AppResources.StringIds.str_network));

            dialog = confirmDialog;
            if (confirmDialog.negativeButton != null) {
                confirmDialog.negativeButton.setText("Bỏ qua");
            }

            confirmDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));

            ActionCallback dismiss = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(getContext(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            };

            confirmDialog.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog, dismiss));

            ActionCallback retry = new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            };

            confirmDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog, retry));
        } else {

            if (response == null) {
                return;
            }

            // Codes 112, 111 and 900 mark an expired session. The flag is cleared in the session
            // store, the shared expiry dialog is shown, and needsRefresh makes the list reload
            // when the user comes back.
            if (response.errorCode.equals("112") || response.errorCode.equals("111")
                    || response.errorCode.equals("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                WalletUtils.showSessionExpiredDialog(getActivity(), response.errorCode);

                needsRefresh = true;
                return;
            }

            if (response.errorCode.equals("900")) {
                app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                messageDialog.setMessage((CharSequence) getString(AppResources.StringIds.login_other_session));

                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent i = new Intent(getActivity(), ActivityHome.class);
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                };

                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, callback));

                dialog = messageDialog;
            } else {
                // Any other error shows the server's own description, and its button runs
                // EmptyCallback.
                app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                messageDialog.setMessage((CharSequence) response.errorDescription);

                ActionCallback empty = new EmptyCallback();

                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, empty));

                dialog = messageDialog;
            }
        }
        // Shows whichever dialog the branch above built.
        dialog.show();
    }

    /**
     * Loads the wallet's linked bank accounts. The no-argument form only records linkedBank, and
     * onSuccess reads its result when it finishes. The form taking a bank also drives the linking
     * flow in onPostExecute.
     */
    public class LoadBankListTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final WalletBankListFragment2 fragment = WalletBankListFragment2.this;
        public app.common.dialog.loading.LoadingDialog loadingDialog;
        /**
         * Set in doInBackground when the service reports a session code. It is read in
         * onPostExecute only when a bank is set and no account list came back.
         */
        public boolean sessionExpired = false;
        /**
         * Null for the no-argument form, which makes onPostExecute skip the linking flow.
         */
        public TempBankObject bank;

        /**
         * The loading dialog is created here, on the thread that builds the task, and is tied to
         * the current activity.
         */
        public LoadBankListTask() {
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        }

        public LoadBankListTask(TempBankObject bank) {
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            // Update UI elements (e.g. show loading)
            loadingDialog.show();
        }

        /**
         * Drops the fragment's reference to the task and closes the loading dialog.
         */
        @Override
        public void onCancelled() {
            bankListTask = null;
            loadingDialog.dismiss();
        }

        /**
         * Fetches the wallet's bank accounts for the session wallet id. It returns null when the
         * service returns nothing or reports a session code. In the second case it also records
         * the code in the fragment's errorCode for the expiry dialog.
         */
        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService walletBankAccountService = new WalletBankCustomService();
            ListWalletBankCustom listWalletBankCustom = walletBankAccountService.listBankAccountsFull(SessionManager2.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            if (listWalletBankCustom != null) {
                if (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")) {
                    sessionExpired = true;
                    errorCode = listWalletBankCustom.getErrorCode();
                    return null;
                } else {
                    return listWalletBankCustom.getListWalletBankAccount();
                }
            }
            return null;
        }

        /**
         * Closes the loading dialog and records the first account as linkedBank. When a bank with
         * a positive id was given, it then either compares that bank with the linked one or, when
         * no account came back, starts linking by the bank code.
         */
        @Override
        public void onPostExecute(final List<WalletBankCustom> success) {
            loadingDialog.dismiss();
            if (success != null && success.size() > 0) {
                linkedBank = success.get(0);
            }

            if (bank != null && bank.getBank().getId() > 0L) {
                if (success != null && success.size() > 0) {
                    // Here linkedBank is the account just set from the non-empty result. For
                    // example, tapping bank id 7 while the linked account has bank id 9 asks to
                    // unlink the current bank first. Matching ids open the account list instead.
                    if ((bank.getBank().getId() != linkedBank.getBankId())) {
                        app.ui.dialog4.AlertTwoButtonDialog confirmDialog2 = new app.ui.dialog4.AlertTwoButtonDialog(getActivity());
                        confirmDialog2.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        confirmDialog2.setMessage((CharSequence) "Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");

                        if (confirmDialog2.negativeButton != null) {
                            confirmDialog2.negativeButton.setText("Quay lại");
                        }
                        if (confirmDialog2.positiveButton != null) {
                            confirmDialog2.positiveButton.setText("Đồng Ý");
                            confirmDialog2.positiveButton.setVisibility(View.VISIBLE);
                        }

                        // The positive button runs BankRedirectAction2 with this task, and the
                        // negative button runs NoOpAction2.
                        ActionCallback retry = new BankRedirectAction2(this);
                        confirmDialog2.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog2, retry));

                        ActionCallback actionCallback = new NoOpAction2();
                        confirmDialog2.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog2, actionCallback));
                        confirmDialog2.show();
                    } else {
                        // Same bank as the linked account: the account list opens with request
                        // code 1. A result of OK from it sets needsRefresh in onActivityResult.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bank);
                        intent.putExtra("listBankAccount", (Serializable) success.get(0));
                        intent.putExtra("isFromListBank", true);
                        startActivityForResult(intent, 1);
                    }
                } else {

                    // A null result caused by a session code logs the user out instead of starting
                    // a link. needsRefresh makes the list reload on return.
                    if (sessionExpired) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                        needsRefresh = true;
                    } else {
                        // These two codes open the bank's mapping URL in the web view.
                        // needsRefresh is set, so the list reloads when the web screen closes.
                        if (selectedBankCode.equalsIgnoreCase("TPBANK") || selectedBankCode.equalsIgnoreCase("EXIMBANK")) {
                            needsRefresh = true;
                            String url = "";
                            url = bank.getBank().getUrlMapping();

                            if (bank.getBank().getLinkType() == 1) {
                                url = bank.getBank().getUrlMapping();
                            }

                            Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", url);
                            startActivity(intent);
                        } else if (selectedBankCode.equalsIgnoreCase("AGRIBANK")) {
                            // This code only opens its notice screen and does not set
                            // needsRefresh.
                            Intent intent = new Intent(getActivity(), AgribankNoticeActivity.class);
                            startActivity(intent);
                        } else {
                            needsRefresh = true;
                            Intent intent = null;

                            // Other codes are routed by link type. Type 1 opens the web view with
                            // the bank URL that AppHelper adds. Type 2 registers a temporary bank
                            // through BankRedirectTask. Any other type opens the native
                            // add-account form.
                            if (bank.getBank().getLinkType() == 1) {
                                intent = new Intent(getActivity(), WebviewBankActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                AppHelper.putBankUrlExtra(bank, intent, "urlRedirect");
                            } else if (bank.getBank().getLinkType() == 2) {
                                redirectTask = new BankRedirectTask(getWalletPhone(WalletBankListFragment2.this), bank);
                                redirectTask.execute();
                                // The early return is needed because intent is still null on this
                                // path, and startActivity below would receive null.
                                return;
                            } else {
                                intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", bank);
                            }

                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a temporary bank for the wallet phone and, on code "00" with a non-empty redirect
     * URL, opens that URL in the web view. On "00" with an empty URL it shows nothing.
     */
    public class BankRedirectTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public String walletPhone;
        public TempBankObject bank;
        /**
         * Created together with the task and tied to the activity current at that moment.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        public BankRedirectTask(String walletPhone, TempBankObject bank) {
            this.walletPhone = walletPhone;
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            // Update UI elements (e.g. show loading)
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService walletBankAccountService = new WalletBankCustomService();
            return walletBankAccountService.registerTempBank(this.walletPhone, this.bank);
        }

        /**
         * A null result shows nothing. Session codes log out and set needsRefresh. Any other code
         * except "00" shows a message looked up in mainResponseMessages, with a fixed busy text as
         * the fallback.
         */
        @Override
        public void onPostExecute(final WalletBankAccountResult success) {
            loadingDialog.dismiss();

            if (success != null) {
                if (success.getErrorCode().equals("111") || success.getErrorCode().equals("112") || success.getErrorCode().equals("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    errorCode = success.getErrorCode();
                    WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                    needsRefresh = true;
                } else if (success.getErrorCode().equals("00")) {
                    if (success.getRedirectUrl() != null && !"".equalsIgnoreCase(success.getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", success.getRedirectUrl());
                        startActivity(intent);
                    }
                } else {
                    app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());

                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("Bỏ qua");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }

                    messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage((CharSequence) (AppConstants.mainResponseMessages.get(success.getErrorCode()) != null ?
                            AppConstants.mainResponseMessages.get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!"));

                    ActionCallback noAction = new NoOpAction45();

                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, noAction));

                    app.ui.dialog4.BaseDialog dialog = messageDialog;

                    dialog.show();
                }
            }
        }
    }

    /**
     * Lets the inner tasks read the wallet phone through the fragment reference they are given.
     */
    public static String getWalletPhone(WalletBankListFragment2 fragment) {
        return fragment.walletPhone;
    }

    /**
     * WalletUserTask assigns a new task to bankListTask and runs it through this accessor, so the
     * task that runs is the one just stored.
     */
    public static LoadBankListTask getBankListTask(WalletBankListFragment2 fragment) {
        return fragment.bankListTask;
    }

    /**
     * Unlinks the given account with the session phone. On code "00" it moves to the step the
     * server names, or falls back to a web or form link for the given bank.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {

        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        public final WalletBankCustom walletBankCustom;
        public TempBankObject bank;

        public ConnectBankTask(WalletBankCustom walletBankAccount, TempBankObject bank) {
            walletBankCustom = walletBankAccount;
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            // Update UI elements (e.g. show loading)
            loadingDialog.show();
        }

        /**
         * The unregister call runs off the main thread and returns the server's result, or null,
         * to onPostExecute.
         */
        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            return walletBankCustomService.unregisterBankAccount(walletBankCustom,
                    SessionManager2.getInstance(getActivity()).getPhone());
        }

        @Override
        public void onCancelled() {
            connectTask = null;
            loadingDialog.dismiss();
        }

        /**
         * Clears connectTask first, so any outcome leaves no task referenced. Each branch closes
         * the loading dialog on its own.
         */
        @Override
        public void onPostExecute(final WalletBankAccountResult success) {
            connectTask = null;

            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (success != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {

                    loadingDialog.dismiss();
                    // When the server asks for CHECK_OTP, the OTP screen opens with requestCode.
                    // For the two account codes checked below, the result and removal extras are
                    // added so the OTP screen treats the unlink as part of re-registration.
                    if (success.getNextStep() != null && success.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager2.getInstance(getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletBankCustom);
                        intent.putExtra("bank", bank);

                        if (walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", success);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }

                        startActivityForResult(intent, requestCode);
                    } else if (AppHelper.bankCodeEquals(bank, "TPBANK") || AppHelper.bankCodeEquals(bank, "EXIMBANK")) {
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        AppHelper.putBankUrlExtra(bank, intent, "urlRedirect");
                        startActivityForResult(intent, 2);
                    } else {
                        // Any other bank opens the native add-account form and sets needsRefresh,
                        // so the list reloads when the user comes back.
                        needsRefresh = true;
                        Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bank);
                        startActivity(intent);
                    }
                } else {
                    loadingDialog.dismiss();
                    // Session codes log the user out and show the shared expiry dialog.
                    if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode().equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), success.getErrorCode());
                    } else {
                        app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                        messageDialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                        // A server message is used when mainResponseMessages has one for the code.
                        // Otherwise the busy fallback held in message is shown.
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(success.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(success.getErrorCode()) : message);

                        ActionCallback registerFragment = new NoOpAction4();

                        messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, registerFragment));

                        app.ui.dialog4.BaseDialog dialog = messageDialog;

                        dialog.show();
                    }
                }
            } else {
                // A null result, for example when the call returns nothing, shows the fixed busy
                // message.
                loadingDialog.dismiss();
                app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitle(getActivity().getString(AppResources.StringIds.error_dialog_title));
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");

                ActionCallback retry = new NoOpAction11();

                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, retry));

                app.ui.dialog4.BaseDialog dialog = messageDialog;

                dialog.show();
            }
        }
    }

    /**
     * Fetches the wallet user's profile for the phone and decides whether the tapped bank can be
     * linked directly or the user must confirm identity details first.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final WalletBankListFragment2 fragment = WalletBankListFragment2.this;

        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        public String walletPhone;
        public TempBankObject bank;

        public WalletUserTask(String walletPhone, TempBankObject bank) {
            this.walletPhone = walletPhone;
            this.bank = bank;
        }

        @Override
        public void onPreExecute() {
            // Update UI elements (e.g. show loading)
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * Runs the profile request off the main thread and returns the result, or null, to
         * onPostExecute.
         */
        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApiClient walletApiClient = new WalletApiClient();
            WalletUserResponse result = walletApiClient.getWalletUserInfo(walletPhone);

            return result;
        }

        /**
         * A null result shows nothing. Session codes log out. On code "00" with user data, it
         * checks the id number and the first-time flag, then the name, the wallet level and the
         * login state, and then routes by bank. Any failed data check opens the information
         * confirmation screen instead.
         */
        @Override
        public void onPostExecute(final WalletUserResponse success) {
            loadingDialog.dismiss();
            if (success != null) {
                if (success.getErrorCode().equals("111") || success.getErrorCode().equals("112") || success.getErrorCode().equals("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    errorCode = success.getErrorCode();
                    WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                    needsRefresh = true;
                } else if (success.getErrorCode().equals("00")) {
                    if (success.getData() != null && success.getData().getWalletUser() != null) {
                        // Linking goes ahead only when the id number is non-empty and the
                        // session's first-time-connect flag is set. Otherwise the confirmation
                        // screen at the outer else opens.
                        if (success.getData().getWalletUser().getIdNumber() != null && !"".equalsIgnoreCase(success.getData().getWalletUser().getIdNumber()) && SessionManager2.getInstance(getActivity()).isFirstTimeConnectBank()) {
                            if (success.getData().getWalletUser().getName() != null && !"".equalsIgnoreCase(success.getData().getWalletUser().getName())) {
                                // When the level is empty, is "4", or the session is logged out,
                                // nothing happens after the profile check.
                                if (walletLevel != null && !walletLevel.equalsIgnoreCase("")) {
                                    if (!walletLevel.equalsIgnoreCase("4")) {
                                        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                                            if (AppHelper.bankCodeEqualsIgnoreCase(bank, "TPBANK")) {
                                                // linkedBank comes from an earlier LoadBankListTask,
                                                // so it is null when no account has been loaded yet.
                                                // In that case, or when the codes match, the web
                                                // link opens directly.
                                                if (linkedBank == null || bank.getBank().getCode().equals(linkedBank.getCode())) {
                                                    String url = "";
                                                    url = bank.getBank().getUrlMapping();

                                                    if (bank.getBank().getLinkType() == 1) {
                                                        url = bank.getBank().getUrlMapping();
                                                    }

                                                    needsRefresh = true;
                                                    Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                                                    intent.putExtra("action", "CONNECTBANK");
                                                    intent.putExtra("urlRedirect", url);
                                                    startActivity(intent);
                                                } else {
                                                    // A different bank is already linked: the user must
                                                    // confirm the unlink. The positive button runs
                                                    // ExecuteBankTaskAction with this task.
                                                    app.ui.dialog4.AlertTwoButtonDialog confirmDialog2 = new app.ui.dialog4.AlertTwoButtonDialog(getActivity());
                                                    confirmDialog2.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                                                    confirmDialog2.setMessage((CharSequence) "Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");

                                                    if (confirmDialog2.negativeButton != null) {
                                                        confirmDialog2.negativeButton.setText("Quay lại");
                                                    }
                                                    if (confirmDialog2.positiveButton != null) {
                                                        confirmDialog2.positiveButton.setText("Đồng Ý");
                                                        confirmDialog2.positiveButton.setVisibility(View.VISIBLE);
                                                    }

                                                    ActionCallback retry = new ExecuteBankTaskAction(this);
                                                    confirmDialog2.positiveButton.setOnClickListener(new PositiveClickListener(confirmDialog2, retry));

                                                    ActionCallback actionCallback = new NoOpAction14();
                                                    confirmDialog2.negativeButton.setOnClickListener(new NegativeClickListener(confirmDialog2, actionCallback));
                                                    confirmDialog2.show();
                                                }
                                            } else {
                                                // Other codes fall through to the bank-list check,
                                                // which compares the tapped bank with the linked
                                                // account before linking.
                                                bankListTask = new LoadBankListTask(bank);
                                                getBankListTask(WalletBankListFragment2.this).execute();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // An empty name sends the user to confirm their information, with
                                // request code 1, before any link.
                                Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                intent.putExtra("bank", bank);
                                intent.putExtra("bankConnected", true);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            // A missing id number, or a first-time flag that is not set, leads to
                            // the same confirmation screen.
                            Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                            intent.putExtra("bank", bank);
                            intent.putExtra("bankConnected", true);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        // A response without data or without a wallet user also leads to the
                        // confirmation screen.
                        Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                        intent.putExtra("bank", bank);
                        intent.putExtra("bankConnected", true);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Any other code shows a message looked up in mainResponseMessages, falling
                    // back to the busy text.
                    app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("Bỏ qua");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }

                    messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessage((CharSequence) (AppConstants.mainResponseMessages.get(success.getErrorCode()) != null ?
                            AppConstants.mainResponseMessages.get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!"));

                    ActionCallback retry = new NoOpAction15();

                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, retry));

                    app.ui.dialog4.BaseDialog dialog = messageDialog;

                    dialog.show();
                }
            }
        }
    }

    /**
     * Only a result of OK for request code 1, from the account list or the information
     * confirmation screen, marks the list for reload on the next onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                needsRefresh = true;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the arguments inside a try, so a failed read leaves the field defaults as they are. It
     * then loads the wallet level and phone from the session before the view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                boolean isCashOut = bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                // This replaces the default empty list, and it is null when the argument is
                // absent.
                otherBanks = (ArrayList<Bank>) bundle.getSerializable("listBankOther");
                boolean isChangeBank = bundle.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    // Defaults to true when the key is missing.
                    returnToActivity = getArguments().getBoolean("isOnActivityResult", true);
                }

            } catch (Exception e) {

            }
        }

        // Read here so that the tap handler and the tasks see the level and phone of the session
        // at the time the fragment was created.
        walletLevel = SessionManager2.getInstance(getActivity()).getWalletLevel2();
        walletPhone = SessionManager2.getInstance(getActivity()).getPhone();
        String walletName = SessionManager2.getInstance(getActivity()).getUsername();
        String walletId = SessionManager2.getInstance(getActivity()).getIdNumber();
    }
}
