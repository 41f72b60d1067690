/*
 * Assigns the layout's views to the public fields of a ProfileFragment and later clears them. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * every field and the stored target, so a binding can be released only once.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  public ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // imgAvartar is looked up as optional, so a layout without that id leaves the field null
    // instead of failing.
    target.imgAvartar = Utils.findOptionalViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
    // These fields use castView on the result of findViewById; a view of the wrong widget type
    // fails the cast with an exception that names the field.
    target.headerName = Utils.castView(source.findViewById(R.id.headerName), R.id.headerName, "field 'headerName'", TextView.class);
    target.rlBack = Utils.castView(source.findViewById(R.id.rlBack), R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlAvartar = Utils.castView(source.findViewById(R.id.rlAvartar), R.id.rlAvartar, "field 'rlAvartar'", RelativeLayout.class);
    target.tvName = Utils.castView(source.findViewById(R.id.tvName), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.castView(source.findViewById(R.id.tvPhone), R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNameAccount = Utils.castView(source.findViewById(R.id.tvNameAccount), R.id.tvNameAccount, "field 'tvNameAccount'", TextView.class);
    target.tvAddress = Utils.castView(source.findViewById(R.id.tvAddress), R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCompanyName = Utils.castView(source.findViewById(R.id.tvCompanyName), R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvBirthday = Utils.castView(source.findViewById(R.id.tvBirthday), R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.castView(source.findViewById(R.id.tvSex), R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvDoan = Utils.castView(source.findViewById(R.id.tvDoan), R.id.tvDoan, "field 'tvDoan'", TextView.class);
    target.tvHoisv = Utils.castView(source.findViewById(R.id.tvHoisv), R.id.tvHoisv, "field 'tvHoisv'", TextView.class);
    target.tvHoilh = Utils.castView(source.findViewById(R.id.tvHoilh), R.id.tvHoilh, "field 'tvHoilh'", TextView.class);
    target.tvShare = Utils.castView(source.findViewById(R.id.tvShare), R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ln_qrcode = Utils.castView(source.findViewById(R.id.ln_qrcode), R.id.ln_qrcode, "field 'ln_qrcode'", LinearLayout.class);
    // imgEditProfile is required, so ButterKnife throws if the id is absent from the source view.
    target.imgEditProfile = Utils.findRequiredViewAsType(source, R.id.imgEditProfile, "field 'imgEditProfile'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, so it is not
    // kept alive after the view is gone.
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
