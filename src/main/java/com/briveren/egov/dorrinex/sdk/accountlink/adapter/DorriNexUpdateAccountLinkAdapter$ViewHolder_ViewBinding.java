/*
 * Looks up the three row views of an account-update list item by id and stores them in the target
 * ViewHolder's fields, and unbind clears them again. Binding happens once, in the constructor.
 * unbind may run only once afterwards, because a second call finds target already null and throws.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexUpdateAccountLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DorriNexUpdateAccountLinkAdapter.ViewHolder target;

    public DorriNexUpdateAccountLinkAdapter$ViewHolder_ViewBinding(final DorriNexUpdateAccountLinkAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view has another type, and the
        // quoted field name goes into that error message.
        target.tvTitleAccountUpdate = Utils.findRequiredViewAsType(source, IdRes.tv_title_account_update, "field 'tvTitleAccountUpdate'", TextView.class);
        target.tvContentAccountUpdate = Utils.findRequiredViewAsType(source, IdRes.tv_content_account_update, "field 'tvContentAccountUpdate'", TextView.class);
        target.checkboxUpdateAccountUpdate = Utils.findRequiredViewAsType(source, IdRes.checkbox_update_account_update, "field 'checkboxUpdateAccountUpdate'", CheckBox.class);
    }

    @Override
    public void unbind() {
        DorriNexUpdateAccountLinkAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleAccountUpdate = null;
        target.tvContentAccountUpdate = null;
        target.checkboxUpdateAccountUpdate = null;
    }
}
