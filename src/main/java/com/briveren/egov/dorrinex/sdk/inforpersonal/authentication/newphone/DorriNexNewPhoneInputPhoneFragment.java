/*
 * Runs the first step of the phone change. As soon as the presenter is wired it requests a
 * captcha, then it validates the typed number and captcha and sends them through the presenter's
 * submitOtp. The int state tells showResult what a response answers. Only a non-null response to
 * the submit replaces this fragment with the OTP fragment, handing over the number and adding the
 * swap to the back stack. Injection in onCreate, binding in onCreateView and presenter wiring in
 * onActivityCreated must run in that order.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import dorrinex.inforpersonal.newphone.PhoneFragmentMembersInjector;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.core2.Injection2;
import app.core2.R;
import app.core2.SdkApplication;

import app.core.address.IdentifyResult;

import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

import dorrinex.inforpersonal.newphone.OtpMarker;
import dorrinex.inforpersonal.newphone.OtpPresenter;
import dorrinex.inforpersonal.newphone.OtpPresenterImpl;
import dorrinex.inforpersonal.newphone.OtpView;

public class DorriNexNewPhoneInputPhoneFragment extends Fragment implements OtpView {
    public AppCompatEditText inputNewPhone;
    public AppCompatEditText inputCaptcha;
    public ImageView ivCaptcha;
    public ImageView ivReloadCaptcha;
    public LinearLayout llProgressbar;
    public Button btnChangePhone;
    public LinearLayout llBackgroudNewPhone;

    /**
     * The value is -1 before any request, 1 during a captcha reload and 2 during a submit.
     */
    public int state = -1;
    public OtpMarker host;

    public OtpPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Sets presenter from the auth component when one is present, else from the app component;
        // it must be set before onActivityCreated uses it.
        new PhoneFragmentMembersInjector(((Injection2) (((SdkApplication) getActivity().getApplication()).getAuthComponent() != null
                ? ((SdkApplication) getActivity().getApplication()).getAuthComponent()
                : ((SdkApplication) getActivity().getApplication()).getAppComponent())).otpPresenterProvider).injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_newphone_input_phone, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OtpPresenterImpl) presenter).view = this;
        // The views are already bound here, because onCreateView ran first, so the spinner can be
        // shown.
        reloadCaptcha();
    }

    public final void reloadCaptcha() {
        // A later response in state 1 only hides the spinner.
        state = 1;
        ((OtpPresenterImpl) presenter).resendCode();
        llProgressbar.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_reload_captcha) {
            // This also resets state to 1, so a submit response that is still pending is then
            // ignored.
            reloadCaptcha();
        } else if (view.getId() == R.id.btn_change_phone) {
            // Both fields must be non-blank after trimming; otherwise a snackbar asks for them.
            if (!inputNewPhone.getText().toString().trim().isEmpty()
                    && !inputCaptcha.getText().toString().trim().isEmpty()) {
                // Only a number accepted by JsonUtils.isValidPhone is submitted. Anything else shows the phone
                // requirement message.
                if (JsonUtils.isValidPhone(inputNewPhone.getText().toString().trim())) {
                    llProgressbar.setVisibility(View.VISIBLE);

                    // Set before submitOtp so that the response moves on to the OTP step.
                    state = 2;
                    OtpPresenter presenter = this.presenter;
                    ((OtpPresenterImpl) presenter).submitOtp(inputCaptcha.getText().toString().trim(),
                            inputNewPhone.getText().toString().trim());
                } else {
                    Snackbar.make(llBackgroudNewPhone, R.string.dorrinex_str_phone_number_requirement, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(llBackgroudNewPhone, R.string.dorrinex_str_phone_number_captcha_empty, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter's disposables stops pending requests from calling back into views
        // that are gone.
        super.onDestroyView();
        ((OtpPresenterImpl) presenter).disposables.clear();
        llProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        llProgressbar.setVisibility(View.GONE);
        // Indefinite, so the snackbar stays until it is dismissed or replaced.
        Snackbar.make(llBackgroudNewPhone, R.string.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements OtpMarker.
        host = (OtpMarker) context;
    }

    @Override
    public void showResult(IdentifyResult response) {
        llProgressbar.setVisibility(View.GONE);
        // After a submit (state 2) the OTP was sent to the new number: go on to the OTP step.
        if (response != null && state == 2) {
            DorriNexNewPhoneInputOTPFragment otpFragment = new DorriNexNewPhoneInputOTPFragment();
            Bundle args = new Bundle();
            // The OTP fragment reads this key back in onActivityCreated. The number is taken from
            // the field again at this point, trimmed as it was on submit.
            args.putString("NEW_PHONE_NUMBER", inputNewPhone.getText().toString().trim());
            otpFragment.setArguments(args);
            // Using replace together with addToBackStack lets back, or the activity's up arrow,
            // pop back to this step.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_newphone, otpFragment).addToBackStack(null).commit();
        }
    }
}
