/*
 * Runs the second step of the phone change. It shows the new number from the NEW_PHONE_NUMBER
 * argument, sends the typed OTP with that number to the change-phone API, and offers a resend
 * dialog with a captcha. The lifecycle order matters: onCreate injects the presenter, onCreateView
 * binds the views, and onActivityCreated points the presenter's view at this fragment so that
 * results come back through showResult and showError. The int state marks which request is
 * pending, and showResult branches on it. A change-phone result posts a sticky LoadingState and
 * finishes the activity, while a state-2 result dismisses the captcha dialog.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import dorrinex.inforpersonal.newphone.OtpFragmentMembersInjector;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.util.custom.DorriNexInforOtpInputView;

import app.core2.Injection2;
import app.core2.R;
import app.core2.SdkApplication;

import app.core.address.IdentifyResult;

import dorrinex.inforpersonal.newphone.ChangePhoneBody;
import dorrinex.inforpersonal.newphone.ChangePhoneModelImpl;
import dorrinex.inforpersonal.newphone.ChangePhoneResultConsumer;
import dorrinex.inforpersonal.newphone.DismissClickListener;
import dorrinex.inforpersonal.newphone.FragmentClickListener;
import dorrinex.inforpersonal.newphone.LoadingState;
import dorrinex.inforpersonal.newphone.OtpMarker;
import dorrinex.inforpersonal.newphone.OtpPresenter;
import dorrinex.inforpersonal.newphone.OtpPresenterImpl;
import dorrinex.inforpersonal.newphone.OtpView;
import dorrinex.inforpersonal.newphone.SubmitOtpClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;

public class DorriNexNewPhoneInputOTPFragment extends Fragment implements OtpView {
    public TextView tvResendOpt;
    public Button btnSendOtp;
    public LinearLayout llProgressbar;
    public LinearLayout llBackgroudInputOtp;
    public DorriNexInforOtpInputView etOtp;
    public TextView tvPhoneNew;

    public AlertDialog captchaDialog;
    public ImageView captchaImage;
    /**
     * The value is -1 before any request, 1 while a captcha reload runs and 3 while the OTP is
     * submitted; showResult acts only on 3 and 2.
     */
    public int state = -1;
    public String newPhoneNumber = "";

    public OtpPresenter presenter;

    /**
     * Kept so that onDestroyView can dispose the change-phone call; each send overwrites it.
     */
    private Disposable changePhoneDisposable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // This is the same key the phone fragment sets when it opens this step.
            newPhoneNumber = (String) getArguments().get("NEW_PHONE_NUMBER");
            TextView textView = tvPhoneNew;
            String phoneLabel = getString(R.string.dorrinex_str_otp_phone_number_new) + " ";
            textView.setText(phoneLabel + newPhoneNumber);
        }
        ((OtpPresenterImpl) presenter).view = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter through inputOtpInjector, which must happen before onActivityCreated
        // uses it. The component is getAuthComponent() when that is non-null, else the default
        // component.
        setHasOptionsMenu(true);
        // The chosen component is cast to Injection2 to reach otpPresenterProvider, which the
        // injector uses to set presenter.
        new OtpFragmentMembersInjector(((Injection2) (((SdkApplication) getActivity().getApplication()).getAuthComponent() != null
                ? ((SdkApplication) getActivity().getApplication()).getAuthComponent()
                : ((SdkApplication) getActivity().getApplication()).getAppComponent())).otpPresenterProvider).injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_newphone_input_otp, container, false);
        // Creates the matching _ViewBinding, which sets the view fields and click listeners. Until
        // then those fields are null, so every later callback depends on this call.
        ButterKnife.bind(this, view);
        return view;
    }

    public static void startReload(DorriNexNewPhoneInputOTPFragment fragment) {
        fragment.reloadCaptcha();
    }

    public final void reloadCaptcha() {
        // Set before the request so that its result is not taken for a change-phone result.
        state = 1;
        ((OtpPresenterImpl) presenter).resendCode();
        // The spinner is hidden again by showResult, showError or onDestroyView.
        llProgressbar.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_resend_opt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Back presses and outside touches do not close this dialog.
            builder.setCancelable(false);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dorrinex_alert_custom_reload_captcha, null);
            builder.setView(dialogView);

            final AppCompatEditText inputCaptcha = dialogView.findViewById(R.id.input_captcha);
            // Kept in a field, unlike the other dialog views, so it stays reachable after this
            // method returns.
            captchaImage = dialogView.findViewById(R.id.iv_captcha);
            ImageView ivClose = dialogView.findViewById(R.id.iv_close_alert);
            ImageView ivReload = dialogView.findViewById(R.id.iv_reload_captcha);
            Button btnChangeCaptcha = dialogView.findViewById(R.id.btn_change_captcha);
            captchaDialog = builder.create();

            ivClose.setOnClickListener(new DismissClickListener(this));
            btnChangeCaptcha.setOnClickListener(new SubmitOtpClickListener(this, inputCaptcha));
            ivReload.setOnClickListener(new FragmentClickListener(this));
            // The reload runs before show, so a captcha request is already pending, with state 1,
            // when the dialog appears.
            reloadCaptcha();

            captchaDialog.show();
        } else if (view.getId() == R.id.btn_send_otp) {
            // A blank or whitespace-only code never reaches the network; the else branch shows a
            // snackbar instead.
            if (!etOtp.getText().toString().trim().isEmpty()) {
                // State 3 is what lets showResult finish the activity.
                state = 3;
                OtpPresenter presenter = this.presenter;

                final ChangePhoneBody body = new ChangePhoneBody(etOtp.getText().toString().trim(), newPhoneNumber);

                OtpPresenterImpl impl = (OtpPresenterImpl) presenter;
                // Calls the model's API directly rather than a presenter method. The request runs
                // on the io scheduler and its callbacks run on the main thread, with successes
                // going to ChangePhoneResultConsumer and errors to the presenter's handleError.
                changePhoneDisposable = ((ChangePhoneModelImpl) impl.model).api.changePhone(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChangePhoneResultConsumer(impl), error -> impl.handleError(error));
            } else {
                Snackbar.make(llBackgroudInputOtp, R.string.dorrinex_str_otp_empty, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host implements OtpMarker, as
        // DorriNexNewPhoneActivity does.
        OtpMarker host = (OtpMarker) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if no OTP was sent. Disposing stops a late response from reaching views that are
        // gone.
        if (changePhoneDisposable != null) {
            changePhoneDisposable.dispose();
        }
        llProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        llProgressbar.setVisibility(View.GONE);
        // Indefinite, so the snackbar stays until it is dismissed or replaced.
        Snackbar.make(llBackgroudInputOtp, R.string.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();

    }

    @Override
    public void showResult(IdentifyResult response) {
        llProgressbar.setVisibility(View.GONE);
        if (response != null && state == 3) {
            // The number was changed: the authentication list reloads on this event.
            LoadingState changed = new LoadingState();
            changed.enabled = true;
            // Posted sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(changed);
            // RESULT_OK reaches whoever started this activity for a result.
            getActivity().setResult(android.app.Activity.RESULT_OK);
            getActivity().finish();
        } else if (response != null && state == 2 && captchaDialog != null) {
            captchaDialog.dismiss();
        }
    }
}
