/*
 * Binds the views of the text news detail screen to fields of the target activity by looking each
 * id up in the source view, and unbind() releases those fields again.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class NewsTextDetailActivity_ViewBinding implements Unbinder {
  public NewsTextDetailActivity target;

  /**
   * The required lookups fail when an id is missing from source or its view has a different type,
   * so the layout must contain every one of these ids.
   */
  public NewsTextDetailActivity_ViewBinding(NewsTextDetailActivity target, View source) {
    this.target = target;

    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.recyclerViewDeXuat = Utils.findRequiredViewAsType(source, R.id.recyclerViewDeXuat, "field 'recyclerViewDeXuat'", RecyclerView.class);
    target.recyclerViewHashTag = Utils.findRequiredViewAsType(source, R.id.recyclerViewHashTag, "field 'recyclerViewHashTag'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNameNews = Utils.findRequiredViewAsType(source, R.id.tvNameNews, "field 'tvNameNews'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvTitleNews = Utils.findRequiredViewAsType(source, R.id.tvTitleNews, "field 'tvTitleNews'", TextView.class);
    // scrollView goes through castView on a plain findViewById result, so it may end up null when
    // the layout has no such id.
    target.scrollView = Utils.castView(source.findViewById(R.id.scrollView), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the view fields, so a second
    // unbind() call hits the null check and throws.
    NewsTextDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views.
    target.rltBack = null;
    target.rltShare = null;
    target.mWebView = null;
    target.recyclerViewDeXuat = null;
    target.recyclerViewHashTag = null;
    target.tvTitle = null;
    target.tvNameNews = null;
    target.tvTime = null;
    target.tvAuthor = null;
    target.tvTitleNews = null;
    target.scrollView = null;
  }
}
