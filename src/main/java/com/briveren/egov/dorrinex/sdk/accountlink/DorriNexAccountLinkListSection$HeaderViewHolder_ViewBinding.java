/*
 * Fills the three view fields of a list-section header holder from its row view: the title text,
 * the edit icon and the avatar image. Each lookup is required, so a layout that lacks one of these
 * ids, or has a different view type there, fails at construction. unbind releases the holder and
 * nulls each field, and calling it twice throws IllegalStateException.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.core2.IdRes;

import butterknife.internal.Utils;

public final class DorriNexAccountLinkListSection$HeaderViewHolder_ViewBinding implements Unbinder {
  public DorriNexAccountLinkListSection.HeaderViewHolder target;

  public DorriNexAccountLinkListSection$HeaderViewHolder_ViewBinding(
      DorriNexAccountLinkListSection.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtHeaderAuthent = Utils.findRequiredViewAsType(source, IdRes.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
    target.ivEditHeader = Utils.findRequiredViewAsType(source, IdRes.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    target.ivAvataHeader = Utils.findRequiredViewAsType(source, IdRes.iv_avata_header, "field 'ivAvataHeader'", ImageView.class);
  }

  @Override public void unbind() {
    DorriNexAccountLinkListSection.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtHeaderAuthent = null;
    target.ivEditHeader = null;
    target.ivAvataHeader = null;
  }
}
