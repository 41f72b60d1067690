/*
 * Connects the activity's public view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each id under source with ButterKnife's
 * findRequiredViewAsType, which throws when a required view is absent or has another type. The
 * layout must therefore contain all of these ids with matching classes. unbind detaches the
 * binding from its target and sets every bound field back to null, so any use of those fields
 * after unbind sees null.
 */
package com.briveren.tnvn.ui.activity.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class CuocThiDangDienRa1Activity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    public CuocThiDangDienRa1Activity target;

    /**
     * source is the root view to search; the quoted field names are used only in the exception
     * message when a lookup fails.
     */
    public CuocThiDangDienRa1Activity_ViewBinding(CuocThiDangDienRa1Activity target, View source) {
        this.target = target;

        // Each id fills the activity field of the same name; a new view field needs a matching
        // line here and one in unbind.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
        target.rltRegister = Utils.findRequiredViewAsType(source, R.id.rltRegister, "field 'rltRegister'", RelativeLayout.class);
        target.tvCDSec2 = Utils.findRequiredViewAsType(source, R.id.tvCDSec2, "field 'tvCDSec2'", TextView.class);
        target.tvCDSec1 = Utils.findRequiredViewAsType(source, R.id.tvCDSec1, "field 'tvCDSec1'", TextView.class);
        target.tvCDMin1 = Utils.findRequiredViewAsType(source, R.id.tvCDMin1, "field 'tvCDMin1'", TextView.class);
        target.tvCDMin2 = Utils.findRequiredViewAsType(source, R.id.tvCDMin2, "field 'tvCDMin2'", TextView.class);
        target.tvCDHour1 = Utils.findRequiredViewAsType(source, R.id.tvCDHour1, "field 'tvCDHour1'", TextView.class);
        target.tvCDHour2 = Utils.findRequiredViewAsType(source, R.id.tvCDHour2, "field 'tvCDHour2'", TextView.class);
        target.tvCDDay1 = Utils.findRequiredViewAsType(source, R.id.tvCDDay1, "field 'tvCDDay1'", TextView.class);
        target.tvCDDay2 = Utils.findRequiredViewAsType(source, R.id.tvCDDay2, "field 'tvCDDay2'", TextView.class);
        target.rltImage = Utils.findRequiredViewAsType(source, R.id.rltImage, "field 'rltImage'", RelativeLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.webViewDesciption = Utils.findRequiredViewAsType(source, R.id.webViewDesciption, "field 'webViewDesciption'", WebView.class);
        target.tvNumberCare = Utils.findRequiredViewAsType(source, R.id.tvNumberCare, "field 'tvNumberCare'", TextView.class);
        target.tvNumberSubmission = Utils.findRequiredViewAsType(source, R.id.tvNumberSubmission, "field 'tvNumberSubmission'", TextView.class);
        target.rltType = Utils.findRequiredViewAsType(source, R.id.rltType, "field 'rltType'", RelativeLayout.class);
        target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        target.lnDangChoDuyet = Utils.findRequiredViewAsType(source, R.id.lnDangChoDuyet, "field 'lnDangChoDuyet'", LinearLayout.class);
        target.lnChuaNopBai = Utils.findRequiredViewAsType(source, R.id.lnChuaNopBai, "field 'lnChuaNopBai'", LinearLayout.class);
        target.layoutCountDownTime = Utils.findRequiredViewAsType(source, R.id.layoutCountDownTime, "field 'layoutCountDownTime'", LinearLayout.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        CuocThiDangDienRa1Activity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the activity.
        this.target = null;

        // Clears the same fields the constructor assigned, so the two lists must stay in step.
        target.rltBack = null;
        target.tvHeader = null;
        target.imgAvartar = null;
        target.rltRegister = null;
        target.tvCDSec2 = null;
        target.tvCDSec1 = null;
        target.tvCDMin1 = null;
        target.tvCDMin2 = null;
        target.tvCDHour1 = null;
        target.tvCDHour2 = null;
        target.tvCDDay1 = null;
        target.tvCDDay2 = null;
        target.rltImage = null;
        target.tvType = null;
        target.webViewDesciption = null;
        target.tvNumberCare = null;
        target.tvNumberSubmission = null;
        target.rltType = null;
        target.rltShare = null;
        target.lnDangChoDuyet = null;
        target.lnChuaNopBai = null;
        target.layoutCountDownTime = null;
        target.imgSearch = null;
    }
}
