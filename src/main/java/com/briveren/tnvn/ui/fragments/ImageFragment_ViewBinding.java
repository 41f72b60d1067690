/*
 * Fills an ImageFragment's `ivContent` and `pb` from its inflated layout and nulls them again on
 * `unbind`, which throws if called twice.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.TouchImageView;

import butterknife.internal.Utils;

public class ImageFragment_ViewBinding implements Unbinder {
  public ImageFragment target;

  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // Both ids are required; a missing view or one of another class makes binding throw, naming
    // the field.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", TouchImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.pb = null;
  }
}
