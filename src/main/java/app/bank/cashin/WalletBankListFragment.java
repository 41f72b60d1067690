/*
 * Shows a three-column grid of banks for cash-in and sends the user's pick either back to the
 * calling activity as its result or on to a CashInFragment2. With no banks in the arguments, two
 * chained background tasks fill the grid: BankListLoadTask fetches one list, then
 * OtherBankFilterTask fetches category 3 and keeps only the first list's banks whose codes are
 * missing from it, and showBanks then drops link types 3 and 4. When another screen hands back a
 * chosen bank, WalletBankLoadTask checks the wallet's linked accounts and opens the matching
 * confirmation, account or link screen, while ConnectBankTask unregisters an account and routes on
 * its next step. Error codes 111, 112 and 900 mark the user logged out and call the
 * session-expired dialog. The pendingResume flag makes the next onResume repeat the
 * GET_BANK_MAPPING query, and an offline retry dialog appears wherever the network is down.
 */
package app.bank.cashin;
import app.util2.NoOpClickListener01;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankAccountAddActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankAccountActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.bank.BankAdapter;
import app.wallet.api.BankListApi;
import app.wallet.api.WalletBankCustomService;
import app.cashin.ui.CardIntroduceFragment;
import app.cashin.ui.CashInFragment2;
import app.session.SessionManager2;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.util2.AppConstants;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;
import app.util.AppHelper;
import androidx.fragment.app.FragmentTransaction;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * Implements ResponseListener, so query failures arrive in onFailure; onSuccess has an empty body.
 */
public class WalletBankListFragment extends Fragment implements ResponseListener {

    public TextView noteText;
    /**
     * Read from the isCashIn argument and forwarded to the account-list and account-add screens.
     */
    public boolean isCashIn = false;
    public WalletBankLoadTask walletTask;
    /**
     * First linked account returned by WalletBankLoadTask; its bank id is compared with the id of
     * the bank the user chose.
     */
    public WalletBankCustom selectedWalletBank;
    /**
     * Read through getBankCode by WalletBankLoadTask to choose between the web-view link screen
     * and the account-add screen.
     */
    public String bankCode = "";
    public CustomGridView bankGrid;
    public BankListLoadTask listTask;
    /**
     * introduceLink and introduceKey must both be non-empty for the introduction icon to show;
     * onCreate fills them from the session.
     */
    public String introduceLink = "";
    public String introduceKey = "";
    /**
     * Set after a session error or after launching a link screen; the next onResume clears it and
     * repeats the bank-mapping query.
     */
    public boolean pendingResume = false;
    /**
     * Every retry path calls toQuery on this, so it has to be assigned before any of them runs.
     */
    public WalletUserController presenter;
    public ConnectBankTask connectTask = null;
    /**
     * Written on WalletBankLoadTask's background thread when the account query returns 111, 112 or
     * 900, then passed to the session-expired dialog in onPostExecute.
     */
    public String errorCode = "";
    /**
     * Request code for the OTP confirmation screen; a cancelled result with this code, or with 2
     * from the web-view link screen, triggers a fresh bank-mapping query in onActivityResult.
     */
    public int requestCode = 3;
    /**
     * Shared by BankListLoadTask and OtherBankFilterTask: the first shows it and, for list type
     * -99, leaves it open for the second to dismiss.
     */
    public LoadingDialog loadingDialog = null;
    public OtherBankFilterTask otherBankTask = null;
    /**
     * Banks from the listBankOther argument; when non-empty the grid is filled from them and no
     * network load starts.
     */
    public ArrayList<Bank> otherBanks = new ArrayList<>();
    /**
     * When true a picked bank is returned as the host activity's result; when false a
     * CashInFragment2 replaces this fragment.
     */
    public boolean returnsResult = true;
    /**
     * Copied from the arguments and passed on unchanged with every picked bank.
     */
    public boolean processingPayment = false;

