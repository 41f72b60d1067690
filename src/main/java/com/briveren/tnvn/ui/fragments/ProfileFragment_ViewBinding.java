package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import m.c.c;

/**
 * Assigns the views of R.layout.fragment_profile to the public fields of ProfileFragment. The
 * fields are public so this class in the same package can write them directly.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  public ProfileFragment target;

  /**
   * Every bound field is filled here. unbind clears exactly the same fields.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.imgAvartar = c.b(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
    target.headerName = c.a(source.findViewById(R.id.headerName), R.id.headerName, "field 'headerName'", TextView.class);
    target.rlBack = c.a(source.findViewById(R.id.rlBack), R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlAvartar = c.a(source.findViewById(R.id.rlAvartar), R.id.rlAvartar, "field 'rlAvartar'", RelativeLayout.class);
    target.tvName = c.a(source.findViewById(R.id.tvName), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = c.a(source.findViewById(R.id.tvPhone), R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNameAccount = c.a(source.findViewById(R.id.tvNameAccount), R.id.tvNameAccount, "field 'tvNameAccount'", TextView.class);
    target.tvAddress = c.a(source.findViewById(R.id.tvAddress), R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCompanyName = c.a(source.findViewById(R.id.tvCompanyName), R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvBirthday = c.a(source.findViewById(R.id.tvBirthday), R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = c.a(source.findViewById(R.id.tvSex), R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvDoan = c.a(source.findViewById(R.id.tvDoan), R.id.tvDoan, "field 'tvDoan'", TextView.class);
    target.tvHoisv = c.a(source.findViewById(R.id.tvHoisv), R.id.tvHoisv, "field 'tvHoisv'", TextView.class);
    target.tvHoilh = c.a(source.findViewById(R.id.tvHoilh), R.id.tvHoilh, "field 'tvHoilh'", TextView.class);
    target.tvShare = c.a(source.findViewById(R.id.tvShare), R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ln_qrcode = c.a(source.findViewById(R.id.ln_qrcode), R.id.ln_qrcode, "field 'ln_qrcode'", LinearLayout.class);
    target.imgEditProfile = c.c(source, R.id.imgEditProfile, "field 'imgEditProfile'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so any later unbind fails at the check
    // above.
    this.target = null;

    target.imgAvartar = null;
    target.headerName = null;
    target.rlBack = null;
    target.rlAvartar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNameAccount = null;
    target.tvAddress = null;
    target.tvCompanyName = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvDoan = null;
    target.tvHoisv = null;
    target.tvHoilh = null;
    target.tvShare = null;
    target.ln_qrcode = null;
    target.imgEditProfile = null;
  }
}
