package com.briveren.egov.dorrinex.sdk.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;

import app.auth.session.AccountFragmentInjector;
import app.auth.session.AuthPresenter;
import app.auth.session.AuthPresenterImpl;
import app.auth.session.AuthView;
import app.auth.session.JwtTokenResolver;
import app.auth.session.LogoutDialogListener;
import app.auth.session.NoOpDialogListener;
import app.auth.session.UserInfoConsumer;
import app.auth.session.UserInfoResponse;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows who is signed in (decoded from the session's id token) and lets the user sign out.
 */
public class DorriNexAccountFragment extends Fragment implements AuthView {

    /** The hosting screen. */
    public interface AccountListener {
        void showLoginScreen();
    }

    public AuthPresenter presenter;
    public AccountListener listener;
    public TextView tvName;
    public TextView tvInfo;

    public static DorriNexAccountFragment newInstance(String keyLogin) {
        DorriNexAccountFragment fragment = new DorriNexAccountFragment();
        Bundle args = new Bundle();
        args.putString("code_id_login", keyLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AccountListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection2 component = (Injection2) ((DorriNexApplication) requireActivity().getApplication()).createSessionComponent();
        new AccountFragmentInjector(component.sessionPresenterProvider).injectMembers(this);
        ((AuthPresenterImpl) presenter).view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_account, container, false);
        tvName = view.findViewById(R.id.tv_account_name);
        tvInfo = view.findViewById(R.id.tv_account_info);
        Button logout = view.findViewById(R.id.btn_logout);
        logout.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dorrinex_str_thong_bao)
                .setMessage(R.string.dorrinex_str_logout_app)
                .setPositiveButton(R.string.dorrinex_str_xac_nhan, new LogoutDialogListener(this))
                .setNegativeButton(R.string.dorrinex_str_huy, new NoOpDialogListener(this))
                .show());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthPresenterImpl presenterImpl = (AuthPresenterImpl) presenter;
        JwtTokenResolver resolver = (JwtTokenResolver) presenterImpl.tokenResolver;
        try {
            if (resolver.sessionStore.application.getSessionListener() == null) {
                showError(getString(R.string.dorrinex_str_timeout_session_login));
                return;
            }
            presenterImpl.subscription = resolver.parseIdToken(resolver.sessionStore.application.getSessionListener())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoConsumer(presenterImpl), presenterImpl::handleError);
        } catch (UnsupportedEncodingException | RuntimeException e) {
            presenterImpl.handleError(e);
        }
    }

    @Override
    public void onUserInfo(UserInfoResponse info) {
        tvName.setText(info.name);
        StringBuilder sb = new StringBuilder();
        if (info.mobile != null) {
            sb.append(info.mobile).append('\n');
        }
        if (info.permanentAddress != null) {
            sb.append(info.permanentAddress);
        }
        tvInfo.setText(sb.toString());
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error != null ? error : getString(R.string.dorrinex_str_error_connect_server),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        AuthPresenterImpl presenterImpl = (AuthPresenterImpl) presenter;
        if (presenterImpl.subscription != null) {
            presenterImpl.subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ((DorriNexApplication) requireActivity().getApplication()).releaseSessionComponent();
        super.onDestroy();
    }
}
