/*
 * Fills the header holder's two view fields from an inflated header row, and clears them again on
 * unbind. The constructor looks up each id and throws if a view is missing or has the wrong type.
 * Unbind may run only once, since a second call finds target null and throws.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.core2.IdRes;
import butterknife.internal.Utils;

public final class DorriNexAuthenticatorSection$HeaderViewHolder_ViewBinding implements Unbinder {
    public DorriNexAuthenticatorSection.HeaderViewHolder target;

    public DorriNexAuthenticatorSection$HeaderViewHolder_ViewBinding(DorriNexAuthenticatorSection.HeaderViewHolder target, View source) {
        this.target = target;

        target.txtHeaderAuthent = Utils.findRequiredViewAsType(source, IdRes.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
        target.ivEditHeader = Utils.findRequiredViewAsType(source, IdRes.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        DorriNexAuthenticatorSection.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeaderAuthent = null;
        target.ivEditHeader = null;
    }
}
