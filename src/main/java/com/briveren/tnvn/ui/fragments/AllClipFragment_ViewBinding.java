/*
 * Binds rcvListAllClip in AllClipFragment from a source view by id and type, failing if that view
 * is missing; unbind clears it and throws if called twice.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class AllClipFragment_ViewBinding implements Unbinder {
  public AllClipFragment target;

  public AllClipFragment_ViewBinding(AllClipFragment target, View source) {
    this.target = target;

    target.rcvListAllClip = Utils.findRequiredViewAsType(source, R.id.rcvListAllClip, "field 'rcvListAllClip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllClipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvListAllClip = null;
  }
}
