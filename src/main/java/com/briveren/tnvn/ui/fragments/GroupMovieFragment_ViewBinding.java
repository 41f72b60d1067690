/*
 * Binds the view with id rcvListAllClip from the given source view into
 * GroupMovieFragment.rcvListAllClip, and sets that field back to null on unbind.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class GroupMovieFragment_ViewBinding implements Unbinder {
  public GroupMovieFragment target;

  public GroupMovieFragment_ViewBinding(GroupMovieFragment target, View source) {
    this.target = target;

    // Throws if the source view has no such view or the view is not a RecyclerView.
    target.rcvListAllClip = Utils.findRequiredViewAsType(source, R.id.rcvListAllClip, "field 'rcvListAllClip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMovieFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvListAllClip = null;
  }
}
