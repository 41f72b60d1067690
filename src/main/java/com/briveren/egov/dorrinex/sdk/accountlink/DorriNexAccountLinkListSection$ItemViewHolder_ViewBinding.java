/*
 * Fills the item holder of the account list section from its row view: two texts, the edit icon,
 * the llLoa container and four viewLoa views. All lookups are required, so a row layout without
 * one of these ids fails at construction; unbind nulls every field once and throws if called
 * again.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.core2.IdRes;

import butterknife.internal.Utils;

public final class DorriNexAccountLinkListSection$ItemViewHolder_ViewBinding implements Unbinder {
  public DorriNexAccountLinkListSection.ItemViewHolder target;

  public DorriNexAccountLinkListSection$ItemViewHolder_ViewBinding(
      DorriNexAccountLinkListSection.ItemViewHolder target, View source) {
    this.target = target;

    target.tvAuthent = Utils.findRequiredViewAsType(source, IdRes.tv_authent, "field 'tvAuthent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, IdRes.tv_content, "field 'tvContent'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, IdRes.iv_edit, "field 'ivEdit'", ImageView.class);
    // Plain findRequiredView is used here, so these ids must exist in the row layout but may be
    // any View subclass.
    target.llLoa = Utils.findRequiredView(source, IdRes.ll_loa, "field 'llLoa'");
    target.viewLoa1 = Utils.findRequiredView(source, IdRes.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, IdRes.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, IdRes.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, IdRes.view_loa4, "field 'viewLoa4'");
  }

  @Override public void unbind() {
    DorriNexAccountLinkListSection.ItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAuthent = null;
    target.tvContent = null;
    target.ivEdit = null;
    target.llLoa = null;
    target.viewLoa1 = null;
    target.viewLoa2 = null;
    target.viewLoa3 = null;
    target.viewLoa4 = null;
  }
}
