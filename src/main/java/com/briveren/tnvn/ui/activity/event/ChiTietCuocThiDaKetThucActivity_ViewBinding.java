/*
 * Fills the public view fields of the ended-contest screen and clears them again. The constructor
 * looks up each view in source by id through Utils.findRequiredViewAsType, which takes the
 * expected class and a quoted field name. unbind nulls target first and then every field, so a
 * second call throws IllegalStateException.
 */
package com.briveren.tnvn.ui.activity.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class ChiTietCuocThiDaKetThucActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the binding as cleared.
     */
    public ChiTietCuocThiDaKetThucActivity target;

    public ChiTietCuocThiDaKetThucActivity_ViewBinding(ChiTietCuocThiDaKetThucActivity target, View source) {
        this.target = target;

        // Every lookup is required: the quoted field name is the label findRequiredViewAsType gets
        // for a missing view or one of another type.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
        target.rltImage = Utils.findRequiredViewAsType(source, R.id.rltImage, "field 'rltImage'", RelativeLayout.class);
        target.layoutBXH = Utils.findRequiredViewAsType(source, R.id.layoutBXH, "field 'layoutBXH'", RelativeLayout.class);
        target.layoutDieuLe = Utils.findRequiredViewAsType(source, R.id.layoutDieuLe, "field 'layoutDieuLe'", RelativeLayout.class);
        target.recycleViewBXH = Utils.findRequiredViewAsType(source, R.id.recycleViewBXH, "field 'recycleViewBXH'", RecyclerView.class);
        target.webViewDesciption = Utils.findRequiredViewAsType(source, R.id.webViewDesciption, "field 'webViewDesciption'", WebView.class);
        target.rltBXH = Utils.findRequiredViewAsType(source, R.id.rltBXH, "field 'rltBXH'", RelativeLayout.class);
        target.tvBXHUnSelect = Utils.findRequiredViewAsType(source, R.id.tvBXHUnSelect, "field 'tvBXHUnSelect'", TextView.class);
        target.rltDieuLe = Utils.findRequiredViewAsType(source, R.id.rltDieuLe, "field 'rltDieuLe'", RelativeLayout.class);
        target.tvDieuLeUnSelect = Utils.findRequiredViewAsType(source, R.id.tvDieuLeUnSelect, "field 'tvDieuLeUnSelect'", TextView.class);
        target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        // scrollView is the one field whose view id, activityEventEndScroll, differs from its
        // name.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activityEventEndScroll, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        ChiTietCuocThiDaKetThucActivity target = this.target;
        // Guards against a repeated unbind, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the activity from holding the old view tree after
        // unbinding.
        target.rltBack = null;
        target.tvHeader = null;
        target.imgAvartar = null;
        target.rltImage = null;
        target.layoutBXH = null;
        target.layoutDieuLe = null;
        target.recycleViewBXH = null;
        target.webViewDesciption = null;
        target.rltBXH = null;
        target.tvBXHUnSelect = null;
        target.rltDieuLe = null;
        target.tvDieuLeUnSelect = null;
        target.rltShare = null;
        target.scrollView = null;
    }
}
