/*
 * Binds SearchHashtagActivity's view fields from its layout and clears them on unbind. The
 * activity uses tvHashtag right after super.onCreate, so these fields must be assigned by then.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class SearchHashtagActivity_ViewBinding implements Unbinder {
  public SearchHashtagActivity target;

  public SearchHashtagActivity_ViewBinding(SearchHashtagActivity target, View source) {
    this.target = target;

    // The optional lookup leaves recyclerViewListChild null when the id is absent, yet onCreate
    // calls methods on it, so that layout must still contain it.
    target.recyclerViewListChild = Utils.findOptionalViewAsType(source, R.id.recyclerViewListChild, "field 'recyclerViewListChild'", RecyclerView.class);
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // has another view type.
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.etSearchMain = Utils.findRequiredViewAsType(source, R.id.etSearchMain, "field 'etSearchMain'", EditText.class);
    target.rltSearch = Utils.findRequiredViewAsType(source, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    target.tvNoResultSearch = Utils.findRequiredViewAsType(source, R.id.tvNoResultSearch, "field 'tvNoResultSearch'", TextView.class);
    target.tvHashtag = Utils.findRequiredViewAsType(source, R.id.tvHashtag, "field 'tvHashtag'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHashtagActivity target = this.target;
    // A second unbind on the same binding fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewListChild = null;
    target.rltBack = null;
    target.etSearchMain = null;
    target.rltSearch = null;
    target.tvNoResultSearch = null;
    target.tvHashtag = null;
  }
}
