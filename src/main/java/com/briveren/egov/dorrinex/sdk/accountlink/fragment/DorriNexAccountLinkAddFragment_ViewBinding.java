/*
 * Connects DorriNexAccountLinkAddFragment to its layout. It looks up the spinner, both text
 * fields, the card view and the progress container by id, and routes clicks on the add button to
 * onViewClicked. unbind reverses this once, clearing those fields and the click listener, and a
 * second call throws.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexAccountLinkAddFragment_ViewBinding implements Unbinder {
    public DorriNexAccountLinkAddFragment target;

    /**
     * Kept so that unbind can remove the click listener it set on the add button.
     */
    public View btnAddAccountView;

    public DorriNexAccountLinkAddFragment_ViewBinding(final DorriNexAccountLinkAddFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and it
        // names the field in the message.
        target.spinState = Utils.findRequiredViewAsType(source, IdRes.spin_state, "field 'spinState'", Spinner.class);
        target.newUserNameValue = Utils.findRequiredViewAsType(source, IdRes.newUserNameValue, "field 'newUserNameValue'", AppCompatEditText.class);
        target.passTextValue = Utils.findRequiredViewAsType(source, IdRes.passTextValue, "field 'passTextValue'", AppCompatEditText.class);
        target.llBackgroudAuthentication = Utils.findRequiredViewAsType(source, IdRes.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", CardView.class);
        target.addLinkProgressbar = Utils.findRequiredViewAsType(source, IdRes.add_link_progressbar, "field 'addLinkProgressbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, IdRes.btn_add_account, "method 'onViewClicked'");
        btnAddAccountView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // account checks.
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked ();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is nulled first, so a second unbind hits the
        // null check and throws.
        DorriNexAccountLinkAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinState = null;
        target.newUserNameValue = null;
        target.passTextValue = null;
        target.llBackgroudAuthentication = null;
        target.addLinkProgressbar = null;

        btnAddAccountView.setOnClickListener (null);
        btnAddAccountView = null;
    }
}
