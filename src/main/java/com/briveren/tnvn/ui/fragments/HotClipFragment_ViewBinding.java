package com.briveren.tnvn.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class HotClipFragment_ViewBinding implements Unbinder {
  public HotClipFragment target;

  public HotClipFragment_ViewBinding(HotClipFragment target, View source) {
    this.target = target;

    // The layout id `rcvHotClip` becomes the fragment's `recyclerView`; this lookup throws if the
    // id is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcvHotClip, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotClipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
