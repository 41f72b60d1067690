/*
 * Connects DorriNexAccountLinkListFragment to its layout by filling its recycler and progress
 * fields by id and routing debounced clicks on the add icon to onViewClicked. unbind clears both
 * fields and the listener, and throws if called a second time.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexAccountLinkListFragment_ViewBinding implements Unbinder {
    public DorriNexAccountLinkListFragment target;

    /**
     * Held so that unbind can detach the click listener from the icon.
     */
    public View ivAddAccountLinkView;

    public DorriNexAccountLinkListFragment_ViewBinding(final DorriNexAccountLinkListFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerAccountLink = Utils.findRequiredViewAsType(source, IdRes.recycler_account_link, "field 'recyclerAccountLink'", RecyclerView.class);
        target.llProgressbar = Utils.findRequiredViewAsType(source, IdRes.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, IdRes.iv_add_account_link, "method 'onViewClicked'");
        ivAddAccountLinkView = view;
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked ();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target before the fields are cleared makes a repeated unbind fail at the
        // null check.
        DorriNexAccountLinkListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerAccountLink = null;
        target.llProgressbar = null;

        ivAddAccountLinkView.setOnClickListener (null);
        ivAddAccountLinkView = null;
    }
}
