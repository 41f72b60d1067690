/*
 * Connects the password fragment's fields to its inflated layout and wires the change button to
 * onViewClicked, then undoes both in unbind. The clicked view is kept in viewChangePassword so
 * that unbind can remove its listener, which would otherwise keep a reference to the fragment.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexNewPasswordFragment_ViewBinding implements Unbinder {
    public DorriNexNewPasswordFragment target;

    public View viewChangePassword;

    public DorriNexNewPasswordFragment_ViewBinding(final DorriNexNewPasswordFragment target, View source) {
        this.target = target;

        target.oldPassValue = Utils.findRequiredViewAsType(source, IdRes.oldPassValue, "field 'oldPassValue'", AppCompatEditText.class);
        target.newPassValue = Utils.findRequiredViewAsType(source, IdRes.newPassValue, "field 'newPassValue'", AppCompatEditText.class);
        target.reNewPassValue = Utils.findRequiredViewAsType(source, IdRes.reNewPassValue, "field 'reNewPassValue'", AppCompatEditText.class);
        View view;
        // The same view is looked up once and then cast, because it serves both as the field and
        // as the click source.
        view = Utils.findRequiredView(source, IdRes.btn_change_password, "field 'btnChangePassword' and method 'onViewClicked'");
        target.btnChangePassword = Utils.castView(view, IdRes.btn_change_password, "field 'btnChangePassword'", Button.class);
        viewChangePassword = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so one fast double tap starts at most one password change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llBackgroudChangePassword = Utils.findRequiredViewAsType(source, IdRes.ll_backgroud_change_password, "field 'llBackgroudChangePassword'", LinearLayout.class);
        target.llProgressbar = Utils.findRequiredViewAsType(source, IdRes.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DorriNexNewPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws at the check above, since target is null from here on.
        this.target = null;

        target.oldPassValue = null;
        target.newPassValue = null;
        target.reNewPassValue = null;
        target.btnChangePassword = null;
        target.llBackgroudChangePassword = null;
        target.llProgressbar = null;

        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
    }
}
