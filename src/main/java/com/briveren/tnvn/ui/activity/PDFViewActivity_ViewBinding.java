/*
 * Binds PDFViewActivity's back and download icons, progress bar, header title and PDFView to its
 * fields, and nulls them again on unbind.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class PDFViewActivity_ViewBinding implements Unbinder {
  public PDFViewActivity target;

  /**
   * Each lookup is required: a missing id, or a view whose class does not match the field, fails
   * here with an error naming the field. PDFViewActivity's onCreate uses ic_back, img_download,
   * headerName and pb right after binding.
   */
  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFViewActivity target = this.target;
    // The target is dropped before the fields are cleared, so unbind works once and a repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_back = null;
    target.pb = null;
    target.img_download = null;
    target.headerName = null;
    target.pdfView = null;
  }
}
