/*
 * Runs the change-password form: it validates the three password fields, sends the change request
 * off the main thread and shows the outcome in snackbars. The presenter is injected in onCreate
 * and given this view in onActivityCreated, so both must happen, in that order, before any click.
 * A click calls the presenter's interactor directly, and success and errors go back to the
 * presenter, which holds this fragment as its view. Pending requests are kept in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import app.dorrinex.password.NewPasswordMembersInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.authentication.presenter.AuthHeaderItem;
import app.core.address.IdentifyResult;
import app.core2.Injection2;
import app.core2.LayoutRes;
import app.core2.ResourceIds;
import app.core2.SdkApplication;
import app.dorrinex.password.PasswordInteractorImpl;
import app.dorrinex.password.PasswordPresenter;
import app.dorrinex.password.PasswordPresenterImpl;
import app.dorrinex.password.PasswordResultConsumer;
import app.dorrinex.password.PasswordView;

public class DorriNexNewPasswordFragment extends Fragment implements PasswordView {

    /**
     * Injected in onCreate. The code casts it to PasswordPresenterImpl, so any other
     * implementation fails with ClassCastException.
     */
    public PasswordPresenter presenter;

    public AppCompatEditText oldPassValue;
    public AppCompatEditText newPassValue;
    public AppCompatEditText reNewPassValue;
    public Button btnChangePassword;
    public LinearLayout llBackgroudChangePassword;
    public LinearLayout llProgressbar;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the holder activity has implemented
        // the callback interface. If not, it throws an exception.
        AuthHeaderItem callback = (AuthHeaderItem) context;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreate, so the presenter is already injected when its view is set here.
        super.onActivityCreated(savedInstanceState);
        ((PasswordPresenterImpl) presenter).view = this;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the application's auth component when one exists, otherwise creates it, then
        // injects the presenter from its provider. getActivity() must be non-null here, which
        // holds once the fragment is attached.
        new NewPasswordMembersInjector(((Injection2) (((SdkApplication) getActivity().getApplication()).getAuthComponent() != null
                ? ((SdkApplication) getActivity().getApplication()).getAuthComponent()
                : ((SdkApplication) getActivity().getApplication()).createAuthComponent())).passwordPresenterProvider).injectMembers(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(
                LayoutRes.dorrinex_fragment_newpassword,
                container,
                false
        );
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so their results never reach views that are gone, yet
        // leaves the composite usable for the next view.
        disposables.clear();
        llProgressbar.setVisibility(View.GONE);

    }

    /**
     * Both the old and new passwords must first be valid passwords. The trimmed new password must then be
     * non-empty and equal the confirmation exactly as typed: "abc " with "abc" passes, "abc" with
     * "abc " fails. The new password is sent trimmed and the old one as typed.
     */
    public void onViewClicked() {
        if (JsonUtils.isValidPassword(newPassValue.getText().toString()) && JsonUtils.isValidPassword(oldPassValue.getText().toString())) {
            if (!newPassValue.getText().toString().trim().isEmpty() && newPassValue.getText().toString().trim().equals(reNewPassValue.getText().toString())) {
                llProgressbar.setVisibility(View.VISIBLE);
                final PasswordPresenterImpl presenterImpl = (PasswordPresenterImpl) presenter;
                // Work is subscribed on the io scheduler and observed on the main thread so the
                // consumers can update views. The progress panel shown above is hidden again by
                // showSuccess or showError.
                disposables.add(((PasswordInteractorImpl) presenterImpl.interactor)
                        .changePassword(newPassValue.getText().toString().trim(), oldPassValue.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PasswordResultConsumer(presenterImpl), throwable -> presenterImpl.onError(throwable)));

            } else {
                // Reached when the trimmed new password is empty or differs from the confirmation;
                // no request is sent.
                Snackbar.make(llBackgroudChangePassword, ResourceIds.dorrinex_re_new_password_dont_match, Snackbar.LENGTH_SHORT).show();
            }
        } else  JsonUtils.showMessage(llBackgroudChangePassword, getString(ResourceIds.dorrinex_newpass_error));
    }

    @Override
    public void showError(String msg) {
        // Shows a fixed connection-error string with no timeout, so it stays until replaced.
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(
                llBackgroudChangePassword,
                ResourceIds.dorrinex_str_error_connect_server,
                Snackbar.LENGTH_INDEFINITE
        ).show();
    }

    @Override
    public void showSuccess(IdentifyResult identifyResult) {
        llProgressbar.setVisibility(View.GONE);
        final Snackbar snackbar = Snackbar.make(llBackgroudChangePassword, ResourceIds.dorrinex_str_change_passWord_success,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(ResourceIds.dorrinex_action_ok, v -> snackbar.dismiss());
        snackbar.show();
        // RESULT_OK is set on the host activity, so whoever started it for a result sees success
        // after it finishes. The screen itself stays open.
        getActivity().setResult(android.app.Activity.RESULT_OK);
    }


}
