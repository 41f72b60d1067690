/*
 * Assigns the eight view fields of ChiTietCuocThiKhongNopBaiThi from source by id, each one
 * required and of a given type. unbind nulls them and can run only once.
 */
package com.briveren.tnvn.ui.activity.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class ChiTietCuocThiKhongNopBaiThi_ViewBinding implements Unbinder {
    public ChiTietCuocThiKhongNopBaiThi target;

    public ChiTietCuocThiKhongNopBaiThi_ViewBinding(ChiTietCuocThiKhongNopBaiThi target, View source) {
        // Held until unbind; null afterwards marks the binding as cleared.
        this.target = target;

        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
        target.rltImage = Utils.findRequiredViewAsType(source, R.id.rltImage, "field 'rltImage'", RelativeLayout.class);
        target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        target.webViewDesciption = Utils.findRequiredViewAsType(source, R.id.webViewDesciption, "field 'webViewDesciption'", WebView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ChiTietCuocThiKhongNopBaiThi target = this.target;
        // A second unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field releases the activity's references to the view tree.
        target.rltBack = null;
        target.tvHeader = null;
        target.imgAvartar = null;
        target.rltImage = null;
        target.rltShare = null;
        target.webViewDesciption = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
    }
}
