/*
 * Binds the views of a search screen into SearchAvtivity's fields and clears them on unbind. It
 * mixes required lookups, which throw when an id is missing, with optional ones that leave the
 * field null. That lets one activity class work with layouts that contain only some of these
 * views. Unbind may be called once per binding, after which the activity no longer holds any view.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class SearchAvtivity_ViewBinding implements Unbinder {
  public SearchAvtivity target;

  public SearchAvtivity_ViewBinding(SearchAvtivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent, so
    // lnAddViewDanhBa may be null after binding.
    target.lnAddViewDanhBa = Utils.findOptionalViewAsType(source, R.id.lnAddViewDanhBa, "field 'lnAddViewDanhBa'", LinearLayout.class);
    // findViewById returns null when the id is absent and the cast passes null through, so this
    // and every later castView field is optional, while a view with this id but the wrong type
    // still throws IllegalStateException.
    target.lnAddViewTinNhan = Utils.castView(source.findViewById(R.id.lnAddViewTinNhan), R.id.lnAddViewTinNhan, "field 'lnAddViewTinNhan'", LinearLayout.class);
    target.recyclerViewListChild = Utils.castView(source.findViewById(R.id.recyclerViewListChild), R.id.recyclerViewListChild, "field 'recyclerViewListChild'", RecyclerView.class);
    // From here the lookups are required: any missing id or wrong view type throws
    // IllegalStateException and binding stops with that field's name in the message.
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    target.etSearchMain = Utils.findRequiredViewAsType(source, R.id.etSearchMain, "field 'etSearchMain'", EditText.class);
    target.rltSearch = Utils.findRequiredViewAsType(source, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    // Every Select and UnSelect layout in the pairs below is required, so the layout must contain
    // both members of each pair.
    target.rltTinTucSelect = Utils.findRequiredViewAsType(source, R.id.rltTinTucSelect, "field 'rltTinTucSelect'", RelativeLayout.class);
    target.rltTintucUnSelect = Utils.findRequiredViewAsType(source, R.id.rltTintucUnSelect, "field 'rltTintucUnSelect'", RelativeLayout.class);
    target.rltTinNhanSelect = Utils.findRequiredViewAsType(source, R.id.rltTinNhanSelect, "field 'rltTinNhanSelect'", RelativeLayout.class);
    target.rltTinNhanUnSelect = Utils.findRequiredViewAsType(source, R.id.rltTinNhanUnSelect, "field 'rltTinNhanUnSelect'", RelativeLayout.class);
    target.rltTienIchSelect = Utils.findRequiredViewAsType(source, R.id.rltTienIchSelect, "field 'rltTienIchSelect'", RelativeLayout.class);
    target.rltTienIchUnSelect = Utils.findRequiredViewAsType(source, R.id.rltTienIchUnSelect, "field 'rltTienIchUnSelect'", RelativeLayout.class);
    target.rltThuVienSelect = Utils.findRequiredViewAsType(source, R.id.rltThuVienSelect, "field 'rltThuVienSelect'", RelativeLayout.class);
    target.rltThuVienUnSelect = Utils.findRequiredViewAsType(source, R.id.rltThuVienUnSelect, "field 'rltThuVienUnSelect'", RelativeLayout.class);
    target.rltDanhbaSelect = Utils.findRequiredViewAsType(source, R.id.rltDanhbaSelect, "field 'rltDanhbaSelect'", RelativeLayout.class);
    target.rltDanhBaUnSelect = Utils.findRequiredViewAsType(source, R.id.rltDanhBaUnSelect, "field 'rltDanhBaUnSelect'", RelativeLayout.class);
    target.tvNoResultSearch = Utils.findRequiredViewAsType(source, R.id.tvNoResultSearch, "field 'tvNoResultSearch'", TextView.class);
    // The field name differs from the layout id here (scrollView from scroll), as with tvEventTab,
    // tvCompTab, tvEBookTab and tabScroll below, so renaming either side means updating this
    // lookup and the message string together.
    target.scrollView = Utils.castView(source.findViewById(R.id.scroll), R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.tvEventTab = Utils.castView(source.findViewById(R.id.eventTab), R.id.eventTab, "field 'tvEventTab'", TextView.class);
    target.tvCompTab = Utils.castView(source.findViewById(R.id.compTab), R.id.compTab, "field 'tvCompTab'", TextView.class);
    target.tvEBookTab = Utils.castView(source.findViewById(R.id.ebookTab), R.id.ebookTab, "field 'tvEBookTab'", TextView.class);
    target.rcvEvents = Utils.castView(source.findViewById(R.id.rcvEvents), R.id.rcvEvents, "field 'rcvEvents'", RecyclerView.class);
    target.rcvSubmission = Utils.castView(source.findViewById(R.id.rcvSubmission), R.id.rcvSubmission, "field 'rcvSubmission'", RecyclerView.class);
    target.rcvEbook = Utils.castView(source.findViewById(R.id.rcvEbook), R.id.rcvEbook, "field 'rcvEbook'", RecyclerView.class);
    // tabScroll is declared as a HorizontalScrollView, so a view with id lnHorizontal of any other
    // type throws even though the lookup is optional.
    target.tabScroll = Utils.castView(source.findViewById(R.id.lnHorizontal), R.id.lnHorizontal, "field 'tabScroll'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    SearchAvtivity target = this.target;
    // Throws on a second unbind of the same binding because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, optional ones included, so none keeps a
    // stale view after unbind.
    target.lnAddViewDanhBa = null;
    target.lnAddViewTinNhan = null;
    target.recyclerViewListChild = null;
    target.rltBack = null;
    target.etSearchMain = null;
    target.rltSearch = null;
    target.rltTinTucSelect = null;
    target.rltTintucUnSelect = null;
    target.rltTinNhanSelect = null;
    target.rltTinNhanUnSelect = null;
    target.rltTienIchSelect = null;
    target.rltTienIchUnSelect = null;
    target.rltThuVienSelect = null;
    target.rltThuVienUnSelect = null;
    target.rltDanhbaSelect = null;
    target.rltDanhBaUnSelect = null;
    target.tvNoResultSearch = null;
    target.scrollView = null;
    target.tvEventTab = null;
    target.tvCompTab = null;
    target.tvEBookTab = null;
    target.rcvEvents = null;
    target.rcvSubmission = null;
    target.rcvEbook = null;
    target.tabScroll = null;
  }
}
