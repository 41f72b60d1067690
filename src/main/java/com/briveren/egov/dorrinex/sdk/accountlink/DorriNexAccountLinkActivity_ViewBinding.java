/*
 * Connects DorriNexAccountLinkActivity to its layout: the constructor finds the
 * container_accountlink view in source and stores it as containerAccountlink, and fails if the
 * view is missing or is not a FrameLayout. unbind clears that field and the target, and a second
 * unbind throws.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import app.core2.IdRes;

import butterknife.internal.Utils;

public class DorriNexAccountLinkActivity_ViewBinding implements Unbinder {
    public DorriNexAccountLinkActivity target;

    public DorriNexAccountLinkActivity_ViewBinding(DorriNexAccountLinkActivity target, View source) {
        this.target = target;

        target.containerAccountlink = Utils.findRequiredViewAsType(source, IdRes.container_accountlink, "field 'containerAccountlink'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DorriNexAccountLinkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerAccountlink = null;
    }
}
