/*
 * Shows a guide card whose register button forwards clicks to a RegisterClickListener stored in a
 * public field. initViews, called by each constructor, inflates the layout and wires the button.
 * setRegisterMMClick supplies the listener, and getRegisterMMClick returns it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;


import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3GuideRegisterMM extends RelativeLayout {

    public UIV3GuideRegisterMM(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideRegisterMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideRegisterMM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The field has no initializer, so it is null until setRegisterMMClick is called.
     */
    public UIV3GuideRegisterMM.RegisterClickListener registerListener;

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_register_mm, this);
        final View btnRegister = root.findViewById(ViewIds.btnRegister);
        btnRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the button is clicked, so the listener must be set before
                // the first tap. A tap while it is null throws.
                registerListener.onRegisterClick();
            }
        });
    }

    public RegisterClickListener getRegisterMMClick() {
        return registerListener;
    }

    public void setRegisterMMClick(RegisterClickListener registerListener) {
        this.registerListener = registerListener;
    }

    public interface RegisterClickListener {
        void onRegisterClick();
    }
}
