/*
 * Copies the views of a NotifyActivity layout into that activity's fields and clears them again on
 * unbind. The constructor fills six fields from the source view, and unbind nulls the same six and
 * drops the stored target, so it can be called only once.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import butterknife.internal.Utils;

public class NotifyActivity_ViewBinding implements Unbinder {
  public NotifyActivity target;

  /**
   * The first four lookups are required: a missing id, or a view of another class than the field,
   * fails here with an error naming the field.
   */
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.ln_nodata = Utils.findRequiredViewAsType(source, R.id.ln_nodata, "field 'ln_nodata'", LinearLayout.class);
    // These two pass the result of a plain findViewById to the cast instead of using a required
    // lookup.
    target.rc_list_lib = Utils.castView(source.findViewById(R.id.rc_list_lib), R.id.rc_list_lib, "field 'rc_list_lib'",
        RecyclerView.class);
    target.lnRefresh = Utils.castView(source.findViewById(R.id.lnRefresh), R.id.lnRefresh, "field 'lnRefresh'",
        CustomSwipeToRefresh.class);
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlEdit = null;
    target.headerName = null;
    target.ln_nodata = null;
    target.rc_list_lib = null;
    target.lnRefresh = null;
  }
}
