/*
 * Binds and unbinds the one RecyclerView of a ReviewFragment. The lookup is optional, so a layout
 * without rcvHotClip leaves the field null, and the fragment checks for that before setting up the
 * list.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  public ReviewFragment target;

  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    target.recyclerViewHotClip = Utils.findOptionalViewAsType(source, R.id.rcvHotClip, "field 'recyclerViewHotClip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHotClip = null;
  }
}
