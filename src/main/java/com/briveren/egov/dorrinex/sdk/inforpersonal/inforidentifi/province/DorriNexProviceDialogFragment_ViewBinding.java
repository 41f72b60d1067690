/*
 * Binds the province dialog's three spinners and street field into the fragment's fields through
 * ButterKnife id lookups. Clicks on one button go to the fragment's no-argument onViewClicked,
 * which checks and submits the address. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexProviceDialogFragment_ViewBinding implements Unbinder {
    public DorriNexProviceDialogFragment target;

    public View btnNegative;

    public DorriNexProviceDialogFragment_ViewBinding(final DorriNexProviceDialogFragment target, View source) {
        this.target = target;

        View view;
        target.spinState = Utils.findRequiredViewAsType(source, IdRes.spin_state, "field 'spinState'", Spinner.class);
        target.spinDisttrict = Utils.findRequiredViewAsType(source, IdRes.spin_disttrict, "field 'spinDisttrict'", Spinner.class);
        target.spinWard = Utils.findRequiredViewAsType(source, IdRes.spin_ward, "field 'spinWard'", Spinner.class);
        target.edtStreet = Utils.findRequiredViewAsType(source, IdRes.edt_street, "field 'edtStreet'", EditText.class);
        // The view with the btn_negative id is the one whose click calls onViewClicked.
        view = Utils.findRequiredView(source, IdRes.btn_negative, "method 'onViewClicked'");
        btnNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DorriNexProviceDialogFragment target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinState = null;
        target.spinDisttrict = null;
        target.spinWard = null;
        target.edtStreet = null;

        btnNegative.setOnClickListener(null);
        this.btnNegative = null;
    }
}
