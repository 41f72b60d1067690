/*
 * Lets the user pick a bank from the list of banks whose linkViaNapasStatus is 1, or the
 * never-connect option, as a step of password recovery. The view is built once and cached in
 * rootView. On that first build, the fragment asks the host UIV3ForgetPasswordActivty for the bank
 * list, which arrives either through setBankList or, since the fragment is a response listener,
 * through onSuccess; both feed napasBanks to BankListAdapter. The search box filters that list by
 * bank code, and the continue button hands the cmnd argument and selectedBankId to the host.
 * onFailure turns request errors into dialogs, including one that retries the bank mapping query.
 */
package app.forgetpassword;

import app.ui.dialog4.AlertTwoButtonDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;
import java.util.List;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class ForgetPassStepTwoFragment extends Fragment implements BaseController.ResponseListener {

    /**
     * Cached so that a second onCreateView returns the same view and its listeners instead of
     * inflating again.
     */
    public View rootView;
    public RecyclerView bankRecyclerView;
    public ImageView neverConnectRadio;
    public RelativeLayout neverConnectContainer;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;
    public UIV3EditText searchEditText;
    public UIV3TextView supportText;
    public RelativeLayout searchFailedContainer;

    public app.common.dialog.loading.LoadingDialog progressDialog;

    // ONLY USE NAPAS LIST
    public BankListAdapter adapter;
    /**
     * Records the tapped bank's id into selectedBankId; every adapter built in this fragment
     * reuses it.
     */
    public BankListAdapter.BankSelectListener bankSelectListener;

    public WalletUserController presenter;
    private ListBankMapping listBankMapping = new ListBankMapping();
    /**
     * Banks whose walletLinkStatus is 3, rebuilt in onSuccess; they are not shown in the list.
     */
    public List<Bank> walletBanks = new ArrayList<>();
    /**
     * Source list for the adapter and for filterBanks; onSuccess and setBankList replace it
     * wholesale.
     */
    public List<Bank> napasBanks = new ArrayList<>();
    /**
     * 0 means the never-connect option and a positive value means a bank id; the -100 start value
     * is overwritten with 0 at the end of each onCreateView.
     */
    public long selectedBankId = -100L;
    public String cmnd = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything in this block, ending with the bank-list request to the host, runs only on
        // first creation; the code after it runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_uiv3_forget_password_step_two, container, false);

            bankRecyclerView = rootView.findViewById(ViewIds.recycle);
            neverConnectRadio = rootView.findViewById(ViewIds.radio_never_connect);
            neverConnectContainer = rootView.findViewById(ViewIds.rela_never_connect);
            continueButton = rootView.findViewById(ViewIds.button_continue);
            continueButton.updateState(true, true);
            navigationBar = rootView.findViewById(ViewIds.navigation);
            navigationBar.setTittle("Lấy Lại Mật Khẩu");
            searchEditText = rootView.findViewById(ViewIds.edit_text);
            rootView.findViewById(ViewIds.image_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.setText("");
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        filterBanks(searchEditText.getText().toString());
                    } catch (Exception e) {
                    }
                }
            });
            searchFailedContainer = rootView.findViewById(ViewIds.search_failed_container);
            progressDialog = new app.common.dialog.loading.LoadingDialog(getContext());

            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            Bundle bundle = getArguments();

            supportText = rootView.findViewById(ViewIds.text_support);
            // getArguments must be non-null here; a missing key leaves cmnd null.
            cmnd = bundle.getString("cmnd_forget_password");
            bankSelectListener = new BankListAdapter.BankSelectListener() {
                @Override
                public void onSelect(long bankId) {
                    selectedBankId = bankId;
                }
            };

            // Choosing never-connect clears the adapter's highlighted bank by setting its
            // selectedId to 0, and resets selectedBankId to match.
            neverConnectContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    neverConnectRadio.setImageResource(DrawableResources.ic_radio_active);
                    adapter.selectedId = 0;
                    adapter.notifyDataSetChanged();
                    selectedBankId = 0;
                }
            });

            // Passes 0 when never-connect is chosen and the tapped bank's id otherwise; the host
            // must be a UIV3ForgetPasswordActivty.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UIV3ForgetPasswordActivty)getActivity()).checkUserToChangePassword(cmnd,selectedBankId);
                }
            });

            supportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:5550100"));
                    startActivity(intent);
                }
            });
            ((UIV3ForgetPasswordActivty)getActivity()).requestBankList();
        }

        // The adapter is rebuilt on every creation over the current napasBanks, then the selection
        // is forced back to never-connect, so a bank chosen before the view was recreated is
        // dropped.
        adapter = new BankListAdapter(getContext(), napasBanks, bankSelectListener);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bankRecyclerView.setAdapter(adapter);
        bankRecyclerView.setNestedScrollingEnabled(false);
        neverConnectRadio.setImageResource(DrawableResources.ic_radio_active);
        adapter.selectedId = 0;
        adapter.notifyDataSetChanged();
        selectedBankId = 0;
        return rootView;
    }

    /**
     * Parses response.data as a ListBankMapping and sorts each entry's bank into walletBanks
     * (walletLinkStatus 3) and napasBanks (linkViaNapasStatus 1); one bank can land in both lists
     * or in neither. A null response only dismisses the progress dialog.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        progressDialog.dismiss();

        if (response != null) {
            // New lists are made instead of clearing the old ones, so the old adapter keeps its
            // previous list until it is replaced below.
            walletBanks = new ArrayList<>();
            napasBanks = new ArrayList<>();

            Gson gson = new Gson();
            listBankMapping = gson.fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null) {
                ArrayList<TempBankObject> arrTemp = listBankMapping.getListBankMapping();
                if (arrTemp != null && arrTemp.size() > 0) {
                    for (TempBankObject temp : arrTemp) {
                        Bank bank = new Bank();
                        bank = temp.getBank();
                        // Keeps the raw mapping entry on the bank object alongside the parsed
                        // bank.
                        bank.setTempBankObject(temp);
                        if (bank.getWalletLinkStatus() == 3) {
                            walletBanks.add(bank);
                        }
                        if (bank.getLinkViaNapasStatus() == 1) {
                            napasBanks.add(bank);
                        }
                    }
                }
                // A new adapter is built even when the mapping list is empty, which shows an empty
                // list; selectedBankId keeps its previous value.
                adapter = new BankListAdapter(getContext(), napasBanks, bankSelectListener);
                bankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                bankRecyclerView.setAdapter(adapter);
                bankRecyclerView.setNestedScrollingEnabled(false);

            }
        }


    }

    /**
     * Picks one dialog per failure: no network gives a skip or retry choice, a null response shows
     * nothing, the session codes log the user out, and any other code shows the server's
     * errorDescription.
     */
    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode statusCode, Response2 response) {
        app.ui.dialog4.BaseDialog dialog = null;
        progressDialog.dismiss();

        // Network state is checked before the response, so with no connection even a non-null
        // response is ignored.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            dialog = new AlertTwoButtonDialog(getContext());
            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
            dialog.setMessage(getString(StringIds.str_network));
            Button skipButton = ((AlertTwoButtonDialog) dialog).negativeButton;
            if (skipButton != null) {
                skipButton.setText("Bỏ qua");
            }
            ((AlertTwoButtonDialog) dialog).setPositiveText(getString(StringIds.bus_exceed_choose_accept));
            ((AlertTwoButtonDialog) dialog).negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(((AlertTwoButtonDialog) dialog), new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    // Skip leaves recovery and opens the home screen.
                    WalletUtils.startHomeActivity(getContext());
                }
            }));
            ((AlertTwoButtonDialog) dialog).positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(((AlertTwoButtonDialog) dialog), new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    // Retry sends the bank mapping query again through presenter.
                    presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
                }
            }));

        } else {
            if (response == null) {
                return;
            }

            // These codes clear the logged-in flag and show the session-expired dialog, then
            // return before any later branch runs.
            if (response.errorCode.equals("112") || response.errorCode.equals("111") || response.errorCode.equals("900")) {

                SessionManager2.getInstance(getContext()).setLoggedIn(false);

                WalletUtils.showSessionExpiredDialog(getActivity(), response.errorCode);
                return;
            }

            if (response.errorCode.equals("900")) {
                dialog = new app.ui.dialog4.MessageDialog(getContext());
                ((app.ui.dialog4.MessageDialog) dialog).setButtonText(getString(StringIds.dialog_ok_button));
                ((app.ui.dialog4.MessageDialog) dialog).setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(getString(StringIds.login_other_session));
                ((app.ui.dialog4.MessageDialog) dialog).okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(((app.ui.dialog4.MessageDialog) dialog), new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                        WalletUtils.startHomeActivity(getContext());
                    }
                }));


            } else {
                // Any other code shows the server's errorDescription, and the OK button is bound
                // to ContactSupportAction, whose callback does nothing.
                dialog = new app.ui.dialog4.MessageDialog(getContext());
                ((app.ui.dialog4.MessageDialog) dialog).setButtonText(getString(StringIds.dialog_ok_button));
                ((app.ui.dialog4.MessageDialog) dialog).setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(response.errorDescription);
                ((app.ui.dialog4.MessageDialog) dialog).okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(((app.ui.dialog4.MessageDialog) dialog), new ContactSupportAction()));
            }
        }

        // Every path that reaches here has assigned dialog, because the null-response and
        // session-code paths returned earlier.
        dialog.show();
    }

    /**
     * Must run after onCreateView has created adapter. It replaces the shown list directly, so
     * search text already typed is not reapplied until the next edit.
     */
    public void setBankList(ArrayList<Bank> bankList) {
        napasBanks = bankList;
        adapter.banks = napasBanks;
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches bank codes by case-insensitive substring: typing "ab" keeps a bank with code "XAB1"
     * and drops one with code "CD". Null or empty text restores napasBanks.
     */
    public void filterBanks(String filterText) {
        List<Bank> filterList = new ArrayList<>();
        if (filterText != null && !filterText.isEmpty()) {
            for (int i = 0; i < napasBanks.size(); i++) {
                if (napasBanks.get(i).getCode().toLowerCase().contains(filterText.toLowerCase())) {
                    filterList.add(napasBanks.get(i));
                }
            }
            // With no match, the list is hidden and the not-found view is shown, while the adapter
            // keeps whatever list it had.
            if (filterList.size() <= 0) {
                searchFailedContainer.setVisibility(View.VISIBLE);
                bankRecyclerView.setVisibility(View.GONE);

            } else {
                // If the chosen bank is filtered out, the selection falls back to never-connect,
                // so continue does not send a bank that is no longer visible. This check runs only
                // when some bank matches; with zero matches the selection is left as it is.
                if (selectedBankId > 0) {
                    boolean isExisted = false;
                    for (int i = 0; i < filterList.size(); i++) {
                        if (filterList.get(i).getId() == selectedBankId) {
                            isExisted = true;
                            break;
                        }
                    }
                    if (!isExisted) {
                        neverConnectRadio.setImageResource(DrawableResources.ic_radio_active);
                        adapter.selectedId = 0;
                        adapter.notifyDataSetChanged();
                        selectedBankId = 0;
                    }
                }

                searchFailedContainer.setVisibility(View.GONE);
                bankRecyclerView.setVisibility(View.VISIBLE);
                adapter.banks = filterList;
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.banks = napasBanks;
            adapter.notifyDataSetChanged();
            searchFailedContainer.setVisibility(View.GONE);
            bankRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
