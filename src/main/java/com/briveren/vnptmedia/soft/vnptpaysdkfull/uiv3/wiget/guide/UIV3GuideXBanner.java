/*
 * Dismissable banner card that inflates its layout into itself and forwards taps to a listener. A
 * caller assigns the public banner and listener fields. Taps on the close view and on the main
 * button then pass the current banner value to onCloseClick or onMainClick, so the listener
 * receives whatever banner is set at tap time, possibly null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.payment.form.BannerGuideListener;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3GuideXBanner extends RelativeLayout {

    /**
     * Read at tap time, not at setup, so reassigning it later changes what both callbacks receive.
     */
    public GetBannerData banner;
    public UIV3Button btnMain;
    public View ivClose;
    public BannerActionListener listener;

    public UIV3GuideXBanner(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideXBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout as children of this view and returns
        // this view, so the lookups below search this banner's own children.
        View rootView = inflater.inflate(LayoutRes.uiv3_guide_xbanner, this);
        ivClose = rootView.findViewById(ViewIds.ivClose);
        btnMain = rootView.findViewById(ViewIds.btnMain);
        ImageView ivMain = rootView.findViewById(ViewIds.ivMain);
        UIV3TextView tvTitle = rootView.findViewById(ViewIds.tvTitle);
        UIV3TextView tvAnother = rootView.findViewById(ViewIds.tvAnother);
        rootView.findViewById(ViewIds.llService);
        UIV3TextView tvMoney = rootView.findViewById(ViewIds.tvMoney);
        UIV3TextView tvId = rootView.findViewById(ViewIds.tvId);
        UIV3TextView tvServiceNote = rootView.findViewById(ViewIds.tvServiceNote);
        // The listener must be assigned before the close view is tapped.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick(banner);
            }
        });

        // Same requirement as the close view: a null listener makes this tap throw
        // NullPointerException.
        btnMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMainClick(banner);
            }
        });
    }

    /**
     * Callback pair for the two taps; both receive the banner field as it is when tapped.
     */
    public static interface BannerActionListener {
        void onMainClick(GetBannerData banner);

        void onCloseClick(GetBannerData banner);
    }
}
