package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import app.core.address.IdentifyResult;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.R;
import dorrinex.inforpersonal.newuser.NewUserModelImpl;
import dorrinex.inforpersonal.newuser.NewUserPresenter;
import dorrinex.inforpersonal.newuser.NewUserPresenterImpl;
import dorrinex.inforpersonal.newuser.NewUserResultConsumer;
import dorrinex.inforpersonal.newuser.NewUserView;
import dorrinex.inforpersonal.newuser.NewUsernameFragmentInjector;
import dorrinex.inforpersonal.newuser.SnackbarDismissListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Form for a new user name; the server checks and stores it. */
public class DorriNexNewUsernameFragment extends Fragment implements NewUserView {

    public NewUserPresenter presenter;
    public EditText newUserNameValue;
    public LinearLayout llBackgroudNewUsername;
    public LinearLayout llProgressbar;
    public Disposable subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection2 component = (Injection2) ((DorriNexApplication) requireActivity().getApplication()).getAppComponent();
        new NewUsernameFragmentInjector(component.newUserPresenterProvider).injectMembers(this);
        ((NewUserPresenterImpl) presenter).view = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_new_username, container, false);
        newUserNameValue = view.findViewById(R.id.newUserNameValue);
        llBackgroudNewUsername = view.findViewById(R.id.ll_backgroud_new_username);
        llProgressbar = view.findViewById(R.id.ll_progressbar);
        Button change = view.findViewById(R.id.btn_change_username);
        change.setOnClickListener(v -> submit());
        return view;
    }

    public void submit() {
        String username = newUserNameValue.getText().toString().trim();
        if (username.isEmpty()) {
            Snackbar.make(llBackgroudNewUsername, R.string.dorrinex_str_new_accout, Snackbar.LENGTH_SHORT).show();
            return;
        }
        llProgressbar.setVisibility(View.VISIBLE);
        NewUserPresenterImpl presenterImpl = (NewUserPresenterImpl) presenter;
        subscription = ((NewUserModelImpl) presenterImpl.model).api.updateUsername(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewUserResultConsumer(presenterImpl), presenterImpl::handleError);
    }

    @Override
    public void showResult(IdentifyResult result) {
        llProgressbar.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(llBackgroudNewUsername, R.string.dorrinex_str_change_name_success,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.dorrinex_action_ok, new SnackbarDismissListener(this, snackbar));
        snackbar.show();
        requireActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void showError(String err) {
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(llBackgroudNewUsername, err != null ? err : getString(R.string.dorrinex_str_error_connect_server),
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }
}
