/*
 * Butterknife-style binder for OnlineFragment that looks up all six views as required. vTest comes
 * from the layout id testLayout, and vTest and rltTuHaoVietnam are kept as plain View rather than
 * cast to RelativeLayout. unbind nulls every field and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class OnlineFragment_ViewBinding implements Unbinder {
  public OnlineFragment target;

  public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
    this.target = target;

    target.rltHocTrucTuyen = Utils.findRequiredViewAsType(source, R.id.rltHocTrucTuyen, "field 'rltHocTrucTuyen'", RelativeLayout.class);
    target.rltThiTrucTuyen = Utils.findRequiredViewAsType(source, R.id.rltThiTrucTuyen, "field 'rltThiTrucTuyen'", RelativeLayout.class);
    target.rltBangXepHang = Utils.findRequiredViewAsType(source, R.id.rltBangXepHang, "field 'rltBangXepHang'", RelativeLayout.class);
    target.rltOlympicTiengAnh = Utils.findRequiredViewAsType(source, R.id.rltOlympicTiengAnh, "field 'rltOlympicTiengAnh'", RelativeLayout.class);
    // The field name differs from its layout id testLayout; renaming either one means updating
    // this lookup.
    target.vTest = Utils.findRequiredView(source, R.id.testLayout, "field 'vTest'");
    target.rltTuHaoVietnam = Utils.findRequiredView(source, R.id.rltTuHaoVietnam, "field 'rltTuHaoVietnam'");
  }

  @Override
  public void unbind() {
    OnlineFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltHocTrucTuyen = null;
    target.rltThiTrucTuyen = null;
    target.rltBangXepHang = null;
    target.rltOlympicTiengAnh = null;
    target.vTest = null;
    target.rltTuHaoVietnam = null;
  }
}
