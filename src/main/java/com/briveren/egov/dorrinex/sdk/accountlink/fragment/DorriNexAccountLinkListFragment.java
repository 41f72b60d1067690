/*
 * Shows the user's linked accounts in a RecyclerView, one section per service, and handles
 * removing an account and opening the add screen. In onViewCreated the injected AccountModelImpl
 * gets this fragment as its listener and loads the list, which arrives in showAuthenticatorList.
 * onEditClick asks for confirmation in a dialog. When showAuthenticationInfo follows,
 * pendingRefresh marks that the next list must also be followed by linkAccount(""), and
 * showLinkResult then hides the progress. accountsByKey and adapter are rebuilt with each list,
 * and onEditClick uses them to find the tapped item.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import app.accountlink.dialog.AccountLinkListFragmentInjector;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkListSection;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.accountlink.dialog.DeleteLinkClickListener;
import app.accountlink.dialog.NoOpClickListener;
import app.accountlink.view.AuthenticationView;
import app.auth.account.AccountLinkData;
import app.auth.account.AccountDataItem;
import app.auth.account.AccountModel;
import app.auth.account.AccountPresenterImpl;
import app.auth.account.AccountModelImpl;
import app.auth.account.AccountResponse;
import app.auth.account.AccountView;
import app.core.address.IdentifyResult;
import app.core2.LayoutRes;
import app.core2.ResourceIds;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.section.AuthenticatorAdapter;

public class DorriNexAccountLinkListFragment extends Fragment implements AuthenticationView, DorriNexAccountLinkListSection.OnEditClickListener {

    public RecyclerView recyclerAccountLink;
    public LinearLayout llProgressbar;
    public Unbinder unbinder;
    public AccountView listener;
    public AuthenticatorAdapter adapter;
    public Map<String, List<AccountDataItem>> accountsByKey;
    public AccountModel presenter;
    /**
     * True only between showAuthenticationInfo and the next showAuthenticatorList. onDestroyView
     * resets it so that a new view does not inherit it.
     */
    public boolean pendingRefresh = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dorrinex_fragment_account_link_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AccountLinkListFragmentInjector(((Injection2) ((DorriNexApplication) getActivity().getApplication())
                .createAccountComponent()).accountModelProvider)
                .injectMembers(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AccountView) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void showAuthenticationInfo(IdentifyResult response) {
        // A linked account was removed: load the list again, then renew the session.
        pendingRefresh = true;
        ((AccountModelImpl) presenter).loadServices();
    }

    @Override
    public void showAuthenticatorList(List<AccountDataItem> result) {
        // In the refresh path the progress state is left as it is, and the list is redrawn before
        // linkAccount runs. In the normal path the host gets setLoadingVisible(true) and
        // llProgressbar is hidden.
        if (pendingRefresh) {
            pendingRefresh = false;
            showAccounts(result);
            ((AccountModelImpl) presenter).linkAccount("");
        } else {
            listener.setLoadingVisible(true);
            llProgressbar.setVisibility(View.GONE);
            showAccounts(result);
        }
    }

    /**
     * Rebuilds adapter and accountsByKey from scratch on each call. Items are grouped by
     * serviceName, so services A, B, A give A with the first and third items and B with the
     * second. Sections are added in HashMap iteration order, which need not match the order of
     * result.
     */
    public final void showAccounts(List<AccountDataItem> result) {
        adapter = new AuthenticatorAdapter();
        recyclerAccountLink.setLayoutManager(new LinearLayoutManager(getContext()));
        // Group the linked accounts by service, one section per service
        accountsByKey = new HashMap<>();
        for (AccountDataItem item : result) {
            String serviceName = item.serviceName;
            if (accountsByKey.containsKey(serviceName))
                accountsByKey.get(serviceName).add(item);
            else {
                List<AccountDataItem> list = new ArrayList<>();
                list.add(item);
                accountsByKey.put(serviceName, list);
            }
        }
        Set<Map.Entry<String, List<AccountDataItem>>> set = accountsByKey.entrySet();
        for (Map.Entry<String, List<AccountDataItem>> entry : set) {
            if (entry.getValue().size() > 0) {
                DorriNexAccountLinkListSection authSection = new DorriNexAccountLinkListSection(entry.getKey(), entry.getValue(), this, getActivity());
                adapter.addSection(authSection);
            }
        }
        recyclerAccountLink.setAdapter(adapter);
    }

    @Override
    public void showLinkResult(AccountLinkData result) {
        // The session was renewed after the list changed; the list on screen is current.
        listener.setLoadingVisible(true);
        llProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        listener.setLoadingVisible(true);
        llProgressbar.setVisibility(View.GONE);
        listener.showLoginScreen();
        Snackbar.make(recyclerAccountLink, ResourceIds.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AccountModelImpl) presenter).listener = this;
        // The listener is set before loadServices so that this fragment gets the presenter's
        // reports. llProgressbar stays visible until a list or an error hides it.
        llProgressbar.setVisibility(View.VISIBLE);
        ((AccountModelImpl) presenter).loadServices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingRefresh = false;
        // Views are touched before unbinder.unbind(), which sets them to null.
        llProgressbar.setVisibility(View.GONE);
        ((AccountModelImpl) presenter).dispose();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((DorriNexApplication) getActivity().getApplication()).releaseSessionComponent();
    }

    @Override
    public void onEditClick(String key, int position) {
        // The converted position is used as an index into the key's list, which is the list the
        // section was built from in showAccounts. Both must come from the same showAccounts call.
        int relativePosition = adapter.getPositionInSection(position);
        AccountDataItem item = accountsByKey.get(key).get(relativePosition);
        StringBuilder sb = new StringBuilder();
        // Appending to an empty StringBuilder turns itemId into its text form, so 42 becomes "42",
        // which the delete listener receives.
        sb.append(item.itemId).append("");
        String itemId = sb.toString();
        // Ask for confirmation before removing the linked account
        AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
        al.setTitle(ResourceIds.dorrinex_str_thong_bao);
        al.setMessage(ResourceIds.dorrinex_str_xoa_xac_account_link);
        // Confirming hands this fragment and itemId to DeleteLinkClickListener, and nothing is
        // removed before that choice.
        al.setPositiveButton(ResourceIds.dorrinex_str_xac_nhan, new DeleteLinkClickListener(this, itemId));
        al.setNegativeButton(ResourceIds.dorrinex_str_huy, new NoOpClickListener(this));
        al.show();
    }

    public void onViewClicked() {
        // Forwards a tap on the add icon to the host's showAccountLinks.
        listener.showAccountLinks();
    }
}
