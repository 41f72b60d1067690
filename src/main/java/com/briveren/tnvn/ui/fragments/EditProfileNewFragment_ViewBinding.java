/*
 * Fills the newer edit-profile fragment's view fields from an inflated root and clears them on
 * unbind. It binds twelve spinners, three check-box rows with their images, six text views and one
 * EditText. spinner0 is the one optional lookup; each other field comes from findViewById followed
 * by castView, so a missing id leaves that field null and a view of the wrong class fails the
 * cast. A second unbind call throws.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class EditProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, where null marks bindings already released.
   */
  public EditProfileNewFragment target;

  /**
   * Every id is looked up inside source, and the results are written straight into the fragment's
   * non-private fields.
   */
  public EditProfileNewFragment_ViewBinding(EditProfileNewFragment target, View source) {
    this.target = target;

    // spinner0 may be absent from the layout; that case is accepted and leaves the field null.
    target.spinner0 = Utils.findOptionalViewAsType(source, R.id.spinner0, "field 'spinner0'", PowerSpinnerView.class);
    // spinner1 through spinner11 are cast to PowerSpinnerView.
    target.spinner1 = Utils.castView(source.findViewById(R.id.spinner1), R.id.spinner1, "field 'spinner1'", PowerSpinnerView.class);
    target.spinner2 = Utils.castView(source.findViewById(R.id.spinner2), R.id.spinner2, "field 'spinner2'", PowerSpinnerView.class);
    target.spinner3 = Utils.castView(source.findViewById(R.id.spinner3), R.id.spinner3, "field 'spinner3'", PowerSpinnerView.class);
    target.spinner4 = Utils.castView(source.findViewById(R.id.spinner4), R.id.spinner4, "field 'spinner4'", PowerSpinnerView.class);
    target.spinner5 = Utils.castView(source.findViewById(R.id.spinner5), R.id.spinner5, "field 'spinner5'", PowerSpinnerView.class);
    target.spinner6 = Utils.castView(source.findViewById(R.id.spinner6), R.id.spinner6, "field 'spinner6'", PowerSpinnerView.class);
    target.spinner7 = Utils.castView(source.findViewById(R.id.spinner7), R.id.spinner7, "field 'spinner7'", PowerSpinnerView.class);
    target.spinner8 = Utils.castView(source.findViewById(R.id.spinner8), R.id.spinner8, "field 'spinner8'", PowerSpinnerView.class);
    target.spinner9 = Utils.castView(source.findViewById(R.id.spinner9), R.id.spinner9, "field 'spinner9'", PowerSpinnerView.class);
    target.spinner10 = Utils.castView(source.findViewById(R.id.spinner10), R.id.spinner10, "field 'spinner10'", PowerSpinnerView.class);
    target.spinner11 = Utils.castView(source.findViewById(R.id.spinner11), R.id.spinner11, "field 'spinner11'", PowerSpinnerView.class);
    // Each numbered LinearLayout is followed by the ImageView with the same number.
    target.ln_check_box1 = Utils.castView(source.findViewById(R.id.ln_check_box1), R.id.ln_check_box1, "field 'ln_check_box1'", LinearLayout.class);
    target.image_check_box1 = Utils.castView(source.findViewById(R.id.image_check_box1), R.id.image_check_box1, "field 'image_check_box1'", ImageView.class);
    target.ln_check_box2 = Utils.castView(source.findViewById(R.id.ln_check_box2), R.id.ln_check_box2, "field 'ln_check_box2'", LinearLayout.class);
    target.image_check_box2 = Utils.castView(source.findViewById(R.id.image_check_box2), R.id.image_check_box2, "field 'image_check_box2'", ImageView.class);
    target.ln_check_box3 = Utils.castView(source.findViewById(R.id.ln_check_box3), R.id.ln_check_box3, "field 'ln_check_box3'", LinearLayout.class);
    target.image_check_box3 = Utils.castView(source.findViewById(R.id.image_check_box3), R.id.image_check_box3, "field 'image_check_box3'", ImageView.class);
    // TextView fields, then the EditText bound to ed_fullname.
    target.tv_dc = Utils.castView(source.findViewById(R.id.tv_dc), R.id.tv_dc, "field 'tv_dc'", TextView.class);
    target.tv_ct = Utils.castView(source.findViewById(R.id.tv_ct), R.id.tv_ct, "field 'tv_ct'", TextView.class);
    target.tvSDT = Utils.castView(source.findViewById(R.id.tvSDT), R.id.tvSDT, "field 'tvSDT'", TextView.class);
    target.tv_ngaysinh = Utils.castView(source.findViewById(R.id.tv_ngaysinh), R.id.tv_ngaysinh, "field 'tv_ngaysinh'", TextView.class);
    target.tv_action = Utils.castView(source.findViewById(R.id.tv_action), R.id.tv_action, "field 'tv_action'", TextView.class);
    target.tv_account = Utils.castView(source.findViewById(R.id.tv_account), R.id.tv_account, "field 'tv_account'", TextView.class);
    target.ed_fullname = Utils.castView(source.findViewById(R.id.ed_fullname), R.id.ed_fullname, "field 'ed_fullname'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled.
    EditProfileNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order, so the fragment holds
    // no view references afterwards.
    target.spinner0 = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.spinner5 = null;
    target.spinner6 = null;
    target.spinner7 = null;
    target.spinner8 = null;
    target.spinner9 = null;
    target.spinner10 = null;
    target.spinner11 = null;
    target.ln_check_box1 = null;
    target.image_check_box1 = null;
    target.ln_check_box2 = null;
    target.image_check_box2 = null;
    target.ln_check_box3 = null;
    target.image_check_box3 = null;
    target.tv_dc = null;
    target.tv_ct = null;
    target.tvSDT = null;
    target.tv_ngaysinh = null;
    target.tv_action = null;
    target.tv_account = null;
    target.ed_fullname = null;
  }
}
