/*
 * Shows the grid of banks a wallet user can link for cash-in, and sends a tapped bank into one of
 * several linking flows. When the view is created, the fragment registers itself as the
 * controller's response listener and requests the bank mapping. onSuccess turns the reply into
 * Bank objects for a BankAdapter, and onFailure shows a retry, session-expired or error dialog. A
 * tap either launches a linking activity directly or runs LoadWalletBanksTask, which checks the
 * wallet's current linked account and may chain into RedirectBankTask. Several flows, and each
 * session error, set the awaitingBankResult flag so that onResume reloads the mapping; onSuccess
 * clears the flag again.
 */
package app.bank.cashin;

import app.session.SessionManager2;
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

import androidx.fragment.app.Fragment;

import app.bank.BankAdapter;
import app.cashin.ui.CardIntroduceFragment;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.util.AppHelper;
import app.res.AppResources;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletBankCustomService;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentTransaction;
/**
 * Implements ResponseListener so WalletUserController results come back through onSuccess and
 * onFailure. Both methods ignore the id and request arguments, so every successful reply is parsed
 * as a bank mapping.
 */
public class BankWalletFragment extends Fragment implements ResponseListener {
    /**
     * Log tag used when a bank is tapped.
     */
    public static final String TAG = BankWalletFragment.class.getName();

    public CustomGridView gridView;
    /**
     * Most recent LoadWalletBanksTask started by a tap. Its onCancelled resets this field to null.
     */
    public LoadWalletBanksTask loadBanksTask = null;
    /**
     * Set when LoadWalletBanksTask chains into a redirect request for a bank whose link type is 2.
     */
    public RedirectBankTask connectBankTask = null;
    /**
     * Created in onCreateView. onResume and the retry buttons reuse it, so they rely on
     * onCreateView having run first.
     */
    public WalletUserController presenter;
    /**
     * First linked account returned by LoadWalletBanksTask. It keeps its previous value when that
     * list is empty. Its bank id is compared with the tapped bank to decide whether a replacement
     * is needed.
     */
    public WalletBankCustom walletBankCustom;
    /**
     * Read from the arguments and forwarded unchanged to the add-account and account-list
     * activities.
     */
    public boolean isCashIn = false;
    /**
     * Set on every tap before branching. LoadWalletBanksTask.onPostExecute reads it to choose the
     * flow when the wallet has no linked account.
     */
    public String selectedBankCode = "";
    /**
     * A null value, an empty value or "4" makes a tap on a supported bank end silently, with no
     * screen or dialog shown.
     */
    public String walletLevel = "";
    /**
     * Phone number from the session, handed to RedirectBankTask.
     */
    public String phoneNumber = "";
    /**
     * Loaded from the session's username. Together with linkSession it must be non-null and
     * non-empty for the intro icon and the other-bank list; otherwise the confirm-information
     * activity opens.
     */
    public String linkToken = "";
    /**
     * Loaded from the session's id number. onActivityResult reloads it, together with linkToken,
     * after an OK result.
     */
    public String linkSession = "";
    /**
     * True after a linking screen or a session-expired dialog has been started. onResume reloads
     * the mapping while it is set, and onSuccess clears it.
     */
    public boolean awaitingBankResult = false;
    public Activity activity;
    public TextView feeText;
    /**
     * Reset to null by LinkBankTask when it finishes or is cancelled.
     */
    public LinkBankTask walletTask = null;
    /**
     * Last session error code recorded by a background task, passed on to the session-expired
     * dialog. It is written through setErrorCode.
     */
    public String errorCode = "";
    /**
     * Request code for the OTP confirmation screen started by LinkBankTask. onActivityResult does
     * not branch on request codes.
     */
    public int requestCode = 3;
    /**
     * Banks forwarded to WalletBankListFragment. onCreate replaces this list with the argument
     * value, which is null when the key is missing.
     */
    public ArrayList<Bank> otherBanks = new ArrayList<>();
    /**
     * Read from the arguments with a default of true. This class only forwards it to
     * WalletBankListFragment.
     */
    public boolean isOnActivityResult = true;

