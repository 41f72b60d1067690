/*
 * Looks up every view the activity uses in a source view by resource id and assigns it to the
 * activity's public fields, checking each against the expected widget type. The constructor has to
 * run before the activity's code touches those fields, and unbind clears them again. The binding
 * keeps its target until unbind and refuses a second unbind.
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

/**
 * ButterKnife-style binder tied to one activity instance.
 */
public class ChiTietCuocThiSapDienRa1Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    public ChiTietCuocThiSapDienRa1Activity target;

    public ChiTietCuocThiSapDienRa1Activity_ViewBinding(ChiTietCuocThiSapDienRa1Activity target, View source) {
        this.target = target;

        // Each lookup goes through Utils.findRequiredViewAsType, which reports the named field
        // when the id is absent or the view has another type, so a layout without one of these ids
        // fails at bind time.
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
        target.tvNumberCare = Utils.findRequiredViewAsType(source, R.id.tvNumberCare, "field 'tvNumberCare'", TextView.class);
        target.rltType = Utils.findRequiredViewAsType(source, R.id.rltType, "field 'rltType'", RelativeLayout.class);
        target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        target.layoutCountDownTime = Utils.findRequiredViewAsType(source, R.id.layoutCountDownTime, "field 'layoutCountDownTime'", LinearLayout.class);
        target.webViewDesciption = Utils.findRequiredViewAsType(source, R.id.webViewDesciption, "field 'webViewDesciption'", WebView.class);
    }

    @Override
    public void unbind() {
        ChiTietCuocThiSapDienRa1Activity target = this.target;
        // A second call throws instead of quietly repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout views; anything that
        // uses a view field afterwards finds null.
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
        target.tvNumberCare = null;
        target.rltType = null;
        target.rltShare = null;
        target.layoutCountDownTime = null;
        target.webViewDesciption = null;
    }
}
