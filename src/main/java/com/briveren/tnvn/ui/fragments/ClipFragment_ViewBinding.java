/*
 * Connects ClipFragment's public view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each view by id in source and stores it in the matching
 * field. unbind sets every one of those fields back to null, so the fragment keeps no view
 * references. loadData reads these fields without null checks on the section layouts, so binding
 * has to happen before it runs.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

import butterknife.internal.Utils;

public class ClipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ClipFragment target;

  public ClipFragment_ViewBinding(ClipFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if no view has the id or the view is not of the given
    // class; the quoted field name is used only in that error message.
    target.imgHeader1 = Utils.findRequiredViewAsType(source, R.id.imgHeader1, "field 'imgHeader1'", RoundRectCornerImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.imgHeader2, "field 'imgHeader2'", RoundRectCornerImageView.class);
    target.tvTitleList1 = Utils.findRequiredViewAsType(source, R.id.tvTitleList1, "field 'tvTitleList1'", TextView.class);
    target.tvTitleList2 = Utils.findRequiredViewAsType(source, R.id.tvTitleList2, "field 'tvTitleList2'", TextView.class);
    target.lnXemTatCa1 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa1, "field 'lnXemTatCa1'", LinearLayout.class);
    target.lnXemTatCa2 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa2, "field 'lnXemTatCa2'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.tvTitleHeader1 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader1, "field 'tvTitleHeader1'", TextView.class);
    target.tvTitleHeader2 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader2, "field 'tvTitleHeader2'", TextView.class);
    // Both RecyclerViews are required views, so a layout that lacks either one fails here, before
    // loadData ever runs.
    target.mRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
    target.mRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
    target.lnLayout1 = Utils.findRequiredViewAsType(source, R.id.lnLayout1, "field 'lnLayout1'", LinearLayout.class);
    target.lnLayout2 = Utils.findRequiredViewAsType(source, R.id.lnLayout2, "field 'lnLayout2'", LinearLayout.class);
    target.tvNumberView1 = Utils.findRequiredViewAsType(source, R.id.tvNumberView1, "field 'tvNumberView1'", TextView.class);
    target.tvNumberView2 = Utils.findRequiredViewAsType(source, R.id.tvNumberView2, "field 'tvNumberView2'", TextView.class);
    target.lnHeader1 = Utils.findRequiredViewAsType(source, R.id.lnHeader1, "field 'lnHeader1'", LinearLayout.class);
    target.lnHeader2 = Utils.findRequiredViewAsType(source, R.id.lnHeader2, "field 'lnHeader2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read and then cleared first, so a second call finds null and throws instead of
    // clearing the fields again.
    ClipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are nulled here, one for one.
    target.imgHeader1 = null;
    target.imgHeader2 = null;
    target.tvTitleList1 = null;
    target.tvTitleList2 = null;
    target.lnXemTatCa1 = null;
    target.lnXemTatCa2 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTitleHeader1 = null;
    target.tvTitleHeader2 = null;
    target.mRecyclerview1 = null;
    target.mRecyclerview2 = null;
    target.lnLayout1 = null;
    target.lnLayout2 = null;
    target.tvNumberView1 = null;
    target.tvNumberView2 = null;
    target.lnHeader1 = null;
    target.lnHeader2 = null;
  }
}