    /**
     * When true, linking screens are started for a result with request code 1 instead of with
     * plain startActivity. onCreate sets it whenever arguments are present.
     */
    public boolean processingPayment = false;
    /**
     * Groups the flat fee by thousands using the default locale's separator and shows no decimals.
     * For example, 5000 becomes 5,000 in an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that onSuccess can still hide the progress dialog when getActivity() returns
        // null.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                boolean isCashOut = bundle.getBoolean("isCashOut");
                isCashIn = bundle.getBoolean("isCashIn");
                // Unchecked cast. A missing key yields null. A value that is not an ArrayList
                // throws, the catch below swallows it, and fields assigned before the failure keep
                // their new values.
                otherBanks = (ArrayList<Bank>) bundle.getSerializable("listBankOther");
                boolean isChangeBank = bundle.getBoolean("isChangeBank", false);
                // processingPayment becomes true for any non-null arguments, whatever they
                // contain. Only a fragment created without arguments keeps plain startActivity
                // launches.
                if(getArguments()!=null){
                    isOnActivityResult=getArguments().getBoolean("isOnActivityResult",true);
                    processingPayment = true;
                }
            } catch (Exception e) {
            }
        }
        // These four session values are read once here. Of them, only linkToken and linkSession
        // are refreshed later, in onActivityResult.
        walletLevel = SessionManager2.getInstance(getActivity()).getWalletLevel();
        phoneNumber = SessionManager2.getInstance(getActivity()).getPhone();
        linkToken = SessionManager2.getInstance(getActivity()).getUsername();
        linkSession = SessionManager2.getInstance(getActivity()).getIdNumber();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.list_bank_wallet_fragment_v2, container, false);
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        ImageView ivBack = root.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        TextView tvTitle = root.findViewById(AppResources.ViewIds.tvTitle);
        tvTitle.setText("Ngân hàng nạp tiền");

        ImageView ivIntroduce = root.findViewById(AppResources.ViewIds.ivIntroduce);
        // The intro icon is visible only when both linkSession and linkToken are non-null and
        // non-empty. This is decided once per view creation.
        if (linkSession != null && !"".equalsIgnoreCase(linkSession) && linkToken != null && !"".equalsIgnoreCase(linkToken)) {
            ivIntroduce.setVisibility(View.VISIBLE);
        } else {
            ivIntroduce.setVisibility(View.GONE);
        }

        ivIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Fragment fragmentGuide = new CardIntroduceFragment();
                bundle.putBoolean("isCashinNow", true);
                fragmentGuide.setArguments(bundle);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack so that Back returns to this bank grid.
                ft.addToBackStack((String) null);
                ft.replace(AppResources.ViewIds.fragment, fragmentGuide, null);
                ft.commit();
            }
        });

        gridView = (CustomGridView) root.findViewById(AppResources.ViewIds.gridview);
        // The bank grid always uses three columns.
        gridView.setNumColumns(3);
        feeText = (TextView) root.findViewById(AppResources.ViewIds.tvFee);

        TextView tvNoteCashin = (TextView) root.findViewById(AppResources.ViewIds.tvNoteCashin);
        tvNoteCashin.setVisibility(View.VISIBLE);
        LinearLayout lnListBank = (LinearLayout) root.findViewById(AppResources.ViewIds.lnGridView);
        lnListBank.setVisibility(View.VISIBLE);
        LinearLayout lnOther = (LinearLayout) root.findViewById(AppResources.ViewIds.lnOther);
        lnOther.setVisibility(View.VISIBLE);
        LinearLayout lnListBankOther = (LinearLayout) root.findViewById(AppResources.ViewIds.lnListBankOther);
        lnListBankOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same check the intro icon uses. When both values are present, the
                // other-bank list replaces this fragment and receives otherBanks and both flags.
                // Otherwise the user confirms information first, with request code 1.
                if (linkSession != null && !"".equalsIgnoreCase(linkSession) && linkToken != null && !"".equalsIgnoreCase(linkToken)) {
                    Bundle bundle = new Bundle();
                    Fragment fragment = new WalletBankListFragment();
                    bundle.putSerializable("listBankOther", otherBanks);
                    bundle.putBoolean("isOnActivityResult", isOnActivityResult);
                    bundle.putBoolean("processingPayment", processingPayment);
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack((String) null);
                    ft.replace(AppResources.ViewIds.fragment, fragment, null);
                    ft.commit();
                } else {
                    Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                    intent.putExtra("bankConnected", true);
                    startActivityForResult(intent, 1);
                }
            }
        });
        presenter = new WalletUserController(getActivity());
        // The listener must be set before toQuery so that the mapping reply reaches onSuccess or
        // onFailure.
        presenter.responseListener = this;
        // Online: show progress and request the bank mapping. Offline: a dialog lets the user skip
        // to the pay activity or retry the same request once they reconnect.
        if (getActivity() != null && NetworkUtils.isConnected(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
        } else {

            ConfirmDialog dialogInfo = new ConfirmDialog(getContext());
            dialogInfo.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
            dialogInfo.setMessageText(getString(AppResources.StringIds.str_network));
            if (dialogInfo.cancelButton != null)
                dialogInfo.cancelButton.setText("Bỏ qua");
            dialogInfo.setActionButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));
            dialogInfo.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmCancelListener(dialogInfo, new ActionCallback() {
                public void onAction() {
                    WalletUtils.startPayActivity(getContext());
                }
            }));
            dialogInfo.actionButton.setOnClickListener(new ConfirmDialog.ActionClickListener(dialogInfo, new ActionCallback() {
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            }));

            dialogInfo.show();
        }
        try {
            // Picks the fee entry for bank id 165 to label the cash-in fee. The loop stops at the
            // first entry that either matches the session wallet level case-insensitively or has
            // no wallet level, so list order decides between the two kinds.
            List<TransactionFee> transactionFees = AppConstants.transactionFeesA;
            if (transactionFees != null && transactionFees.size() > 0) {
                for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                    Log.e("==BANKID", transactionFee.getBankId() + "");
                    if (165 == transactionFee.getBankId() && transactionFee.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel())) {
                        // When both fee parts are zero, the fixed free-fee label is shown in
                        // green. Otherwise the gray text joins the formatted flat fee with the
                        // percentage as is; a flat fee of 5000 appears as 5,000 in an English
                        // locale.
                        if (transactionFee.getExtraCashInFeeWithoutLink() == 0 && transactionFee.getCashInFeeWithoutLink() == 0) {
                            feeText.setText("Miễn phí");
                            feeText.setTextColor(getResources().getColor(AppResources.ColorResources.green));
                        } else {
                            feeText.setText("Phí: " + moneyFormat.format(transactionFee.getExtraCashInFeeWithoutLink()) + " + " + transactionFee.getCashInFeeWithoutLink() + "%");
                            feeText.setTextColor(getResources().getColor(AppResources.ColorResources.colorTextGray));
                        }
                        break;
                    } else if (transactionFee.getWalletLevel() == null && 165 == transactionFee.getBankId()) {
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
        } catch (Exception ex) {
        }
        // Any exception while reading fees is swallowed, and the fee label keeps the text the
        // layout gives it.
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the mapping only while awaitingBankResult is set. Because onSuccess clears the
        // flag, each flow that sets it leads to one successful reload on a later resume.
        if (awaitingBankResult) {
            if (getActivity() != null && NetworkUtils.isConnected(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
            } else {

                ConfirmDialog dialogInfo = new ConfirmDialog(getContext());
                dialogInfo.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                dialogInfo.setMessageText(getString(AppResources.StringIds.str_network));
                if (dialogInfo.cancelButton != null)
                    dialogInfo.cancelButton.setText("Bỏ qua");
                dialogInfo.setActionButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));
                dialogInfo.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmCancelListener(dialogInfo, new ActionCallback() {
                    public void onAction() {
                        WalletUtils.startPayActivity(getContext());
                    }
                }));
                dialogInfo.actionButton.setOnClickListener(new ConfirmDialog.ActionClickListener(dialogInfo, new ActionCallback() {
                    public void onAction() {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                    }
                }));
                dialogInfo.show();
            }
        }
    }

    @Override
    public void onSuccess(int id, ApiRequest request, Response2 response) {
        // Cleared on any successful reply so that later resumes do not fetch again.
        if (awaitingBankResult) {
            awaitingBankResult = false;
        }
        // Falls back to the activity saved in onAttach when the fragment is detached. Any failure
        // there is ignored.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDialog(false);
        else
            try {
                ((BaseActivity) activity).showProgressDialog(false);
            } catch (Exception ex) {
            }
        // A null response leaves the grid as it was.
        if (response != null) {
            // The reply's data is turned into a string and parsed by Gson into ListBankMapping.
            ListBankMapping listBankMapping = new Gson().fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> lstTempBankObjects = listBankMapping.getListBankMapping();
                List<Bank> bankList = new ArrayList<>();
                if (lstTempBankObjects != null && lstTempBankObjects.size() > 0) {
                    // Each mapping entry contributes its Bank, linked back to the entry. Tap
                    // handlers can then pass the full TempBankObject to the next screen.
                    for (TempBankObject tempBankObject : lstTempBankObjects) {
                        Bank bank = new Bank();
                        bank = tempBankObject.getBank();
                        bank.setTempBankObject(tempBankObject);
                        bankList.add(bank);
                    }
                }
                // Each config's data string is parsed as a JSON array of Input and stored on that
                // config. These are the same objects reachable from bankList, so the adapter's
                // banks carry the parsed inputs.
                if (lstTempBankObjects != null) {
                    for (TempBankObject tempBankObject : lstTempBankObjects) {
                        if (tempBankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig listBankMappingConfig : tempBankObject.getListBankMappingConfig()) {
                                listBankMappingConfig.setInput(new Gson().fromJson(listBankMappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }
                // The adapter is rebuilt on every successful reply and replaces the previous grid
                // content.
                BankAdapter adapter = new BankAdapter(getActivity(), bankList, new BankAdapter.OnBankSelectedListener() {
                    @Override
                    public void onBankSelected(Bank bank) {
                        selectedBankCode = bank.getCode();
                        Logger.log(TAG, LogCategory.UI, "bankCode = " + bank.getCode());
                        // Codes are compared case-insensitively in this order. A code that appears
                        // in both groups therefore takes this first branch.
                        if (bank.getCode().equalsIgnoreCase("TPBANK") || bank.getCode().equalsIgnoreCase("SCB") || bank.getCode().equalsIgnoreCase("VIETINBANK") || bank.getCode().equalsIgnoreCase("EXIMBANK")
                                || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("VIB") || bank.getCode().equalsIgnoreCase("SACOMBANK")
                                || bank.getCode().equalsIgnoreCase("MSB") || bank.getCode().equalsIgnoreCase("VIETBANK")) {
                            // The direct flow needs a non-empty linkSession and the session's
                            // first-time-connect flag. Otherwise the user confirms information
                            // first.
                            if (linkSession != null && !"".equalsIgnoreCase(linkSession) && SessionManager2.getInstance(getActivity()).isFirstTimeConnectBank()) {
                                // With no linkToken, the confirm-information screen opens for a
                                // result with request code 1 and carries the tapped bank's mapping
                                // entry.
                                if (linkToken == null || "".equalsIgnoreCase(linkToken)) {
                                    Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                    intent.putExtra("bank", bank.getTempBankObject());
                                    intent.putExtra("bankConnected", true);
                                    startActivityForResult(intent, 1);
                                    return;
                                }
                                // An unset wallet level, an empty one or "4" ends the tap with
                                // nothing shown. A logged-out session below does the same.
                                if (walletLevel == null || walletLevel.equalsIgnoreCase("") || walletLevel.equalsIgnoreCase("4")) {

                                    return;
                                }
                                if (!SessionManager2.getInstance(getActivity()).isLoggedIn()) {

                                    return;
                                }
                                // Link type 1 opens the bank's mapping URL in the web view.
                                // awaitingBankResult is not set on this path, so onResume does not
                                // reload afterwards.
                                if (bank.getLinkType() == 1) {
                                    //use webview
                                    Intent redirectIntent = new Intent(getActivity(), WebviewBankActivity.class);
                                    redirectIntent.putExtra("action", "CONNECTBANK");
                                    redirectIntent.putExtra("processingPayment",processingPayment);
                                    redirectIntent.putExtra("urlRedirect",bank.getUrlMapping());
                                    // With processingPayment, the web view is started for a result
                                    // with code 1 so that onActivityResult can refresh the link
                                    // values.
                                    if(!processingPayment){
                                        startActivity(redirectIntent);
                                    }else{
                                        startActivityForResult(redirectIntent,1);
                                    }

                                } else {
                                    // Set before the add-account screen starts so that returning
                                    // to this fragment reloads the mapping.
                                    awaitingBankResult = true;
                                    Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("processingPayment",processingPayment);
                                    intent.putExtra("isCashIn", isCashIn);
                                    intent.putExtra("bank", bank.getTempBankObject());
                                    if(!processingPayment){
                                        startActivity(intent);
                                    }else{
                                        startActivityForResult(intent,1);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), BankConfirmInformationActivity.class);
                                intent.putExtra("bank", bank.getTempBankObject());
                                intent.putExtra("bankConnected", true);
                                startActivityForResult(intent, 1);
                            }

                        } else if (bank.getCode().equalsIgnoreCase("BIDV") || bank.getCode().equalsIgnoreCase("VIETCOMBANK") || bank.getCode().equalsIgnoreCase("MB") || bank.getCode().equalsIgnoreCase("AGRIBANK")
                                || bank.getCode().equalsIgnoreCase("SEABANK") || bank.getCode().equalsIgnoreCase("SHB")) {
                            // Same silent checks as the first group: the wallet level must be set
                            // and not "4", and the session must be logged in.
                            if (walletLevel == null || walletLevel.equalsIgnoreCase("") || walletLevel.equalsIgnoreCase("4")) {
                                return;
                            }
                            if (!SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                                return;
                            }
                            // A new TempBankObject carries the tapped bank and its configs into
                            // LoadWalletBanksTask. That task then chooses between replacing a
                            // link, listing accounts and adding a new one.
                            TempBankObject tmpBankAccount = new TempBankObject();

                            tmpBankAccount.setBank(bank);
                            tmpBankAccount.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());

                            loadBanksTask = new LoadWalletBanksTask(tmpBankAccount);
                            loadBanksTask.execute();
                        } else {
                            // Any other code gets an informational message whose OK action does
                            // nothing.
                            MessageDialog messageDialog = new MessageDialog(getActivity());
                            messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            messageDialog.setTitleText(getString(AppResources.StringIds.app_name));
                            messageDialog.setMessageText("Ngân hàng này chưa hỗ trợ");
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new UnsupportedBankCallback()));
                            messageDialog.show();
                        }
                    }
                });
                gridView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(int id, ErrorCode error, Response2 response) {

        ((BaseActivity) getActivity()).showProgressDialog(false);
        BaseDialog dialog;
        // The connection check, not the error code, selects the offline retry dialog, which
        // repeats the mapping request.
        if (!NetworkUtils.isConnected(getActivity())) {

            ConfirmDialog dialogInfo = new ConfirmDialog(getContext());
            dialogInfo.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
            dialogInfo.setMessageText(getString(AppResources.StringIds.str_network));
            if (dialogInfo.cancelButton != null)
                dialogInfo.cancelButton.setText("Bỏ qua");
            dialogInfo.setActionButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));
            dialogInfo.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmCancelListener(dialogInfo, new ActionCallback() {
                public void onAction() {
                    WalletUtils.startPayActivity(getContext());
                }
            }));
            dialogInfo.actionButton.setOnClickListener(new ConfirmDialog.ActionClickListener(dialogInfo, new ActionCallback() {
                public void onAction() {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            }));
            dialog = dialogInfo;
        } else {
            // A null response while online returns after only hiding the progress dialog.
            if (response == null)
                return;
            // Codes 112, 111 and 900 are treated as an ended session. The logged-in flag is
            // cleared, the session-expired dialog appears, and awaitingBankResult is set so that
            // the next resume requests the mapping again.
            if (response.errorCode.equals("112") || response.errorCode.equals("111") || response.errorCode.equals("900")) {
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                WalletUtils.showSessionExpiredDialog(getActivity(), response.errorCode);
                awaitingBankResult = true;
                return;
            }
            if (response.errorCode.equals("900")) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                messageDialog.setMessageText(getString(AppResources.StringIds.login_other_session));
                dialog = messageDialog;
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        WalletUtils.startPayActivity(getContext());
                    }
                }));
            } else {
                // Any other code shows the server's errorDescription, with an OK action that does
                // nothing.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                messageDialog.setMessageText(response.errorDescription);
                dialog = messageDialog;
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpDialogCallback()));
            }
        }
        // Shows the dialog chosen by the branches above.
        dialog.show();
    }

    /**
     * Registers a temporary bank link off the main thread. On success with a redirect URL, it
     * opens that URL in the web view. LoadWalletBanksTask starts it for banks with link type 2.
     */
    public class RedirectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        /**
         * Shadows the fragment's phoneNumber with the value given to the constructor.
         */
        public String phoneNumber;
        /**
         * Created with the activity present when the task is built. It is shown in onPreExecute
         * and dismissed after the call or on cancel.
         */
        public LoadingDialog dialog = new LoadingDialog(getActivity());

