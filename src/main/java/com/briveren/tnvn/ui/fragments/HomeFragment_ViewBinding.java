/*
 * Binds the home screen's views into a HomeFragment by id and releases them again. The constructor
 * looks up each view in the inflated `source` tree and writes it straight into a field of the
 * fragment, so those fields cannot be private. `unbind` is the reverse step and may run once per
 * binding. The views fall into four content sections (1, 2, Music, 4), each with a header image,
 * titles, time, view count, a "see all" row and a list, followed by chat, a banner slider, a
 * contact-sync prompt and an event and event-detail area.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

import butterknife.internal.Utils;

import ss.com.bannerslider.Slider;

/**
 * Holds the fragment it filled in, so `unbind` can reach the same fields later; a null `target`
 * marks the binding as already released.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Every lookup uses ButterKnife's `findRequiredViewAsType`, which fails with an exception naming
   * the quoted field if the id is absent from `source` or the view is of another class. A layout
   * missing any one of these ids therefore cannot be bound at all.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Header images of the four sections, all of the app's rounded-corner image type.
    target.imgHeader1 = Utils.findRequiredViewAsType(source, R.id.imgHeader1, "field 'imgHeader1'", RoundRectCornerImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.imgHeader2, "field 'imgHeader2'", RoundRectCornerImageView.class);
    target.imgHeaderMusic = Utils.findRequiredViewAsType(source, R.id.imgHeaderMusic, "field 'imgHeaderMusic'", RoundRectCornerImageView.class);
    target.imgHeader4 = Utils.findRequiredViewAsType(source, R.id.imgHeader4, "field 'imgHeader4'", RoundRectCornerImageView.class);
    target.tvTitleList1 = Utils.findRequiredViewAsType(source, R.id.tvTitleList1, "field 'tvTitleList1'", TextView.class);
    target.tvTitleList2 = Utils.findRequiredViewAsType(source, R.id.tvTitleList2, "field 'tvTitleList2'", TextView.class);
    target.tvTitleListMusic = Utils.findRequiredViewAsType(source, R.id.tvTitleListMusic, "field 'tvTitleListMusic'", TextView.class);
    target.tvTitleList4 = Utils.findRequiredViewAsType(source, R.id.tvTitleList4, "field 'tvTitleList4'", TextView.class);
    // Clickable "see all" rows, one per section, as plain LinearLayouts.
    target.lnXemTatCa1 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa1, "field 'lnXemTatCa1'", LinearLayout.class);
    target.lnXemTatCa2 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa2, "field 'lnXemTatCa2'", LinearLayout.class);
    target.lnXemTatCaMusic = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaMusic, "field 'lnXemTatCaMusic'", LinearLayout.class);
    target.lnXemTatCa4 = Utils.findRequiredViewAsType(source, R.id.lnXemTatCa4, "field 'lnXemTatCa4'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.tvTimeMusic = Utils.findRequiredViewAsType(source, R.id.tvTimeMusic, "field 'tvTimeMusic'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tvTime4, "field 'tvTime4'", TextView.class);
    target.tvTitleHeader1 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader1, "field 'tvTitleHeader1'", TextView.class);
    target.tvTitleHeader2 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader2, "field 'tvTitleHeader2'", TextView.class);
    target.tvTitleHeaderMusic = Utils.findRequiredViewAsType(source, R.id.tvTitleHeaderMusic, "field 'tvTitleHeaderMusic'", TextView.class);
    target.tvTitleHeader4 = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader4, "field 'tvTitleHeader4'", TextView.class);
    // One RecyclerView per section; the fragment fills these lists, and this class only hands over
    // the references.
    target.mRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
    target.mRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
    target.mRecyclerviewMusic = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewMusic, "field 'mRecyclerviewMusic'", RecyclerView.class);
    target.mRecyclerview4 = Utils.findRequiredViewAsType(source, R.id.mRecyclerview4, "field 'mRecyclerview4'", RecyclerView.class);
    // Whole-section containers. Two field names differ from their ids: `lnLayout2` takes
    // `lnLayoutClip` and `lnLayout4` takes `lnLayoutMovie`, so a search by field name will not
    // find the layout id.
    target.lnLayoutNews = Utils.findRequiredViewAsType(source, R.id.lnLayoutNews, "field 'lnLayoutNews'", LinearLayout.class);
    target.lnLayout2 = Utils.findRequiredViewAsType(source, R.id.lnLayoutClip, "field 'lnLayout2'", LinearLayout.class);
    target.lnLayoutMusic = Utils.findRequiredViewAsType(source, R.id.lnLayoutMusic, "field 'lnLayoutMusic'", LinearLayout.class);
    target.lnLayout4 = Utils.findRequiredViewAsType(source, R.id.lnLayoutMovie, "field 'lnLayout4'", LinearLayout.class);
    target.tvNumberView1 = Utils.findRequiredViewAsType(source, R.id.tvNumberView1, "field 'tvNumberView1'", TextView.class);
    target.tvNumberView2 = Utils.findRequiredViewAsType(source, R.id.tvNumberView2, "field 'tvNumberView2'", TextView.class);
    target.tvNumberViewMusic = Utils.findRequiredViewAsType(source, R.id.tvNumberViewMusic, "field 'tvNumberViewMusic'", TextView.class);
    target.tvNumberView4 = Utils.findRequiredViewAsType(source, R.id.tvNumberView4, "field 'tvNumberView4'", TextView.class);
    // Chat container and its list.
    target.lnChat = Utils.findRequiredViewAsType(source, R.id.lnChat, "field 'lnChat'", LinearLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    // Banner slider and its container; `rltBanner` is typed as a ConstraintLayout despite its
    // prefix, so the layout must declare that class or the cast fails.
    target.sliderImage = Utils.findRequiredViewAsType(source, R.id.sliderImage, "field 'sliderImage'", Slider.class);
    target.rltBanner = Utils.findRequiredViewAsType(source, R.id.rltBanner, "field 'rltBanner'", ConstraintLayout.class);
    // Contact-update prompt and the button inside it.
    target.updateContact = Utils.findRequiredViewAsType(source, R.id.updateContact, "field 'updateContact'", ConstraintLayout.class);
    target.btnSynContact = Utils.findRequiredViewAsType(source, R.id.btnSynContact, "field 'btnSynContact'", Button.class);

    // Event section, built like the numbered sections: container, "see all" row and list.
    target.lnLayoutEvent = Utils.findRequiredViewAsType(source, R.id.lnLayoutEvent, "field 'lnLayoutEvent'", LinearLayout.class);
    target.lnXemTatCaEvent = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaEvent, "field 'lnXemTatCaEvent'", LinearLayout.class);
    target.mRecyclerviewEvent = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewEvent, "field 'mRecyclerviewEvent'", RecyclerView.class);

    // Second event area with its own container, "see all" row and list.
    target.lnLayoutEventDetail = Utils.findRequiredViewAsType(source, R.id.lnLayoutEventDetail, "field 'lnLayoutEventDetail'", LinearLayout.class);
    target.lnXemTatCaDetailEvent = Utils.findRequiredViewAsType(source, R.id.lnXemTatCaDetailEvent, "field 'lnXemTatCaDetailEvent'", LinearLayout.class);
    target.mRecyclerviewDetailEvent = Utils.findRequiredViewAsType(source, R.id.mRecyclerviewDetailEvent, "field 'mRecyclerviewDetailEvent'", RecyclerView.class);

    // Detail header views: images, texts, counters and the RelativeLayout and LinearLayout rows
    // around them; each id must match the class given or binding throws.
    target.imgHeaderDetailEvent = Utils.findRequiredViewAsType(source, R.id.imgHeaderDetailEvent, "field 'imgHeaderDetailEvent'", ImageView.class);
    target.imgEventDetail = Utils.findRequiredViewAsType(source, R.id.imgEventDetail, "field 'imgEventDetail'", ImageView.class);
    target.imgHeartDetailEvent = Utils.findRequiredViewAsType(source, R.id.imgHeartDetailEvent, "field 'imgHeartDetailEvent'", ImageView.class);
    target.tvTitleDetailEvent = Utils.findRequiredViewAsType(source, R.id.tvTitleDetailEvent, "field 'tvTitleDetailEvent'", TextView.class);
    target.tvNameDetailEvent = Utils.findRequiredViewAsType(source, R.id.tvNameDetailEvent, "field 'tvNameDetailEvent'", TextView.class);
    target.tvDesciptionDetailEvent = Utils.findRequiredViewAsType(source, R.id.tvDesciptionDetailEvent, "field 'tvDesciptionDetailEvent'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvNumberBinhChon = Utils.findRequiredViewAsType(source, R.id.tvNumberBinhChon, "field 'tvNumberBinhChon'", TextView.class);
    target.tvNumberShare = Utils.findRequiredViewAsType(source, R.id.tvNumberShare, "field 'tvNumberShare'", TextView.class);
    target.rltHeaderDetailEvent = Utils.findRequiredViewAsType(source, R.id.rltHeaderDetailEvent, "field 'rltHeaderDetailEvent'", RelativeLayout.class);
    target.rltBangXepHang = Utils.findRequiredViewAsType(source, R.id.rltBangXepHang, "field 'rltBangXepHang'", RelativeLayout.class);
    target.rltNumberBinhChon = Utils.findRequiredViewAsType(source, R.id.rltNumberBinhChon, "field 'rltNumberBinhChon'", RelativeLayout.class);
    target.lnBinhChon = Utils.findRequiredViewAsType(source, R.id.lnBinhChon, "field 'lnBinhChon'", LinearLayout.class);
    target.lnShare = Utils.findRequiredViewAsType(source, R.id.lnShare, "field 'lnShare'", LinearLayout.class);
    target.lnInfoSubmit = Utils.findRequiredViewAsType(source, R.id.lnInfoSubmit, "field 'lnInfoSubmit'", LinearLayout.class);
  }

  /**
   * Clears `this.target` first, then nulls every field set by the constructor, dropping the
   * fragment's references to the views. A second call finds `target` null and throws, so each
   * binding can be released only once.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same groups they were bound in; a field added to the constructor
    // needs a matching line here or its view stays referenced.
    target.imgHeader1 = null;
    target.imgHeader2 = null;
    target.imgHeaderMusic = null;
    target.imgHeader4 = null;
    target.tvTitleList1 = null;
    target.tvTitleList2 = null;
    target.tvTitleListMusic = null;
    target.tvTitleList4 = null;
    target.lnXemTatCa1 = null;
    target.lnXemTatCa2 = null;
    target.lnXemTatCaMusic = null;
    target.lnXemTatCa4 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTimeMusic = null;
    target.tvTime4 = null;
    target.tvTitleHeader1 = null;
    target.tvTitleHeader2 = null;
    target.tvTitleHeaderMusic = null;
    target.tvTitleHeader4 = null;
    target.mRecyclerview1 = null;
    target.mRecyclerview2 = null;
    target.mRecyclerviewMusic = null;
    target.mRecyclerview4 = null;
    target.lnLayoutNews = null;
    target.lnLayout2 = null;
    target.lnLayoutMusic = null;
    target.lnLayout4 = null;
    target.tvNumberView1 = null;
    target.tvNumberView2 = null;
    target.tvNumberViewMusic = null;
    target.tvNumberView4 = null;
    target.lnChat = null;
    target.rvChat = null;
    target.sliderImage = null;
    target.rltBanner = null;
    target.updateContact = null;
    target.btnSynContact = null;
    target.lnLayoutEvent = null;
    target.lnXemTatCaEvent = null;
    target.mRecyclerviewEvent = null;
    target.lnLayoutEventDetail = null;
    target.lnXemTatCaDetailEvent = null;
    target.mRecyclerviewDetailEvent = null;

    target.imgHeaderDetailEvent = null;
    target.imgEventDetail = null;
    target.imgHeartDetailEvent = null;
    target.tvTitleDetailEvent = null;
    target.tvNameDetailEvent = null;
    target.tvDesciptionDetailEvent = null;
    target.tvPoint = null;
    target.tvNumberBinhChon = null;
    target.tvNumberShare = null;
    target.rltHeaderDetailEvent = null;
    target.rltBangXepHang = null;
    target.rltNumberBinhChon = null;
    target.lnBinhChon = null;
    target.lnShare = null;
    target.lnInfoSubmit = null;
  }
}
