/*
 * Connects the row holder's eight view fields to the views of one inflated authenticator row, and
 * drops those references in unbind. Fields typed as TextView or ImageView are checked against that
 * class. The plain View fields, the level container and its four bars, only have to exist.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.core2.IdRes;
import butterknife.internal.Utils;

public final class DorriNexAuthenticatorSection$ItemViewHolder_ViewBinding implements Unbinder {
    public DorriNexAuthenticatorSection.ItemViewHolder target;

    public DorriNexAuthenticatorSection$ItemViewHolder_ViewBinding(DorriNexAuthenticatorSection.ItemViewHolder target, View source) {
        this.target = target;

        target.tvAuthent = Utils.findRequiredViewAsType(source, IdRes.tv_authent, "field 'tvAuthent'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, IdRes.tv_content, "field 'tvContent'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, IdRes.iv_edit, "field 'ivEdit'", ImageView.class);
        // A missing id throws at bind time, naming the field in the message, rather than leaving a
        // null that would fail later in bindItemViewHolder.
        target.llLoa = Utils.findRequiredView(source, IdRes.ll_loa, "field 'llLoa'");
        target.viewLoa1 = Utils.findRequiredView(source, IdRes.view_loa1, "field 'viewLoa1'");
        target.viewLoa2 = Utils.findRequiredView(source, IdRes.view_loa2, "field 'viewLoa2'");
        target.viewLoa3 = Utils.findRequiredView(source, IdRes.view_loa3, "field 'viewLoa3'");
        target.viewLoa4 = Utils.findRequiredView(source, IdRes.view_loa4, "field 'viewLoa4'");
    }

    @Override
    public void unbind() {
        DorriNexAuthenticatorSection.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing the fields twice.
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
