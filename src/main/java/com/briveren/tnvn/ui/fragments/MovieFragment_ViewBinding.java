/*
 * Looks up the views of a MovieFragment layout by id and stores them in the fragment's fields,
 * then clears those fields again on unbind. The views come in four numbered sets of the same kinds
 * (header image, header layout, list title, lnXemTatCa layout, time text, header title, recycler
 * view, layout and number text), plus one scroll view. The constructor must run before the
 * fragment reads any of these fields. unbind may then be called only once, which nulls every field
 * the constructor set.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when the fragment's views are gone.
 */
public class MovieFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  public MovieFragment target;

  /**
   * source is the root view searched for every id; the fields are written directly on target, so
   * they must be reachable from this package. If one lookup throws, the fields assigned before it
   * stay set.
   */
  public MovieFragment_ViewBinding(MovieFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it, throwing if the view is
    // absent or of another class; the quoted string names the field in that error message.
    target.imgHeader1 = Utils.findRequiredViewAsType(source, R.id.imgHeader1, "field 'imgHeader1'", RoundRectCornerImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.imgHeader2, "field 'imgHeader2'", RoundRectCornerImageView.class);
    target.imgHeader3 = Utils.findRequiredViewAsType(source, R.id.imgHeader3, "field 'imgHeader3'", RoundRectCornerImageView.class);
    target.imgHeader4 = Utils.findRequiredViewAsType(source, R.id.imgHeader4, "field 'imgHeader4'", RoundRectCornerImageView.class);
    target.lnHeader1 = Utils.findRequiredViewAsType(source, R.id.lnHeader1, "field 'lnHeader1'", LinearLayout.class);
    target.lnHeader2 = Utils.findRequiredViewAsType(source, R.id.lnHeader2, "field 'lnHeader2'", LinearLayout.class);
    target.lnHeader3 = Utils.findRequiredViewAsType(source, R.id.lnHeader3, "field 'lnHeader3'", LinearLayout.class);
    target.lnHeader4 = Utils.findRequiredViewAsType(source, R.id.lnHeader4, "field 'lnHeader4'", LinearLayout.class);
    target.tvTitleList1 = Utils.findRequiredViewAsType(source, R.id.tvTitleList1, "field 'tvTitleList1'", TextView.class);
    target.tvTitleList2 = Utils.findRequiredViewAsType(source, R.id.tvTitleList2, "field 'tvTitleList2'", TextView.class);
    target.tvTitleList3 = Utils.findRequiredViewAsType(source, R.id.tvTitleList3, "field 'tvTitleList3'", TextView.class);
    target.tvTitleList4 = Utils.findRequiredViewAsType(source, R.id.tvTitleList4, "field 'tvTitleList4'", TextView.class);
    target.lnXemTatCa1 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa1, "field 'lnXemTatCa1'", LinearLayout.class);
    target.lnXemTatCa2 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa2, "field 'lnXemTatCa2'", LinearLayout.class);
    target.lnXemTatCa3 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa3, "field 'lnXemTatCa3'", LinearLayout.class);
    target.lnXemTatCa4 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa4, "field 'lnXemTatCa4'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'tvTime3'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tvTime4, "field 'tvTime4'", TextView.class);
    target.tvTitleHeader1 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader1, "field 'tvTitleHeader1'", TextView.class);
    target.tvTitleHeader2 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader2, "field 'tvTitleHeader2'", TextView.class);
    target.tvTitleHeader3 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader3, "field 'tvTitleHeader3'", TextView.class);
    target.tvTitleHeader4 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader4, "field 'tvTitleHeader4'", TextView.class);
    // The four RecyclerView lookups follow the same rule, so a layout variant lacking any one of
    // these ids fails here rather than at first use.
    target.mRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
    target.mRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
    target.mRecyclerview3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview3, "field 'mRecyclerview3'", RecyclerView.class);
    target.mRecyclerview4 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview4, "field 'mRecyclerview4'", RecyclerView.class);
    target.lnLayout1 = Utils.findRequiredViewAsType(source, R.id.lnLayout1, "field 'lnLayout1'", LinearLayout.class);
    target.lnLayout2 = Utils.findRequiredViewAsType(source, R.id.lnLayout2, "field 'lnLayout2'", LinearLayout.class);
    target.lnLayout3 = Utils.findRequiredViewAsType(source, R.id.lnLayout3, "field 'lnLayout3'", LinearLayout.class);
    target.lnLayout4 = Utils.findRequiredViewAsType(source, R.id.lnLayout4, "field 'lnLayout4'", LinearLayout.class);
    target.tvNumberView1 = Utils.findRequiredViewAsType(source, R.id.tvNumberView1, "field 'tvNumberView1'", TextView.class);
    target.tvNumberView2 = Utils.findRequiredViewAsType(source, R.id.tvNumberView2, "field 'tvNumberView2'", TextView.class);
    target.tvNumberView3 = Utils.findRequiredViewAsType(source, R.id.tvNumberView3, "field 'tvNumberView3'", TextView.class);
    target.tvNumberView4 = Utils.findRequiredViewAsType(source, R.id.tvNumberView4, "field 'tvNumberView4'", TextView.class);
    // scroll is the only view outside the numbered sets and is bound last, so a failure earlier in
    // the list leaves it null.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
  }

  /**
   * Clears the bindings made by the constructor; calling it a second time throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be reached after this.target is cleared
    // below.
    MovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    // Every field the constructor set is nulled here, in the same order, so the fragment keeps no
    // references to views of the old layout; adding a view means updating both lists.
    target.imgHeader1 = null;
    target.imgHeader2 = null;
    target.imgHeader3 = null;
    target.imgHeader4 = null;
    target.lnHeader1 = null;
    target.lnHeader2 = null;
    target.lnHeader3 = null;
    target.lnHeader4 = null;
    target.tvTitleList1 = null;
    target.tvTitleList2 = null;
    target.tvTitleList3 = null;
    target.tvTitleList4 = null;
    target.lnXemTatCa1 = null;
    target.lnXemTatCa2 = null;
    target.lnXemTatCa3 = null;
    target.lnXemTatCa4 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.tvTitleHeader1 = null;
    target.tvTitleHeader2 = null;
    target.tvTitleHeader3 = null;
    target.tvTitleHeader4 = null;
    target.mRecyclerview1 = null;
    target.mRecyclerview2 = null;
    target.mRecyclerview3 = null;
    target.mRecyclerview4 = null;
    target.lnLayout1 = null;
    target.lnLayout2 = null;
    target.lnLayout3 = null;
    target.lnLayout4 = null;
    target.tvNumberView1 = null;
    target.tvNumberView2 = null;
    target.tvNumberView3 = null;
    target.tvNumberView4 = null;
    // After this line target holds no bound views, and a new MovieFragment_ViewBinding must be
    // built before the fields are used again.
    target.scroll = null;
  }
}
