/*
 * Fills DorriNexNewPhoneInputPhoneFragment's public view fields from the source layout, and each
 * lookup throws if its view is missing or of another type. The two clickable views are kept so
 * that unbind can detach their listeners. unbind nulls every field it set and can run only once.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.R;

/**
 * Binds seven views of DorriNexNewPhoneInputPhoneFragment. The reload image and the change-phone
 * button both route to onViewClicked.
 */
public class DorriNexNewPhoneInputPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call throws.
   */
  public DorriNexNewPhoneInputPhoneFragment target;

  public View reloadCaptchaView;

  public View changePhoneView;

  public DorriNexNewPhoneInputPhoneFragment_ViewBinding(final DorriNexNewPhoneInputPhoneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class.
    target.inputNewPhone = Utils.findRequiredViewAsType(source, R.id.input_new_phone, "field 'inputNewPhone'", AppCompatEditText.class);
    target.inputCaptcha = Utils.findRequiredViewAsType(source, R.id.input_captcha, "field 'inputCaptcha'", AppCompatEditText.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_reload_captcha, "field 'ivReloadCaptcha' and method 'onViewClicked'");
    target.ivReloadCaptcha = Utils.castView(view, R.id.iv_reload_captcha, "field 'ivReloadCaptcha'", ImageView.class);
    // Held because unbind clears the fragment's field before it removes the listener.
    reloadCaptchaView = view;
    // Debouncing drops a click that arrives before the main thread has run again after the
    // previous one, so one double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound between the two clickable views; the order of lookups only decides which missing view
    // is reported first.
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onViewClicked'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBackgroudNewPhone = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_new_phone, "field 'llBackgroudNewPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DorriNexNewPhoneInputPhoneFragment target = this.target;
    // Repeat calls fail here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNewPhone = null;
    target.inputCaptcha = null;
    target.ivCaptcha = null;
    target.ivReloadCaptcha = null;
    target.llProgressbar = null;
    target.btnChangePhone = null;
    target.llBackgroudNewPhone = null;

    reloadCaptchaView.setOnClickListener(null);
    reloadCaptchaView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
