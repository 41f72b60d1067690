/*
 * Lets the user pick a service, enter a login and password, and link that account, driving the
 * injected AccountModelImpl through the AccountLinkView callbacks. onCreate injects presenter and
 * onAttach takes the host as the AccountView listener. onViewCreated then registers this fragment
 * with the presenter and requests the services; showLinkList puts them in the spinner. A click
 * sends a check request, and showLinkStatus reads the outcome and, in adding modes, calls
 * linkAccount(""). showLinkResult ends the flow, passing on pendingResult when hasResult is set,
 * and the progress bar stays up between these steps.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import org.json.JSONException;
import org.json.JSONObject;
import app.accountlink.dialog.AccountLinkAddFragmentInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;


import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

import app.accountlink.adapter.AuthHeaderAdapter;
import app.accountlink.dialog.AddLinkClickListener;
import app.accountlink.dialog.CancelClickListener;
import app.accountlink.view.AccountLinkView;
import app.auth.account.AccountLinkData;
import app.auth.account.AccountModel;
import app.auth.account.AccountModelImpl;
import app.auth.account.AccountPresenterImpl;
import app.auth.account.AccountErrorMapper;
import app.auth.account.AccountResponse;
import app.auth.account.AccountView;
import app.auth.account.CheckAccountRequest;
import app.auth.account.ServiceItem;
import app.core2.LayoutRes;
import app.core2.ResourceIds;
import app.core2.DorriNexApplication;
import app.core2.Injection2;

public class DorriNexAccountLinkAddFragment extends Fragment implements AccountLinkView {

    public Spinner spinState;
    public AppCompatEditText newUserNameValue;
    public AppCompatEditText passTextValue;
    public CardView llBackgroudAuthentication;
    public LinearLayout addLinkProgressbar;
    public AccountView listener;
    public Unbinder unbinder;
    public AuthHeaderAdapter stateAdapter;
    public List<ServiceItem> states = new ArrayList<>();
    /**
     * Code of the ServiceItem last chosen in the spinner, sent as the request key. It is null
     * until the spinner reports a selection.
     */
    public String selectedState;
    public AccountModel presenter;
    /**
     * Set by showLinkStatus: true when a successful check came back with attributes. In adding
     * modes pendingResult holds that result so that showLinkResult can pass it on.
     */
    public boolean hasResult = false;
    public AccountLinkData pendingResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dorrinex_fragment_account_link_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter from the account component's provider. This must run before
        // onViewCreated, which casts presenter to AccountModelImpl.
        new AccountLinkAddFragmentInjector(((Injection2) ((DorriNexApplication) getActivity().getApplication())
                .createAccountComponent()).accountModelProvider)
                .injectMembers(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AccountView or this cast throws ClassCastException.
        // onDetach clears the listener again.
        listener = (AccountView) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }


    public void onViewClicked() {
        // Both fields are trimmed before the test, so input of only spaces counts as empty and no
        // request is sent.
        if (passTextValue.getText().toString().trim().isEmpty()
                || newUserNameValue.getText().toString().trim().isEmpty()) {
            Snackbar.make(llBackgroudAuthentication, ResourceIds.dorrinex_str_account_or_pass_empty, Snackbar.LENGTH_SHORT).show();
        } else {
            addLinkProgressbar.setVisibility(View.VISIBLE);
            // Trimmed values go into the request, so "  alice " is sent as "alice". The key is the
            // selected service code.
            CheckAccountRequest request = new CheckAccountRequest();
            request.key = selectedState;
            request.password = passTextValue.getText().toString().trim();
            request.login = newUserNameValue.getText().toString().trim();
            AccountModelImpl presenterImpl = (AccountModelImpl) presenter;
            // The check runs on the io scheduler, and its result or error is delivered on the main
            // thread to the presenter's handlers. The subscription is kept in attrsSubscription on
            // the presenter.
            presenterImpl.attrsSubscription = ((AccountPresenterImpl) presenterImpl.presenter).service.checkAccountLink(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> presenterImpl.onAccountLinkData(response),
                            error -> presenterImpl.onRefreshError(error));
        }
    }

    @Override
    public void showLinkList(List<ServiceItem> result) {
        // states must stay the same list the adapter shows, because stateSelectedListener indexes
        // it by spinner position.
        states = result;
        stateAdapter = new AuthHeaderAdapter(getActivity().getApplicationContext(), states);
        spinState.setAdapter(stateAdapter);
        spinState.setOnItemSelectedListener(stateSelectedListener);
    }

    @Override
    public void showLinkResult(AccountResponse result) {
        addLinkProgressbar.setVisibility(View.GONE);
        // The session was renewed after linking: a pending result with attributes goes on to the
        // update screen, otherwise the add flow ends and returns to the caller.
        if (hasResult && pendingResult != null) {
            // pendingResult was stored by showLinkStatus for a successful check with attributes in
            // an adding mode.
            listener.showAccountLinkData(pendingResult);
        } else {
            Toast.makeText(getActivity(), ResourceIds.dorrinex_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
            listener.showLinkError();
        }
    }

    @Override
    public void showLinkStatus(final AccountLinkData result) {
        // Status "SUCCESS" branches on attributes and mapping mode, and "206" asks the user to
        // confirm. Adding modes are a mapping value of "add", "add:mytv" or any JSON string. For
        // example, in mode "add" with attrs present, the result goes to pendingResult and
        // linkAccount("") follows with the progress bar still visible. In any other mode with
        // attrs, the update screen opens at once.
        if (result != null && result.status.equals("SUCCESS")) {
            if (result.attrs != null) {
                hasResult = true;
                if (((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount().equals("add") ||
                        ((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount().equals("add:mytv") ||
                        JsonUtils.isJson(((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount())
                ) {
                    pendingResult = result;
                } else {
                    addLinkProgressbar.setVisibility(View.GONE);
                    listener.showAccountLinkData(result);
                    return;
                }
            } else {
                // Without attributes, non-adding modes finish here with a success toast and
                // showLinkError, while adding modes fall through to linkAccount.
                hasResult = false;
                if (!(((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount().equals("add") ||
                        ((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount().equals("add:mytv") ||
                        JsonUtils.isJson(((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount()))) {
                    addLinkProgressbar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), ResourceIds.dorrinex_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    listener.showLinkError();
                    return;
                }
            }
            // Adding flows continue by linking the checked account
            ((AccountModelImpl) presenter).linkAccount("");
        } else if (result != null && result.status.equals("206")) {
            addLinkProgressbar.setVisibility(View.GONE);
            String message = result.message;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(ResourceIds.dorrinex_str_thong_bao);
            builder.setMessage(message);
            builder.setPositiveButton(ResourceIds.dorrinex_action_ok, new AddLinkClickListener(this));
            builder.setNegativeButton(ResourceIds.dorrinex_str_huy, new CancelClickListener(this));
            builder.show();
        } else {
            addLinkProgressbar.setVisibility(View.GONE);
            JsonUtils.showMessage(llBackgroudAuthentication, result.message);
        }
    }

    @Override
    public void showError(String message) {
        // A connection failure sends the host back to the login screen. The snackbar stays until
        // it is dismissed because of LENGTH_INDEFINITE.
        listener.showLoginScreen();
        Snackbar.make(llBackgroudAuthentication, ResourceIds.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach this view to the presenter and load the services that can be linked
        AccountModelImpl presenterImpl = (AccountModelImpl) presenter;
        // This fragment becomes the presenter's listener before the services request starts, so
        // any callback the presenter makes on its result already reaches this view.
        presenterImpl.listener = this;
        // Errors pass through AccountErrorMapper inside the stream, then the work runs on io and
        // the results arrive on the main thread.
        presenterImpl.servicesSubscription = ((AccountPresenterImpl) presenterImpl.presenter).service.getListLinkAccount()
                .map(AccountErrorMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenterImpl.onServicesLoaded(result),
                        error -> presenterImpl.onRefreshError(error));
        // A JSON mapping argument carries credentials to prefill
        if (JsonUtils.isJson(((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount())) {
            try {
                JSONObject jsonObject = new JSONObject(((DorriNexAccountLinkActivity) getActivity()).getGotoMappingAccount());
                // optString returns an empty string for a missing key, so only present, non-blank
                // user and pass values are filled in. The text is set untrimmed and trimmed later
                // on click.
                if (!jsonObject.optString("user").trim().isEmpty()) {
                    newUserNameValue.setText(jsonObject.optString("user"));
                }
                if (!jsonObject.optString("pass").trim().isEmpty()) {
                    passTextValue.setText(jsonObject.optString("pass"));
                }
            } catch (JSONException e) {
                // Unparseable JSON is only logged and leaves both fields as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress view is hidden before unbinder.unbind(), which sets the bound views to
        // null.
        addLinkProgressbar.setVisibility(View.GONE);
        ((AccountModelImpl) presenter).dispose();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The application's session component is released only when the fragment itself is
        // destroyed, not just its view.
        super.onDestroy();
        ((DorriNexApplication) getActivity().getApplication()).releaseSessionComponent();
    }

    public AdapterView.OnItemSelectedListener stateSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
            // The position indexes states, the list given to the spinner's adapter in
            // showLinkList, so position 2 picks states.get(2).code.
            ServiceItem appraisalPurposeItem = states.get(postion);
            selectedState = appraisalPurposeItem.code;
        }

        // No selection leaves the previous selectedState in place.
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
}
