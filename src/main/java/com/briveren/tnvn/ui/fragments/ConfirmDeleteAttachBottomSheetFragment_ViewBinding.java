/*
 * Binds ConfirmDeleteAttachBottomSheetFragment's three text fields to their views when
 * ButterKnife.bind is called with the fragment and its root view. unbind clears the fields again
 * and throws if it is called a second time.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class ConfirmDeleteAttachBottomSheetFragment_ViewBinding implements Unbinder {
  public ConfirmDeleteAttachBottomSheetFragment target;

  public ConfirmDeleteAttachBottomSheetFragment_ViewBinding(
      ConfirmDeleteAttachBottomSheetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not a TextView.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_huy = Utils.findRequiredViewAsType(source, R.id.tv_huy, "field 'tv_huy'", TextView.class);
    target.tv_xoa = Utils.findRequiredViewAsType(source, R.id.tv_xoa, "field 'tv_xoa'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDeleteAttachBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.tv_huy = null;
    target.tv_xoa = null;
  }
}
