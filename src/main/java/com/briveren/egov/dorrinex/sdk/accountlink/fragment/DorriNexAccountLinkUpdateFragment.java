package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.accountlink.adapter.DorriNexUpdateAccountLinkAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.accountlink.dialog.AccountLinkUpdateFragmentInjector;
import app.auth.account.AccountAttribute;
import app.auth.account.AccountLinkData;
import app.auth.account.AccountModel;
import app.auth.account.AccountView;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.R;

/**
 * Shows the attributes read from a newly linked account; the user ticks the ones to take over, and
 * the ticked ones go back to the caller as the mapping result.
 */
public class DorriNexAccountLinkUpdateFragment extends Fragment {

    public AccountModel presenter;
    public AccountView listener;
    public AccountLinkData accountLinkData;

    public static DorriNexAccountLinkUpdateFragment newInstance(AccountLinkData accountLinkData) {
        DorriNexAccountLinkUpdateFragment fragment = new DorriNexAccountLinkUpdateFragment();
        Bundle args = new Bundle();
        args.putSerializable("ACCOUNT_LINK_DATA", accountLinkData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AccountView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AccountLinkUpdateFragmentInjector(((Injection2) ((DorriNexApplication) requireActivity().getApplication())
                .createAccountComponent()).accountModelProvider).injectMembers(this);
        accountLinkData = getArguments() != null
                ? (AccountLinkData) getArguments().getSerializable("ACCOUNT_LINK_DATA") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_account_link_update, container, false);
        RecyclerView list = view.findViewById(R.id.recycler_account_link);
        final List<AccountAttribute> attributes = accountLinkData != null && accountLinkData.attrs != null
                ? accountLinkData.attrs : new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new DorriNexUpdateAccountLinkAdapter(attributes));
        Button update = view.findViewById(R.id.btn_update_account);
        update.setOnClickListener(v -> {
            List<AccountAttribute> chosen = new ArrayList<>();
            for (AccountAttribute attribute : attributes) {
                if (attribute.isSelected()) {
                    chosen.add(attribute);
                }
            }
            DorriNexAccountLinkActivity activity = (DorriNexAccountLinkActivity) requireActivity();
            activity.mappingResult = new Gson().toJson(chosen);
            activity.finishWithResult(activity.mappingResult);
        });
        return view;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        ((DorriNexApplication) requireActivity().getApplication()).releaseSessionComponent();
        super.onDestroy();
    }
}
