/*
 * Connects DorriNexNewPhoneInputOTPFragment to its layout. The constructor looks up each required
 * view in source, casts it, stores it in the fragment's public field, and attaches debouncing
 * click listeners. unbind undoes all of this, and it can run only once.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.egov.dorrinex.sdk.util.custom.DorriNexInforOtpInputView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.R;

/**
 * Binds the views of DorriNexNewPhoneInputOTPFragment. The resend text and the send button both
 * route to onViewClicked, which tells them apart by id.
 */
public class DorriNexNewPhoneInputOTPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public DorriNexNewPhoneInputOTPFragment target;

  public View resendOtpView;

  public View sendOtpView;

  public DorriNexNewPhoneInputOTPFragment_ViewBinding(final DorriNexNewPhoneInputOTPFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_resend_opt, "field 'tvResendOpt' and method 'onViewClicked'");
    target.tvResendOpt = Utils.castView(view, R.id.tv_resend_opt, "field 'tvResendOpt'", TextView.class);
    // The raw view is kept so that unbind() can remove its listener after the target's fields are
    // cleared.
    resendOtpView = view;
    // The debouncing listener drops further clicks on any bound view until the main thread has run
    // again after the last click, so one double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOtp' and method 'onViewClicked'");
    target.btnSendOtp = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
    sendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views need no listener, so each is bound by type in a single call.
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    target.llBackgroudInputOtp = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_input_otp, "field 'llBackgroudInputOtp'", LinearLayout.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", DorriNexInforOtpInputView.class);
    target.tvPhoneNew = Utils.findRequiredViewAsType(source, R.id.tv_phone_new, "field 'tvPhoneNew'", TextView.class);
  }

  @Override
  public void unbind() {
    DorriNexNewPhoneInputOTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call throws at the check above.
    this.target = null;

    target.tvResendOpt = null;
    target.btnSendOtp = null;
    target.llProgressbar = null;
    target.llBackgroudInputOtp = null;
    target.etOtp = null;
    target.tvPhoneNew = null;

    // Listeners are removed through the kept views because the fragment's fields are already null.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    sendOtpView.setOnClickListener(null);
    sendOtpView = null;
  }
}
