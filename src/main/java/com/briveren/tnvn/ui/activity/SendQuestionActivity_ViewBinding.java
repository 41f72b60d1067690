/*
 * Binds the ten view fields of SendQuestionActivity from a source view and clears them again on
 * unbind. The constructor does every lookup, and unbind nulls the same fields, so the activity
 * holds no views afterwards.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  public SendQuestionActivity target;

  /**
   * Each required lookup throws if its id is missing or its view has another type, so a layout
   * mismatch shows up when the binding is built.
   */
  public SendQuestionActivity_ViewBinding(SendQuestionActivity target, View source) {
    this.target = target;

    target.img_attack_img = Utils.findRequiredViewAsType(source, R.id.img_attack_img, "field 'img_attack_img'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    target.imgEditProfile = Utils.findRequiredViewAsType(source, R.id.imgEditProfile, "field 'imgEditProfile'", ImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    // Unlike the required lookups, rc_list_image is read with findViewById and then cast.
    target.rc_list_image = Utils.castView(source.findViewById(R.id.rc_list_image), R.id.rc_list_image, "field 'rc_list_image'", RecyclerView.class);
    target.rvTitleTopic = Utils.findRequiredViewAsType(source, R.id.rvTitleTopic, "field 'rvTitleTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_attack_img = null;
    target.rlBack = null;
    target.image_back = null;
    target.rlEdit = null;
    target.imgEditProfile = null;
    target.headerName = null;
    target.ed_title = null;
    target.ed_content = null;
    target.rc_list_image = null;
    target.rvTitleTopic = null;
  }
}