        public TempBankObject bank;

        public RedirectBankTask(String phoneNumber, TempBankObject bank) {
            super();
            this.phoneNumber = phoneNumber;
            this.bank = bank;
        }

        @Override
        public void onCancelled() {
            dialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            // Runs on a background thread, so the blocking service call does not hold up the UI.
            return new WalletBankCustomService().registerTempBank(phoneNumber, bank);
        }

        @Override
        public void onPostExecute(WalletBankAccountResult result) {
            dialog.dismiss();
            // A null result only dismisses the progress dialog.
            if (result != null) {

                // The code is stored through setErrorCode first so that the session-expired dialog
                // receives the same value. awaitingBankResult then makes the next resume reload.
                if (result.getErrorCode().equals("111") || result.getErrorCode().equals("112") || result.getErrorCode().equals("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    BankWalletFragment.setErrorCode(BankWalletFragment.this, result.getErrorCode());
                    WalletUtils.showSessionExpiredDialog(getActivity(), BankWalletFragment.getErrorCode(BankWalletFragment.this));
                    awaitingBankResult = true;
                    return;
                }
                // Code 00 with a non-empty redirect URL opens the URL, for a result with code 1
                // when processingPayment is set. Code 00 without a URL does nothing more.
                if (result.getErrorCode().equals("00")) {
                    if (result.getRedirectUrl() != null && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment",processingPayment);
                        intent.putExtra("urlRedirect",result.getRedirectUrl());
                        if(!processingPayment){
                            startActivity(intent);
                        }else{
                            startActivityForResult(intent,1);
                        }
                    }

                } else {
                    // Other codes look up a message in mainResponseMessages. A code with no entry
                    // falls back to the fixed busy text.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.okButton != null) {
                        messageDialog.okButton.setText("Bỏ qua");
                        messageDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                    messageDialog.setMessageText(AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(result.getErrorCode()));
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpDialogCallback()));
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Fetches the wallet's linked bank accounts. It then decides whether the tapped bank replaces
     * an existing link, matches it, or needs a new link, and it can chain into RedirectBankTask.
     */
    public class LoadWalletBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        public TempBankObject bank;
        public final BankWalletFragment fragment = BankWalletFragment.this;
        /**
         * Set in the background when the account call returns a session code. onPostExecute reads
         * it on the main thread to show the session-expired dialog.
         */
        public boolean hasError=false;
        public LoadingDialog dialog = new LoadingDialog(getActivity());

        public LoadWalletBanksTask(TempBankObject bank) {
            this.bank = bank;
        }

        @Override
        public void onCancelled() {
            // Clears the fragment's reference to this task and closes the progress dialog.
            loadBanksTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> listWalletBankAccounts = null;
            // Lists accounts for the session wallet id. A null reply or a session code leaves the
            // result null.
            ListWalletBankCustom walletBankAccounts = new WalletBankCustomService().listBankAccountsFull(SessionManager2.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            if (walletBankAccounts != null) {
                // Session codes only raise hasError and store the code here; the dialog needs the
                // main thread and is shown in onPostExecute.
                if (walletBankAccounts.getErrorCode().equalsIgnoreCase("112") || walletBankAccounts.getErrorCode().equalsIgnoreCase("111") || walletBankAccounts.getErrorCode().equalsIgnoreCase("900")) {
                    hasError=true;
                    BankWalletFragment.setErrorCode(BankWalletFragment.this, walletBankAccounts.getErrorCode());
                } else {
                    listWalletBankAccounts = walletBankAccounts.getListWalletBankAccount();
                }
            }
            return listWalletBankAccounts;
        }

        @Override
        public void onPostExecute(final List<WalletBankCustom> listMsg) {
            dialog.dismiss();
            if (listMsg != null && listMsg.size() > 0) {
                // The first account is taken as the wallet's current link and stored on the
                // fragment.
                walletBankCustom = listMsg.get(0);
            }
            // For a bank id of zero or less, nothing follows beyond dismissing the progress
            // dialog.
            if (bank != null && bank.getBank().getId() > 0) {
                if (listMsg != null && listMsg.size() > 0) {
                    // A different bank id means the linked bank would be replaced, so confirmation
                    // is asked first. Accepting runs BankRedirectAction3 with this task; cancelling
                    // does nothing more.
                    boolean isReplaceBank = bank.getBank().getId() != walletBankCustom.getBankId();
                    if (isReplaceBank) {
                        ConfirmDialog dialogInfo = new ConfirmDialog(getActivity());
                        dialogInfo.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                        dialogInfo.setMessageText("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (dialogInfo.cancelButton != null)
                            dialogInfo.cancelButton.setText("Quay lại");
                        if (dialogInfo.actionButton != null) {
                            dialogInfo.actionButton.setText("Đồng Ý");
                            dialogInfo.actionButton.setVisibility(View.VISIBLE);
                        }
                        dialogInfo.actionButton.setOnClickListener(new ConfirmDialog.ActionClickListener(dialogInfo, new BankRedirectAction3(this)));
                        dialogInfo.cancelButton.setOnClickListener(new ConfirmDialog.ConfirmCancelListener(dialogInfo, new NoOpDialogCallback()));
                        dialogInfo.show();
                    } else {
                        // Same bank id: the account-list screen opens with the mapping entry and
                        // the first account, always with plain startActivity.
                        Intent intent = new Intent(getActivity(), ListBankAccountActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment",processingPayment);
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bank);
                        intent.putExtra("listBankAccount", (Serializable) listMsg.get(0));
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);
                    }
                } else {
                    // With no accounts, a session error comes before any linking flow.
                    if(hasError) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), BankWalletFragment.getErrorCode(BankWalletFragment.this));
                        awaitingBankResult = true;
                    }else if (selectedBankCode.equalsIgnoreCase("TPBANK") || selectedBankCode.equalsIgnoreCase("EXIMBANK")) {
                        awaitingBankResult = true;
                        String redirectUrl = bank.getBank().getUrlMapping();
                        if (bank.getBank().getLinkType() == 1) {//link url
                            redirectUrl = bank.getBank().getUrlMapping();
                        }
                        Intent redirectIntent = new Intent(getActivity(), WebviewBankActivity.class);
                        redirectIntent.putExtra("action", "CONNECTBANK");
                        redirectIntent.putExtra("processingPayment",processingPayment);
                        redirectIntent.putExtra("urlRedirect", redirectUrl);
                        if(!processingPayment){
                            startActivity(redirectIntent);
                        }else{
                            startActivityForResult(redirectIntent, 1);
                        }

                    } else if (selectedBankCode.equalsIgnoreCase("AGRIBANK")) {
                        Intent aIntent = new Intent(getActivity(), AgribankNoticeActivity.class);
                        startActivity(aIntent);
                    } else {
                        // The remaining codes branch on link type. Type 1 opens the web view with
                        // the URL that AppHelper puts in the intent, type 2 asks the server for a
                        // redirect through RedirectBankTask, and any other type opens the
                        // add-account screen.
                        awaitingBankResult = true;
                        Intent intent;
                        if (bank.getBank().getLinkType() == 1) {
                            intent = new Intent(getActivity(), WebviewBankActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment",processingPayment);
                            AppHelper.putBankUrlExtra(bank,intent,"urlRedirect");
                            if(processingPayment){
                                startActivityForResult(intent, 1);
                            }else{
                                startActivity(intent);
                            }

                        } else if (bank.getBank().getLinkType() == 2) {
                            connectBankTask = new RedirectBankTask(phoneNumber, bank);
                            connectBankTask.execute();
                        } else {
                            intent = new Intent(getActivity(), BankAccountAddActivity.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment",processingPayment);
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", bank);
                            if(processingPayment){
                                startActivityForResult(intent, 1);
                            }else{
                                startActivity(intent);
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Unregisters an existing wallet bank account for the session phone. It then goes on to OTP
     * confirmation, or to linking the new bank.
     */
    public class LinkBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        /**
         * Account being unlinked. It is passed to the OTP screen.
         */
        public final WalletBankCustom walletCustom;
        /**
         * Bank to link once the old account is removed.
         */
        public TempBankObject bank;
        public final LoadingDialog dialog = new LoadingDialog(getActivity());

        public LinkBankTask(WalletBankCustom walletCustom, TempBankObject bank) {
            this.walletCustom = walletCustom;
            this.bank = bank;
        }

        @Override
        public void onCancelled() {
            walletTask = null;
            dialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {
            return new WalletBankCustomService().unregisterBankAccount(walletCustom, SessionManager2.getInstance(getActivity()).getPhone());
        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            // Cleared before any branch runs, so the fragment no longer points at a finished task.
            walletTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    dialog.dismiss();
                    // A CHECK_OTP next step opens OTP confirmation with requestCode (3). For the
                    // two account codes tested below, the result, a removal type and an
                    // unlink-for-register flag are passed as well.
                    if ((result.getNextStep() != null) && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager2.getInstance(getActivity()).getPhone());
                        intent.putExtra("walletBankCustom", walletCustom);
                        intent.putExtra("bank", bank);
                        if (walletCustom.getCode().equals("VIETBANK") || walletCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister",true);
                        }
                        startActivityForResult(intent, requestCode);
                    } else if (!AppHelper.bankCodeEquals(bank, "TPBANK") && !AppHelper.bankCodeEquals(bank, "EXIMBANK")) {
                        awaitingBankResult = true;
                        Intent intent = new Intent(getActivity(), BankAccountAddActivity.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", bank);
                        startActivity(intent);
                    } else {
                        Intent redirectIntent = new Intent(getActivity(), WebviewBankActivity.class);
                        redirectIntent.putExtra("action", "CONNECTBANK");
                        AppHelper.putBankUrlExtra(bank, redirectIntent, "urlRedirect");
                        startActivityForResult(redirectIntent, 2);
                    }
                } else {
                    dialog.dismiss();
                    // Session codes clear the logged-in flag and show the session-expired dialog.
                    // Unlike the other tasks, this one does not set awaitingBankResult.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        // Other codes go through mainResponseMessages with the fixed busy-text
                        // fallback, under the error dialog title.
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                        messageDialog.setTitleText(getActivity().getString(AppResources.StringIds.error_dialog_title));
                        messageDialog.setMessageText(AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(result.getErrorCode()));
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpDialogCallback()));
                        messageDialog.show();
                    }
                }
            } else {
                // A null result dismisses progress and shows the fixed busy text.
                dialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.setButtonText(getActivity().getString(AppResources.StringIds.dialog_ok_button));
                messageDialog.setTitleText(getActivity().getString(AppResources.StringIds.error_dialog_title));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpDialogCallback()));
                messageDialog.show();
            }
        }
    }

    /**
     * Static setter used by the inner tasks. It returns the code it stored.
     */
    public static String setErrorCode(BankWalletFragment bankWalletFragment,String errorCode){
        bankWalletFragment.errorCode=errorCode;
        return errorCode;
    }

    /**
     * Static getter for the code most recently stored through setErrorCode.
     */
    public static String getErrorCode(BankWalletFragment bankWalletFragment) {
       return bankWalletFragment.errorCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from any request code reloads linkToken and linkSession from the session, so
        // later taps use the current values. The intro icon's visibility, set in onCreateView,
        // stays as it was.
        if (Activity.RESULT_OK== resultCode) {
            linkToken = SessionManager2.getInstance(getActivity()).getUsername();
            linkSession = SessionManager2.getInstance(getActivity()).getIdNumber();
        }
    }


}
