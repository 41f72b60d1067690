/*
 * Resets the account password, or sets one when started with the "non_password" extra, using an
 * OTP sent to the session's phone number. The activity copies that extra into the static
 * nonPassword, and the nested fragment reads it for the title, button label and toasts. The
 * fragment requests an OTP, and a successful reply starts a 90-second countdown on the OTP button.
 * Codes from VerifyCodeReceiver are filled in automatically. Done checks the fields, then fires
 * ForgetPasswordOperation with the phone, new password, OTP and log-out-all flag behind a
 * cancellable progress dialog. Subscriptions and the receiver are turned on in onStart and turned
 * off in onDestroy.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.operation.profile.ForgetPasswordOperation;
import vn.briveren.ott.operation.profile.RequestOTPOperation;
import vn.briveren.ott.pubsub.event.OTPEvent;
import vn.briveren.ott.pubsub.event.VerifyCodeEvent;
import vn.briveren.ott.pubsub.subscriber.OTPSubcriber;
import vn.briveren.ott.pubsub.subscriber.VerifyCodeSubscriber;
import vn.briveren.ott.receiver.VerifyCodeReceiver;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class ForgetPasswordActivity extends BaseActivity {

	/**
	 * Static so the nested fragment can read it without a reference to the activity.
	 */
	public static boolean nonPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment fragment = ForgetPasswordFragment.newInstance();
			fragmentTransaction.add(android.R.id.content, fragment, null);
			fragmentTransaction.commit();
		}

		// Reset on every onCreate so a launch without the extra does not inherit the previous
		// launch's value.
		nonPassword = false;
		Bundle b = getIntent().getExtras();
		if (b != null) {
			nonPassword = b.getBoolean("non_password");
		}
		setTitle(nonPassword ? R.string.str_check_account_update_password
				: R.string.forget_password_title);
	}

	/**
	 * Static nested class, so the system can recreate the fragment without an outer activity
	 * instance.
	 */
	public static class ForgetPasswordFragment extends BaseFragment {

		public ForgetPasswordOperation forgetPasswordOperation = null;
		public RequestOTPOperation requestOTPOperation = null;

		public static Fragment newInstance() {
			return new ForgetPasswordFragment();
		}

		public EditText mPhoneNumber;
		public EditText mPassword;
		public EditText mVerifyCode;
		public Button mCountDown;
		public Button mDone;
		public CheckBox mLogOutAll;

		public CountDownTimer countDownTimer;
		/**
		 * Seconds shown on the OTP button; startCountDown resets it to 90 and each timer tick
		 * decrements it.
		 */
		public int countDown = 90;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.forget_password, container,
					false);
			this.mPhoneNumber = (EditText) v.findViewById(R.id.phone_number);
			this.mPassword = (EditText) v.findViewById(R.id.password);
			this.mVerifyCode = (EditText) v.findViewById(R.id.verify_code);
			this.mCountDown = (Button) v.findViewById(R.id.count_down);
			this.mDone = (Button) v.findViewById(R.id.done);
			this.mLogOutAll = (CheckBox) v.findViewById(R.id.log_out_all);

			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			this.mDone
					.setText(nonPassword ? getString(R.string.str_check_account_update_password)
							: getString(R.string.recover_password));

			// Only prefills the field; both operations send the session phone, not the edited
			// text.
			this.mPhoneNumber.setText(SessionManager.getInstance().getPhone());

			this.mDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks run in order, password first and then OTP; an empty value shows a
					// toast and returns before any operation is created.
					String str_password = mPassword.getText().toString();
					if (TextUtils.isEmpty(str_password)) {
						showToast(nonPassword ? R.string.new_password_empty_non_password
								: R.string.new_password_empty);
						return;
					}
					Editable verifyCodeText = mVerifyCode.getText();
					if (TextUtils.isEmpty(verifyCodeText.toString())) {
						showToast(R.string.otp_empty);
						return;
					}
					forgetPasswordOperation = new ForgetPasswordOperation();
					forgetPasswordOperation.setTel(SessionManager.getInstance()
							.getPhone());
					forgetPasswordOperation.setNewPassword(str_password);
					forgetPasswordOperation.setOtp(verifyCodeText.toString());
					forgetPasswordOperation
							.setKickOut(mLogOutAll.isChecked());

					// Cancelling the dialog stops the pending reset request.
					showProgressDialog(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							if (forgetPasswordOperation != null) {
								forgetPasswordOperation.stop();
							}
						}
					});

					forgetPasswordOperation.fire();
				}

			});

			this.mCountDown.setText(R.string.get_otp);
			this.mCountDown.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The reply arrives as an OTPEvent handled by otpSubcriber, not here.
					requestOTPOperation = new RequestOTPOperation(
							SessionManager.getInstance().getPhone());
					requestOTPOperation.fire();
				}
			});

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cancels the timer so no onTick updates the button after the fragment is destroyed.
			if (this.countDownTimer != null) {
				this.countDownTimer.cancel();
			}
			EventService.getInstance().unsubscribe(otpSubcriber);
			EventService.getInstance().unsubscribe(verifyCodeSubscriber);
			Utils.disableReceiver(getActivity(), VerifyCodeReceiver.class);
		}

		@Override
		public void onStart() {
			super.onStart();
			// Enables VerifyCodeReceiver, whose codes reach this fragment as VerifyCodeEvent.
			Utils.enableReceiver(getActivity(), VerifyCodeReceiver.class);
			EventService.getInstance().subscribe(otpSubcriber);
			EventService.getInstance().subscribe(verifyCodeSubscriber);
		}

		public final OTPSubcriber otpSubcriber = new OTPSubcriber() {

			@Override
			@Subscribe(threadMode = ThreadMode.MAIN)
			public void handleOtpEvent(OTPEvent e) {
				// A reply with a wait time only shows how long to wait and starts no countdown;
				// otherwise the resend succeeded and the countdown begins.
				if (e.getReply().hasWaitTime()) {
					showSnackBar(getString(R.string.get_otp_time,
							String.valueOf(e.getReply().getWaitTime())));
				} else {
					showSnackBar(getString(R.string.resend_otp_success));
					startCountDown();
				}
			}
		};

		public final VerifyCodeSubscriber verifyCodeSubscriber = new VerifyCodeSubscriber() {
			@Override
			@Subscribe
			public void onVerifyCodeReceiver(VerifyCodeEvent e) {
				// Empty codes are ignored, and the subscription stays active for the next event.
				if (!TextUtils.isEmpty(e.getCode())) {
					mVerifyCode.setText(e.getCode());
					/**
					 * stop listening once a code has been filled in
					 */
					EventService.getInstance().unsubscribe(this);
				}
			}
		};

		public void setTextCountDown() 
        {
			// With countDown 42, the formatted text is searched for "42", and that range is
			// coloured and bolded; if the number is not found, from is -1 and the plain text is
			// used.
			String content = getString(R.string.countdown_content, countDown);
			int from = content.indexOf("" + countDown);
			int to = from + String.valueOf(countDown).length();
			if (from >= 0 && to <= content.length()) 
            {
				SpannableString span = new SpannableString(content);
				span.setSpan(
						new ForegroundColorSpan(
								getResources().getColor(R.color.app_color)),
						from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new StyleSpan(Typeface.BOLD), from, to,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mCountDown.setText(span);

			} else 
            {
				mCountDown.setText(getString(R.string.countdown_content,
						countDown));
			}
		}

		public void startCountDown() {
			if (countDownTimer != null) 
            {
				countDownTimer.cancel();
			}

			// Any earlier timer is cancelled above, so a second OTP request restarts the count at
			// 90 instead of running two timers.
			countDown = 90;
			// 90 × 1000 = 90000 ms total, ticking every 1000 ms.
			countDownTimer = new CountDownTimer(countDown * 1000, 1000) 
            {
				@Override
				public void onTick(long millisUntilFinished) 
                {
					// The label follows this counter, not millisUntilFinished.
					countDown--;
					setTextCountDown();
				}

				@Override
				public void onFinish() {
					countDownTimer.cancel();
					// Restores the resend label and makes the button usable again.
					mCountDown.setText(R.string.get_otp_again);
					mCountDown.setClickable(true);
					mCountDown.setEnabled(true);
				}
			};
			countDownTimer.start();
			// Shows the starting value at once instead of waiting for the first tick.
			setTextCountDown();
		}
	}
}
