/*
 * Connects a DorriNexInforIndentifiFragment to its inflated layout through ButterKnife. The
 * constructor finds a RecyclerView, two LinearLayouts and two buttons by id in the source view,
 * then stores them in the fragment's fields or in this object. Clicks on both buttons go to the
 * fragment's single onViewClicked handler, which receives the clicked view. unbind reverses all of
 * this and may run only once.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core2.IdRes;

public class DorriNexInforIndentifiFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    public DorriNexInforIndentifiFragment target;

    public View btnPositive;
    public View btnNegative;

    public DorriNexInforIndentifiFragment_ViewBinding(final DorriNexInforIndentifiFragment target, View source) {
        this.target = target;

        View view;
        target.moviesListing = Utils.findRequiredViewAsType(source, IdRes.movies_listing, "field 'moviesListing'", RecyclerView.class);
        target.llEditInfor = Utils.findRequiredViewAsType(source, IdRes.ll_edit_infor, "field 'llEditInfor'", LinearLayout.class);
        target.llProgressbar = Utils.findRequiredViewAsType(source, IdRes.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
        // findRequiredView throws when the id is absent from the layout, so a layout without
        // either button fails at bind time instead of on click.
        view = Utils.findRequiredView(source, IdRes.btn_positive, "method 'onViewClicked'");
        btnPositive = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, IdRes.btn_negative, "method 'onViewClicked'");
        btnNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DorriNexInforIndentifiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moviesListing = null;
        target.llEditInfor = null;
        target.llProgressbar = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // the fragment through the anonymous listeners.
        btnPositive.setOnClickListener(null);
        this.btnPositive = null;
        btnNegative.setOnClickListener(null);
        this.btnNegative = null;
    }
}
