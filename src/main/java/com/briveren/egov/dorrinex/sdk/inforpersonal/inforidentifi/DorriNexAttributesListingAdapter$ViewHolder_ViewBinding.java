/*
 * Fills and clears the three view fields of the attribute-row holder. The constructor looks each
 * view up in the inflated row and casts it to its widget type. unbind nulls those same fields.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexAttributesListingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DorriNexAttributesListingAdapter.ViewHolder target;

    public DorriNexAttributesListingAdapter$ViewHolder_ViewBinding(DorriNexAttributesListingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.edtValue = Utils.findRequiredViewAsType(source, IdRes.edt_value, "field 'edtValue'", EditText.class);
        target.tvLable = Utils.findRequiredViewAsType(source, IdRes.tv_lable, "field 'tvLable'", TextView.class);
        target.ivLoa = Utils.findRequiredViewAsType(source, IdRes.iv_loa, "field 'ivLoa'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind throws instead of
        // silently running twice.
        DorriNexAttributesListingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtValue = null;
        target.tvLable = null;
        target.ivLoa = null;
    }
}
