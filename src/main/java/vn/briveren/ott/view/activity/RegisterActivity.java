/*
 * RegisterActivity shows a single sign-up form fragment. The form collects a full name, a password
 * and a one-time code, while the phone number comes from SessionManager. Tapping the code button
 * fires RequestOTPOperation. Its reply comes back as an OTPEvent to otpSubcriber, which either
 * reports a wait time or starts a 90-second countdown on that button. VerifyCodeReceiver is
 * enabled while the fragment lives, and verifyCodeSubscriber fills the code field from
 * VerifyCodeEvent. The register button checks the form and fires RegisterOperation, capped by an
 * attempt counter that is reset when a code is requested or the countdown ends.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.download.ContextHolder;
import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.operation.profile.RegisterOperation;
import vn.briveren.ott.operation.profile.RequestOTPOperation;
import vn.briveren.ott.pubsub.event.OTPEvent;
import vn.briveren.ott.pubsub.event.VerifyCodeEvent;
import vn.briveren.ott.pubsub.subscriber.OTPSubcriber;
import vn.briveren.ott.pubsub.subscriber.VerifyCodeSubscriber;
import vn.briveren.ott.receiver.VerifyCodeReceiver;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class RegisterActivity extends BaseActivity {

    /**
     * The view fields are assigned in onCreateView, and onActivityCreated uses them right away, so
     * it depends on the fragment lifecycle running onCreateView first.
     */
    public static class RegisterFragment extends BaseFragment {
        public EditText mFullName;
        public EditText mPhoneNumber;
        public EditText mPassword;
        public EditText mVerifyCode;
        public Button mRegister;
        public Button mCountDown;
        public CheckBox mTerms;
        public TextView mTermsLink;

        /**
         * Counts register taps that passed every form check since the last reset; once it exceeds
         * 10, register() is no longer called.
         */
        public int countRegisteNumber;
        public CountDownTimer countDownTimer;
        /**
         * Kept as a field so the progress dialog's cancel listener can stop the operation in
         * flight.
         */
        public RegisterOperation op = null;
        /**
         * Length of the countdown in seconds; countDown holds the seconds still shown on the
         * button.
         */
        public final int COUNT_DOWN = 90;
        public int countDown = COUNT_DOWN;
        public int numberWrongOTP = 0;

        public static Fragment newInstance() {
            return new RegisterFragment();
        }

        public int getCountRegisteNumber() {
            return countRegisteNumber;
        }

        /**
         * Check not include number
         */
        public boolean isValidWord(String message) {
            // The whole string must consist of ASCII letters, dots, question marks or spaces, so
            // "John Doe." passes, "John2" fails, an empty string passes, and a null message
            // throws.
            String regex = "[a-zA-Z.? ]*";
            if (message.matches(regex)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Enabled here and disabled in onDestroy, so the code receiver is only active while
            // this fragment exists.
            Utils.enableReceiver(getActivity(), VerifyCodeReceiver.class);
            // The field is only for display: register() and the code request both read the phone
            // from SessionManager, not from this view.
            mPhoneNumber.setText(SessionManager.getInstance().getPhone());

            mTermsLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent item = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)));
                    startActivity(item);
                }
            });

            setCountRegisteNumber(0);
            mRegister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in order and only the first failure is reported, so an empty name
                    // hides a missing password.
                    if (Utils.isInternetConnected(getContext())) {
                        if (TextUtils.isEmpty(mFullName.getText().toString())) {
                            showToast(R.string.full_name_empty);
                        } else if (mFullName.getText().toString().length() > 30) {
                            showToast(R.string.full_name_size);
                        } else if (TextUtils.isEmpty(mPassword.getText().toString())) {
                            showToast(R.string.password_empty);
                        } else if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
                            showToast(R.string.otp_empty);
                        } else {
                            if (mTerms.isChecked()) {
                                // The counter rises only after all checks pass and the terms box
                                // is ticked. Taps 1 through 10 call register(), and the 11th shows
                                // the over-limit message.
                                countRegisteNumber++;
                                if (getCountRegisteNumber() <= 10) {
                                    register();
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.register_enter_verify_over_ten), Toast.LENGTH_SHORT).show();
                                    // Past the limit the countdown is stopped and the code button
                                    // re-enabled, since requesting a new code is what resets the
                                    // counter.
                                    if (null != countDownTimer && null != mCountDown) {
                                        countDownTimer.cancel();
                                    }
                                    mCountDown.setText(R.string.get_otp_again);
                                    mCountDown.setEnabled(true);
                                    mCountDown.setClickable(true);
                                }
                            } else {
                                showToast(R.string.term_empty);
                            }
                        }
                    } else {
                        // Dismisses any open progress dialog before showing the offline message.
                        hideProgressDialog();
                        ContextHolder.showMessage(getActivity(), R.string.netword_error);
                    }
                }
            });

            mCountDown.setText(R.string.get_otp);
            mCountDown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new code request resets the attempt counter. The countdown does not start
                    // here; it starts only when otpSubcriber gets a reply without a wait time.
                    setCountRegisteNumber(0);
                    RequestOTPOperation op = new RequestOTPOperation(SessionManager.getInstance().getPhone());
                    op.fire();
                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.register, container, false);
            mPhoneNumber = (EditText) view.findViewById(R.id.phone_number);
            mFullName = (EditText) view.findViewById(R.id.full_name);
            mPassword = (EditText) view.findViewById(R.id.password);
            mVerifyCode = (EditText) view.findViewById(R.id.verify_code);
            mRegister = (Button) view.findViewById(R.id.register);
            mCountDown = (Button) view.findViewById(R.id.count_down);
            mTerms = (CheckBox) view.findViewById(R.id.terms_of_use);
            mTermsLink = (TextView) view.findViewById(R.id.terms_of_use_link);

            // The terms text resource is parsed as HTML so its markup shows as styled text.
            Spanned sp = Html.fromHtml(getString(R.string.terms_of_use));
            mTermsLink.setText(sp);

            mVerifyCode.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    TextUtils.isEmpty(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Stops the timer so no tick or finish callback touches this fragment's views after
            // destruction.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Matches the subscribe calls in onStart; otherwise the service would keep delivering
            // events to this destroyed fragment.
            EventService.getInstance().unsubscribe(otpSubcriber);
            EventService.getInstance().unsubscribe(verifyCodeSubscriber);

            Utils.disableReceiver(getActivity(), VerifyCodeReceiver.class);
        }

        @Override
        public void onStart() {
            super.onStart();

            EventService.getInstance().subscribe(otpSubcriber);
            EventService.getInstance().subscribe(verifyCodeSubscriber);
        }

        /**
         * Builds the operation from the session phone and the current form text. Cancelling the
         * progress dialog calls stop() on the operation held in op.
         */
        public void register() {
            op = new RegisterOperation();
            if (null != op) {
                op.setPhoneNumber(SessionManager.getInstance().getPhone());
                op.setPassword(mPassword.getText().toString());
                op.setOtp(mVerifyCode.getText().toString());
                op.setName(mFullName.getText().toString());
                showProgressDialog(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (null != op) {
                            op.stop();
                        }
                    }
                });
                op.fire();
            }
        }

        public void setCountRegisteNumber(int countRegisteNumber) {
            this.countRegisteNumber = countRegisteNumber;
        }

        public void setTextCountDown() {
            // The formatted countdown text is searched for the number's digits, and only the first
            // match is colored and bolded. For example, with countDown 45 the first "45" in the
            // text is styled.
            String fullContent = getString(R.string.countdown_content, countDown);
            String numString = countDown + "";
            int start = fullContent.indexOf(numString);
            int end = start + numString.length();
            if (start >= 0 && end <= fullContent.length()) {
                SpannableString span = new SpannableString(fullContent);
                ForegroundColorSpan counter = new ForegroundColorSpan(getResources().getColor(R.color.app_color));
                span.setSpan(counter, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan style = new StyleSpan(Typeface.BOLD);
                span.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCountDown.setText(span);
            } else {
                mCountDown.setText(getString(R.string.countdown_content, countDown));
            }
        }

        public void startCountDown() {
            // Cancelling any earlier timer keeps a single countdown running when a new code reply
            // arrives during one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDown = COUNT_DOWN;
            // The button stays disabled for the whole countdown, so no new code can be requested
            // until onFinish.
            mCountDown.setEnabled(false);
            mCountDown.setClickable(false);
            // Runs 90 × 1000 = 90000 ms with one-second ticks. Each tick decrements countDown
            // rather than using millisUntilFinished, so the shown number follows the count of
            // ticks.
            countDownTimer = new CountDownTimer(COUNT_DOWN * 1000, 1000) {

                @Override
                public void onFinish() {
                    // When the countdown ends, the attempt counter is reset and the button offers
                    // a new code.
                    setCountRegisteNumber(0);

                    countDownTimer.cancel();
                    mCountDown.setText(R.string.get_otp_again);
                    mCountDown.setEnabled(true);
                    mCountDown.setClickable(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    countDown--;
                    setTextCountDown();
                }
            };
            countDownTimer.start();
            // Shows the starting value of 90 right away instead of waiting for the first tick.
            setTextCountDown();
        }

        /**
         * After the first non-empty code it fills the field and unsubscribes itself. Later codes
         * are ignored until onStart subscribes it again.
         */
        public final VerifyCodeSubscriber verifyCodeSubscriber = new VerifyCodeSubscriber() {
            @Override
            @Subscribe
            public void onVerifyCodeReceiver(VerifyCodeEvent event) {
                if (!TextUtils.isEmpty(event.getCode())) {
                    mVerifyCode.setText(event.getCode());
                    EventService.getInstance().unsubscribe(this);
                }
            }
        };

        /**
         * Delivered on the main thread because the handler shows a snackbar and may start the
         * countdown. A reply with a wait time only reports those seconds, and no countdown starts.
         */
        public final OTPSubcriber otpSubcriber = new OTPSubcriber() {

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void handleOtpEvent(OTPEvent event) {
                if (event.getReply().hasWaitTime()) {
                    showSnackBar(getString(R.string.get_otp_time, String.valueOf(event.getReply().getWaitTime())));
                } else {
                    showSnackBar(getString(R.string.resend_otp_success));
                    startCountDown();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the activity's content area with a fresh RegisterFragment each time onCreate runs,
        // replacing whatever fragment was there.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, RegisterFragment.newInstance(), null);
        fragmentTransaction.commit();

        setTitle(R.string.register);
    }
}
