/*
 * Binds UpcomingEventFragment.mRecyclerview from the inflated view, where ButterKnife's
 * findRequiredViewAsType throws if the view is missing or of another type. unbind clears the field
 * and throws on a second call.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class UpcomingEventFragment_ViewBinding implements Unbinder {
  public UpcomingEventFragment target;

  public UpcomingEventFragment_ViewBinding(UpcomingEventFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpcomingEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
