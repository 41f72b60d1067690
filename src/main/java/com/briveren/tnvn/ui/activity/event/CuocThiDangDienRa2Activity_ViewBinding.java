/*
 * Binds the views of the contest screen's layout into the public fields of
 * CuocThiDangDienRa2Activity and releases them again. The constructor looks up each view by id in
 * source, checks its type and assigns it to the matching field on target. unbind() nulls the same
 * fields and can run only once per binding. The two methods cover the same field set, so a view
 * added to one must also be added to the other.
 */
package com.briveren.tnvn.ui.activity.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

/**
 * Holds one activity's bindings for its lifetime; create it with the root view that already
 * contains every id below.
 */
public class CuocThiDangDienRa2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); its null value is what marks the bindings as
     * already cleared.
     */
    public CuocThiDangDienRa2Activity target;

    public CuocThiDangDienRa2Activity_ViewBinding(CuocThiDangDienRa2Activity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws when the id is absent or the view is not the
        // given class, so a layout missing any of these views fails here. The quoted text only
        // names the field in that error message.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
        // The eight countdown TextViews are bound in pairs per unit; each lookup is independent,
        // so their order here does not matter.
        target.tvCDSec2 = Utils.findRequiredViewAsType(source, R.id.tvCDSec2, "field 'tvCDSec2'", TextView.class);
        target.tvCDSec1 = Utils.findRequiredViewAsType(source, R.id.tvCDSec1, "field 'tvCDSec1'", TextView.class);
        target.tvCDMin1 = Utils.findRequiredViewAsType(source, R.id.tvCDMin1, "field 'tvCDMin1'", TextView.class);
        target.tvCDMin2 = Utils.findRequiredViewAsType(source, R.id.tvCDMin2, "field 'tvCDMin2'", TextView.class);
        target.tvCDHour1 = Utils.findRequiredViewAsType(source, R.id.tvCDHour1, "field 'tvCDHour1'", TextView.class);
        target.tvCDHour2 = Utils.findRequiredViewAsType(source, R.id.tvCDHour2, "field 'tvCDHour2'", TextView.class);
        target.tvCDDay1 = Utils.findRequiredViewAsType(source, R.id.tvCDDay1, "field 'tvCDDay1'", TextView.class);
        target.tvCDDay2 = Utils.findRequiredViewAsType(source, R.id.tvCDDay2, "field 'tvCDDay2'", TextView.class);
        target.rltImage = Utils.findRequiredViewAsType(source, R.id.rltImage, "field 'rltImage'", RelativeLayout.class);
        target.layoutDanhSachBaiThi = Utils.findRequiredViewAsType(source, R.id.layoutDanhSachBaiThi, "field 'layoutDanhSachBaiThi'", RelativeLayout.class);
        target.layoutBXH = Utils.findRequiredViewAsType(source, R.id.layoutBXH, "field 'layoutBXH'", RelativeLayout.class);
        target.layoutDieuLe = Utils.findRequiredViewAsType(source, R.id.layoutDieuLe, "field 'layoutDieuLe'", RelativeLayout.class);
        // The two lists and the WebView are bound here as views only; adapters and content are set
        // by the activity.
        target.recycleViewDSBaiThi = Utils.findRequiredViewAsType(source, R.id.recycleViewDSBaiThi, "field 'recycleViewDSBaiThi'", RecyclerView.class);
        target.recycleViewBXH = Utils.findRequiredViewAsType(source, R.id.recycleViewBXH, "field 'recycleViewBXH'", RecyclerView.class);
        target.webViewDesciption = Utils.findRequiredViewAsType(source, R.id.webViewDesciption, "field 'webViewDesciption'", WebView.class);
        target.rltDSBHSelect = Utils.findRequiredViewAsType(source, R.id.rltDSBHSelect, "field 'rltDSBHSelect'", RelativeLayout.class);
        target.tvDSBTUnSelect = Utils.findRequiredViewAsType(source, R.id.tvDSBTUnSelect, "field 'tvDSBTUnSelect'", TextView.class);
        target.rltBXH = Utils.findRequiredViewAsType(source, R.id.rltBXH, "field 'rltBXH'", RelativeLayout.class);
        target.tvBXHUnSelect = Utils.findRequiredViewAsType(source, R.id.tvBXHUnSelect, "field 'tvBXHUnSelect'", TextView.class);
        target.rltDieuLe = Utils.findRequiredViewAsType(source, R.id.rltDieuLe, "field 'rltDieuLe'", RelativeLayout.class);
        target.tvDieuLeUnSelect = Utils.findRequiredViewAsType(source, R.id.tvDieuLeUnSelect, "field 'tvDieuLeUnSelect'", TextView.class);
        target.layoutCountDownTime = Utils.findRequiredViewAsType(source, R.id.layoutCountDownTime, "field 'layoutCountDownTime'", LinearLayout.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        // Unlike the other fields, this one is bound from an id whose name differs from the
        // field's, activityEventDetail2Scroll; the message string still names the field.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activityEventDetail2Scroll, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable while its fields are cleared after the
        // shared reference is dropped.
        CuocThiDangDienRa2Activity target = this.target;
        // A second unbind() reaches this check with target already null and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the view tree; any later access
        // to these fields in the activity sees null.
        target.rltBack = null;
        target.tvHeader = null;
        target.imgAvartar = null;
        target.tvCDSec2 = null;
        target.tvCDSec1 = null;
        target.tvCDMin1 = null;
        target.tvCDMin2 = null;
        target.tvCDHour1 = null;
        target.tvCDHour2 = null;
        target.tvCDDay1 = null;
        target.tvCDDay2 = null;
        target.rltImage = null;
        target.layoutDanhSachBaiThi = null;
        target.layoutBXH = null;
        target.layoutDieuLe = null;
        target.recycleViewDSBaiThi = null;
        target.recycleViewBXH = null;
        target.webViewDesciption = null;
        target.rltDSBHSelect = null;
        target.tvDSBTUnSelect = null;
        target.rltBXH = null;
        target.tvBXHUnSelect = null;
        target.rltDieuLe = null;
        target.tvDieuLeUnSelect = null;
        target.layoutCountDownTime = null;
        target.imgSearch = null;
        target.tvTitle = null;
        target.rltShare = null;
        target.scrollView = null;
    }
}
