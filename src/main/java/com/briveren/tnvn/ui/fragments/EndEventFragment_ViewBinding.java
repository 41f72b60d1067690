/*
 * Binds the view with id mRecyclerview from the given source view into
 * EndEventFragment.mRecyclerview, and clears that field again on unbind.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class EndEventFragment_ViewBinding implements Unbinder {
  public EndEventFragment target;

  public EndEventFragment_ViewBinding(EndEventFragment target, View source) {
    this.target = target;

    // Throws if the source view has no such view or the view is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndEventFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