    /**
     * Hides the progress dialog, then picks a reaction. Offline gives a retry dialog. With the
     * network up, codes 111, 112 or 900 log the user out and arm pendingResume, any other code
     * shows the response's errorDescription, and a null response just returns.
     */
    @Override
    public void onFailure(int requestType, ErrorCode error, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        BaseDialog myDialog;
        if (NetworkUtils.isConnected(getActivity())) {
            if (response != null) {
                if (response.errorCode.equals("112") || response.errorCode.equals("111") || response
                        .errorCode.equals("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), response.errorCode);
                    // Returning here skips myDialog.show() because no dialog is built on this
                    // path; the flag makes onResume retry the query.
                    pendingResume = true;
                    return;
                } else if (response.errorCode.equals("900")) {
                    MessageDialog sessionDialog = new MessageDialog(getActivity());
                    sessionDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    sessionDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    sessionDialog.setMessage(getString(StringIds.login_other_session));
                    sessionDialog.okButton.setOnClickListener(new DialogButtonListener(sessionDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            WalletUtils.startPayActivity(getActivity());
                        }
                    }));
                    myDialog = sessionDialog;
                } else {
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    errorDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    errorDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    errorDialog.setMessage(response.errorDescription);
                    errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, new NoOpClickListener()));
                    myDialog = errorDialog;
                }
            } else {
                return;
            }
        } else {
            // Offline: cancel calls WalletUtils.startPayActivity, while confirm shows progress and
            // re-sends GET_BANK_MAPPING through the presenter.
            ConfirmDialog networkDialog = new ConfirmDialog(getContext());
            networkDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
            networkDialog.setMessage(getString(StringIds.str_network));
            if (networkDialog.cancelButton != null) {
                // The cancel button gets a fixed literal label instead of a string resource.
                networkDialog.cancelButton.setText("Bỏ qua");
            }
            networkDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
            networkDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(networkDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    WalletUtils.startPayActivity(getContext());
                }
            }));
            networkDialog.confirmButton.setOnClickListener(new ActionClickListener(networkDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            }));
            myDialog = networkDialog;
        }
        // Every path that reaches this line has assigned myDialog; the branches without a dialog
        // return earlier.
        myDialog.show();
    }

    @Override
    public void onSuccess(int requestType, ApiRequest request, Response2 response) {
    }

    /**
     * Handles two outcomes: an OK result for request 1 that carries a chosen bank, and a cancel
     * from the web-view screen (2) or the OTP screen (requestCode, 3), which re-queries the bank
     * mapping or offers the offline dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Without a bankCode extra the OK result is ignored.
                String tempCode = data.getStringExtra("bankCode");
                if (tempCode != null) {
                    TempBankObject myBank = (TempBankObject) data.getSerializableExtra("bank");
                    // TPBANK and EXIMBANK are linked through a web page at the bank's mapping URL,
                    // and every other bank first goes through WalletBankLoadTask to check existing
                    // links. For example, a bankCode of "tpbank" matches case-insensitively and
                    // opens WebviewBankActivity.
                    if (!tempCode.equalsIgnoreCase("TPBANK") && !tempCode.equalsIgnoreCase("EXIMBANK")) {
                        // An empty varargs array is passed because doInBackground reads no
                        // parameters.
                        new WalletBankLoadTask(myBank).execute(new String[0]);
                    } else {
                        String urlWebview = myBank.getBank().getUrlMapping();
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", urlWebview);
                        startActivity(intent);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && (requestCode == 2
                || requestCode == this.requestCode)) {
            // A null activity takes this dialog branch as well as lost connectivity.
            if (getActivity() == null || !NetworkUtils.isConnected(getActivity())) {
                ConfirmDialog myDialog = new ConfirmDialog(getContext());
                myDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                myDialog.setMessage(getString(StringIds.str_network));
                if (myDialog.cancelButton != null) {
                    myDialog.cancelButton.setText("Bỏ qua");
                }
                myDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                myDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        WalletUtils.startPayActivity(getContext());
                    }
                }));
                myDialog.confirmButton.setOnClickListener(new ActionClickListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                    }
                }));
                myDialog.show();
            } else {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                this.presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
            }
        }
    }

    /**
     * Builds the screen and starts the bank list. With no banks from the arguments it runs
     * BankListLoadTask(-99) when online or shows the offline retry dialog; otherwise showBanks
     * renders the given banks directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(LayoutRes.list_bank_wallet_fragment_v2, container, false);
        // This LoadingDialog serves only the two bank-list tasks; WalletBankLoadTask and
        // ConnectBankTask create their own.
        this.loadingDialog = new LoadingDialog(getActivity());
        ((ImageView) myView.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((TextView) myView.findViewById(ViewIds.tvTitle)).setText("Ngân hàng nạp tiền");
        ImageView myIvIntroduce = (ImageView) myView.findViewById(ViewIds.ivIntroduce);
        // The icon shows only when both introduceKey and introduceLink are non-null and non-empty;
        // for example, a set key with an empty link hides it.
        if (this.introduceKey == null || "".equalsIgnoreCase(this.introduceKey) || this.introduceLink
                == null || "".equalsIgnoreCase(this.introduceLink)) {
            myIvIntroduce.setVisibility(View.GONE);
        } else {
            myIvIntroduce.setVisibility(View.VISIBLE);
        }

        myIvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the fragment container with CardIntroduceFragment and adds the change
                // to the back stack, so back returns to this list.
                Bundle myBundle = new Bundle();
                Fragment nf = new CardIntroduceFragment();
                myBundle.putBoolean("isCashinNow", true);
                nf.setArguments(myBundle);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack((String) null);
                ft.replace(ViewIds.fragment, nf, null);
                ft.commit();
            }
        });

        bankGrid = (CustomGridView) myView.findViewById(ViewIds.gridview);
        bankGrid.setNumColumns(3);
        ((LinearLayout) myView.findViewById(ViewIds.lnGridView)).setVisibility(View.GONE);
        noteText = (TextView) myView.findViewById(ViewIds.tvNoteCashin);
        noteText.setVisibility(View.VISIBLE);
        noteText.setText(getResources().getString(StringIds.text_note_cashin1));
        if (otherBanks == null || otherBanks.size() <= 0) {
            if (getActivity() != null && NetworkUtils.isConnected(getActivity())) {
                // -99 marks the chained load: BankListLoadTask hands its result to
                // OtherBankFilterTask instead of closing the loading dialog.
                new BankListLoadTask(-99L).execute(new String[0]);
            } else {
                ConfirmDialog myDialog = new ConfirmDialog(getContext());
                myDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                myDialog.setMessage(getString(StringIds.str_network));
                if (myDialog.cancelButton != null) {
                    myDialog.cancelButton.setText("Bỏ qua");
                }
                myDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                myDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        WalletUtils.startPayActivity(getContext());
                    }
                }));
                myDialog.confirmButton.setOnClickListener(new ActionClickListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                    }
                }));
                myDialog.show();
            }
        } else {
            showBanks(otherBanks);
        }
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // pendingResume is cleared here, so only the first resume after it is set repeats this
        // request or shows the offline dialog.
        if (pendingResume) {
            pendingResume = false;
            // The mapping query is sent only with an attached activity and a connection; otherwise
            // the same retry dialog as in onFailure appears.
            if (getActivity() != null && NetworkUtils.isConnected(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                this.presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
            } else {
                ConfirmDialog myDialog = new ConfirmDialog(getContext());
                myDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                myDialog.setMessage(getString(StringIds.str_network));
                if (myDialog.cancelButton != null) {
                    myDialog.cancelButton.setText("Bỏ qua");
                }
                myDialog.setConfirmText(getString(StringIds.bus_exceed_choose_accept));
                myDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        WalletUtils.startPayActivity(getContext());
                    }
                }));
                myDialog.confirmButton.setOnClickListener(new ActionClickListener(myDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                    }
                }));
                myDialog.show();
            }
        }
    }

    /**
     * Fetches the wallet's linked bank accounts in the background. Then, for the bank chosen in
     * onActivityResult, it opens a change-bank confirmation, the account list, the session-expired
     * dialog or a new link screen. It owns a separate LoadingDialog, shown in onPreExecute and
     * dismissed on completion or cancel.
     */
    public class WalletBankLoadTask extends AsyncTask {
        public final WalletBankListFragment fragment = WalletBankListFragment.this;

        public TempBankObject tempBank;
        /**
         * Set on the background thread when the query returns 111, 112 or 900; onPostExecute reads
         * it to tell a session error from an empty account list.
         */
        public boolean hasError = false;
        public LoadingDialog dialog = new LoadingDialog(WalletBankListFragment.this.getActivity());

        public WalletBankLoadTask(TempBankObject tempBank) {
            this.tempBank = tempBank;
        }

        @Override
        public void onCancelled() {
            walletTask = null;
            this.dialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is null for a missing response or a session error code; otherwise it is
            // the account list as returned.
            List<WalletBankCustom> accounts = (List) result;
            this.dialog.dismiss();
            if (accounts != null && accounts.size() > 0) {
                // Only the first account is used, both for the bank-id comparison and for the
                // account-list screen.
                selectedWalletBank = accounts.get(0);
            }

            // A null tempBank or a bank id of 0 or less ends the task after storing the account,
            // with no navigation.
            if (this.tempBank != null && this.tempBank.getBank().getId() > 0L) {
                if (accounts != null && accounts.size() > 0) {
                    // For example, a chosen bank id of 5 against a linked account with bank id 7
                    // gives true, so the user is asked to confirm replacing the link; equal ids go
                    // straight to ListBankAccountActivity.
                    boolean myCheckChange = !(this.tempBank.getBank().getId() == selectedWalletBank.getBankId());
                    if (myCheckChange) {
                        ConfirmDialog myDialog = new ConfirmDialog(WalletBankListFragment.this.getActivity());
                        myDialog.setTitle(WalletBankListFragment.this.getString(StringIds.phone_ban_dialog_title));
                        myDialog.setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (myDialog.cancelButton != null) {
                            myDialog.cancelButton.setText("Quay lại");
                        }
                        if (myDialog.confirmButton != null) {
                            myDialog.confirmButton.setText("Đồng Ý");
                            myDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        // Confirm hands this task to VietcombankRedirectAction; cancel passes an
                        // EmptyActionCallback.
                        myDialog.confirmButton.setOnClickListener(new ActionClickListener(myDialog, new VietcombankRedirectAction(this)));
                        myDialog.cancelButton.setOnClickListener(new ConfirmCancelListener(myDialog, new app.billing.inquire.EmptyActionCallback()));
                        myDialog.show();
                    } else {
                        Intent intent = new Intent(WalletBankListFragment.this.getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", this.tempBank);
                        intent.putExtra("listBankAccount", (Serializable) accounts.get(0));
                        intent.putExtra("isFromListBank", true);
                        WalletBankListFragment.this.startActivity(intent);
                    }
                } else if (this.hasError) {
                    SessionManager2.getInstance(WalletBankListFragment.this.getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(WalletBankListFragment.this.getActivity(), WalletBankListFragment.this.errorCode);
                    pendingResume = true;
                } else {
                    // With no accounts and no error, a fresh link starts. The choice reads the
                    // fragment's bankCode field through getBankCode, not tempBank's code. Both
                    // branches set pendingResume, so returning to this fragment triggers a mapping
                    // query.
                    Intent intent;
                    if (!getBankCode(WalletBankListFragment.this).equalsIgnoreCase("TPBANK") && !getBankCode(WalletBankListFragment
                            .this).equalsIgnoreCase("EXIMBANK")) {
                        pendingResume = true;
                        intent = new Intent(WalletBankListFragment.this.getActivity(), BankAccountAddActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", this.tempBank);
                    } else {
                        pendingResume = true;
                        intent = new Intent(WalletBankListFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        AppHelper.putBankUrlExtra(this.tempBank, intent, "urlRedirect");
                    }

                    WalletBankListFragment.this.startActivity(intent);
                }
            }
        }

        @Override
        public void onPreExecute() {
            this.dialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            WalletBankCustomService service = new WalletBankCustomService();
            // The wallet id comes from the session; 0L, the empty string and 3 are passed as
            // given.
            ListWalletBankCustom resp = service.listBankAccountsFull(SessionManager2.getInstance(WalletBankListFragment.this.getActivity()).getWalletId(), 0L, "", 3);
            if (resp != null) {
                // Any code other than 111, 112 or 900 passes the account list through, so the
                // caller sees an empty or null list rather than the code.
                if (!resp.getErrorCode().equalsIgnoreCase("112") && !resp.getErrorCode().equalsIgnoreCase("111") && !resp
                        .getErrorCode().equalsIgnoreCase("900")) {
                    return resp.getListWalletBankAccount();
                } else {
                    this.hasError = true;
                    errorCode = resp.getErrorCode();
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Reads the launch arguments inside one try block, so an exception part way leaves the later
     * fields at their defaults. It then fills the introduction fields from the session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle myBundle = getArguments();
        if (myBundle != null) {
            try {
                myBundle.getBoolean("isCashOut");
                this.isCashIn = myBundle.getBoolean("isCashIn");
                // A missing key yields null here, which onCreateView treats like an empty list by
                // loading banks from the network.
                this.otherBanks = ((ArrayList<Bank>) myBundle.getSerializable("listBankOther"));
                myBundle.getBoolean("isChangeBank", false);
                if (getArguments() != null) {
                    // isOnActivityResult defaults to true, so without it a pick is returned as the
                    // activity result.
                    returnsResult = getArguments().getBoolean("isOnActivityResult", true);
                    processingPayment = getArguments().getBoolean("processingPayment", false);
                }
            } catch (Exception ex) {
                // unreadable arguments leave the defaults in place
            }
        }

        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        // These take the session's username and id number; onCreateView hides the introduction
        // icon if either is empty.
        this.introduceLink = SessionManager2.getInstance(getActivity()).getUsername();
        this.introduceKey = SessionManager2.getInstance(getActivity()).getIdNumber();
    }

    /**
     * Unregisters a linked wallet bank account in the background, using the session phone. Code 00
     * leads to the OTP, account-add or web-view screen. Other codes show the mapped message or log
     * the user out, and a null result shows a busy message.
     */
    public class ConnectBankTask extends AsyncTask {

        public TempBankObject tempBank;
        public final LoadingDialog dialog = new LoadingDialog(WalletBankListFragment.this.getActivity());
        public final WalletBankCustom walletBank;

        public ConnectBankTask(WalletBankCustom walletBank, TempBankObject tempBank) {
            this.walletBank = walletBank;
            this.tempBank = tempBank;
        }

        @Override
        public void onCancelled() {
            connectTask = null;
            this.dialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            WalletBankAccountResult accountResult = (WalletBankAccountResult) result;
            connectTask = null;
            // Fallback text used when mainResponseMessages has no entry for the returned code.
            CharSequence errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (accountResult != null) {
                if (accountResult.getErrorCode().equalsIgnoreCase("00")) {
                    this.dialog.dismiss();
                    Intent intent;
                    // CHECK_OTP opens the OTP screen for a result with requestCode 3, so a cancel
                    // there re-runs the mapping query in onActivityResult.
                    if (accountResult.getNextStep() != null && accountResult.getNextStep().equals("CHECK_OTP")) {
                        intent = new Intent(WalletBankListFragment.this.getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager2.getInstance(WalletBankListFragment.this.getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", this.walletBank);
                        intent.putExtra("bank", this.tempBank);
                        // The match is case-sensitive; for VIETBANK or MB the OTP screen also gets
                        // the full unregister result, type REMOVE and unLinkForRegister true.
                        if (this.walletBank.getCode().equals("VIETBANK") || this.walletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", accountResult);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }

                        WalletBankListFragment.this.startActivityForResult(intent, requestCode);
                    } else if (!AppHelper.bankCodeEquals(this.tempBank, "TPBANK") && !AppHelper.bankCodeEquals(this.tempBank, "EXIMBANK")) {
                        pendingResume = true;
                        intent = new Intent(WalletBankListFragment.this.getActivity(), BankAccountAddActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", this.tempBank);
                        WalletBankListFragment.this.startActivity(intent);
                    } else {
                        intent = new Intent(WalletBankListFragment.this.getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        AppHelper.putBankUrlExtra(this.tempBank, intent, "urlRedirect");
                        // Request code 2 lets a cancelled web-view link fall back to the mapping
                        // query in onActivityResult.
                        WalletBankListFragment.this.startActivityForResult(intent, 2);
                    }

                } else {
                    this.dialog.dismiss();
                    // Codes 111, 112 and 900 log the user out instead of showing a message.
                    if (!accountResult.getErrorCode().equalsIgnoreCase("112") && !accountResult.getErrorCode().equalsIgnoreCase("111") && !accountResult
                            .getErrorCode().equalsIgnoreCase("900")) {
                        MessageDialog myDialog = new MessageDialog(WalletBankListFragment.this.getActivity());
                        myDialog.setButtonText(WalletBankListFragment.this.getActivity().getString(StringIds.dialog_ok_button));
                        myDialog.setTitle(WalletBankListFragment.this.getActivity().getString(StringIds.error_dialog_title));
                        myDialog.setMessage(AppConstants.mainResponseMessages.get(accountResult.getErrorCode()) != null ? AppConstants
                                .mainResponseMessages.get(accountResult.getErrorCode()) : errorMsg);
                        myDialog.okButton.setOnClickListener(new DialogButtonListener(myDialog, new NoOpClickListener01()));
                        myDialog.show();
                    } else {
                        SessionManager2.getInstance(WalletBankListFragment.this.getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(WalletBankListFragment.this.getActivity(), accountResult.getErrorCode());
                    }

                }
            } else {
                this.dialog.dismiss();
                MessageDialog myDialog = new MessageDialog(WalletBankListFragment.this.getActivity());
                myDialog.setButtonText(WalletBankListFragment.this.getActivity().getString(StringIds.dialog_ok_button));
                myDialog.setTitle(WalletBankListFragment.this.getActivity().getString(StringIds.error_dialog_title));
                myDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                myDialog.okButton.setOnClickListener(new DialogButtonListener(myDialog, new app.billing.inquire.EmptyActionCallback()));
                myDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            this.dialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            WalletBankCustomService myWalletBankService = new WalletBankCustomService();
            String myPhone = SessionManager2.getInstance(WalletBankListFragment.this.getActivity()).getPhone();
            // onPostExecute casts this to WalletBankAccountResult; a null return leads to the busy
            // message.
            return myWalletBankService.unregisterBankAccount(this.walletBank, myPhone);
        }
    }

    /**
     * Loads the first bank list in the background. Its result is null unless the error code is 00,
     * and any exception, such as on a null response, also yields null.
     */
    public class BankListLoadTask extends AsyncTask {

        public long bankListType;

        public BankListLoadTask(long bankListType) {
            this.bankListType = bankListType;
        }

        @Override
        public void onCancelled() {
            listTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Object o) {
            List<Bank> myBanks = (List<Bank>) o;
            // Clears the fragment's listTask reference through the static helper.
            setListTask(WalletBankListFragment.this, null);
            // For -99 the loading dialog stays open, and the OtherBankFilterTask for category 3
            // becomes responsible for dismissing it.
            if (this.bankListType == -99L) {
                otherBankTask = (new OtherBankFilterTask(3L, myBanks));
                otherBankTask.execute(new String[0]);
            } else {
                loadingDialog.dismiss();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The load always uses -99 whatever bankListType holds; bankListType only decides what
            // onPostExecute does.
            ListBank myBanks = AppHelper.loadBankList(-99L);

            try {
                return myBanks.getErrorCode().equalsIgnoreCase("00") ? myBanks.getListBank() : null;
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * Fetches the bank list for bankCategory, then shows the banks of the list it was given whose
     * codes do not appear in the fetched one.
     */
    public class OtherBankFilterTask extends AsyncTask {

        public long bankCategory;
        public List<Bank> banks;

        @Override
        public void onCancelled() {
            otherBankTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Object result) {
            List<Bank> myBanks = (List<Bank>) result;
            otherBankTask = null;
            loadingDialog.dismiss();
            new ArrayList<Bank>();
            // If the list from BankListLoadTask is null or empty nothing is shown, and the grid
            // keeps whatever adapter it had.
            if (this.banks != null && this.banks.size() > 0) {
                List<Bank> myBanks2 = new ArrayList<Bank>();
                // keep only the banks that are not already in the loaded list
                for (Bank data : this.banks) {
                    boolean alreadyListed = false;
                    if (myBanks != null && myBanks.size() > 0) {
                        for (Bank data2 : myBanks) {
                            // Codes compare case-insensitively: given [ACB, VCB, MB] and a fetched
                            // [vcb], the grid gets ACB and MB. A null or empty fetched list keeps
                            // every given bank.
                            if (data2.getCode().equalsIgnoreCase(data.getCode())) {
                                alreadyListed = true;
                                break;
                            }
                        }
                    }

                    if (!alreadyListed) {
                        myBanks2.add(data);
                    }
                }
                showBanks(myBanks2);
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            ListBank data = new ListBank();
            List<Bank> myBank1 = new ArrayList<>();
            BankListApi myApi = new BankListApi();
            data = myApi.fetchBankList(this.bankCategory);
            try {
                // A null response throws on getErrorCode and is caught, so the result is null just
                // as for a non-00 code.
                return data.getErrorCode().equalsIgnoreCase("00") ? data.getListBank() : null;
            } catch (Exception ex) {
                return null;
            }
        }

        public OtherBankFilterTask(long bankCategory, List<Bank> banks) {
            this.bankCategory = bankCategory;
            this.banks = banks;
        }
    }

    /**
     * Drops banks whose link type is 3 or 4, or whose link type throws, builds a BankAdapter over
     * the rest and installs it on the grid. A null or empty list installs an empty adapter.
     */
    public void showBanks(List<Bank> banks) {
        List<Bank> myBanks = new ArrayList<Bank>();
        if (banks != null && banks.size() > 0) {
            for (Bank data : banks) {
                try {
                    if (data.getLinkType() != 3 && data.getLinkType() != 4) {
                        myBanks.add(data);
                    }
                } catch (Exception ex) {
                    // a bank whose link type cannot be read is left out
                }
            }
        }
        bankGrid.setAdapter(new BankAdapter(getActivity(), myBanks, new BankAdapter.OnBankSelectedListener() {
            @Override
            public void onBankSelected(Bank bank) {
                // With returnsResult the host activity finishes with RESULT_OK and extras
                // bankCode, bankId and processingPayment. Otherwise the same values go into a
                // CashInFragment2 that replaces this fragment on the back stack.
                if (returnsResult) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCode", bank.getCode());
                    intent.putExtra("bankId", bank.getId());
                    intent.putExtra("processingPayment", processingPayment);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Fragment cashInFragment = new CashInFragment2();
                    Bundle args = new Bundle();
                    args.putBoolean("isOnActivityResult", false);
                    args.putBoolean("processingPayment", processingPayment);
                    args.putString("bankCode", bank.getCode());
                    args.putLong("bankId", bank.getId());
                    cashInFragment.setArguments(args);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(ViewIds.fragment, cashInFragment, null);
                    transaction.commit();
                }
            }
        }));
    }

    /**
     * Static setter used by BankListLoadTask to clear listTask; it returns the task it stored.
     */
    public static BankListLoadTask setListTask(WalletBankListFragment fragment, BankListLoadTask task) {
        fragment.listTask = task;
        return task;
    }

    /**
     * Static read of bankCode, used by WalletBankLoadTask to choose the link screen.
     */
    public static String getBankCode(WalletBankListFragment fragment) {
        return fragment.bankCode;
    }
}
