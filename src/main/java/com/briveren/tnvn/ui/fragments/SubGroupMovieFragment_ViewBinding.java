/*
 * Binds and unbinds the RecyclerView of a SubGroupMovieFragment. The lookup is optional, so
 * without rcvHotClip the field stays null and the fragment skips list setup.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class SubGroupMovieFragment_ViewBinding implements Unbinder {
  public SubGroupMovieFragment target;

  public SubGroupMovieFragment_ViewBinding(SubGroupMovieFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rcvHotClip, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubGroupMovieFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
