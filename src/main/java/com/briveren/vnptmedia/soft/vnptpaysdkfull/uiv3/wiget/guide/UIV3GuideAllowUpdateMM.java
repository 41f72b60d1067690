/*
 * Shows a guide card whose update button forwards clicks to an UpdateClickListener held in a
 * public field. initViews, run by every constructor, inflates the layout and wires the button. The
 * listener is supplied later through setUpdateMMClick and read back through getRegisterMMClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;


import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3GuideAllowUpdateMM extends RelativeLayout {
    public UIV3GuideAllowUpdateMM.UpdateClickListener updateListener;

    public UIV3GuideAllowUpdateMM(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideAllowUpdateMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideAllowUpdateMM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_allow_update_mm, this);
        View btnUpdate = root.findViewById(ViewIds.btnUpdate);
        btnUpdate.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The field is read at click time rather than when the button is wired, so it can
                // be set after construction. It must be set before the first click, because there
                // is no null check here.
                UIV3GuideAllowUpdateMM.this.updateListener.onUpdateClick();
            }
        });
    }

    public UIV3GuideAllowUpdateMM.UpdateClickListener getRegisterMMClick() {
        return this.updateListener;
    }

    public void setUpdateMMClick(UIV3GuideAllowUpdateMM.UpdateClickListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateClickListener {
        void onUpdateClick();
    }
}
