/*
 * Draws an identification level bar with three markers at low, normal and high positions along two
 * stacked progress bars. init inflates the layout, binds the root, frame and bars, and creates the
 * three ProgressIndicatorView markers without attaching them. updateProgress then sets each
 * marker's icon and level and places it by a start margin proportional to its level. It also sets
 * both bars to the same scale and value, sizes the frame, and finally adds the markers to root.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.bill.selection.ProgressIndicatorView;
import p.o.c.w.JsonUtils;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3IndentifiProgressBar extends RelativeLayout {
    public RelativeLayout root;
    public FrameLayout frame;
    public ProgressIndicatorView normalIndicator, lowIndicator, highIndicator;
    public ProgressBar progressBar1, progressBar2;

    public UIV3IndentifiProgressBar(Context context) {
        super(context);
        init();
    }

    public UIV3IndentifiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3IndentifiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_indentifi_progress, this);
        root = view.findViewById(ViewIds.root);
        frame = view.findViewById(ViewIds.frame);
        lowIndicator = new ProgressIndicatorView(getContext());
        normalIndicator = new ProgressIndicatorView(getContext());
        highIndicator = new ProgressIndicatorView(getContext());
        progressBar1 = findViewById(ViewIds.progress1);
        progressBar2 = findViewById(ViewIds.progress2);
    }

    public void updateProgress(int width, int levelLow, int levelNormal, int levelHigh, int currentProgress) {
        lowIndicator.updateProgress(DrawableResources.ic_profile_iden_low, levelLow, currentProgress);
        normalIndicator.updateProgress(DrawableResources.ic_profile_iden_normal, levelNormal, currentProgress);
        highIndicator.updateProgress(DrawableResources.ic_profile_iden_high, levelHigh, currentProgress);
        // Computes pixels per level unit. The high marker's text length and half of the dpToPx(16)
        // value are reserved before dividing by levelHigh, which must be non-zero or the integer
        // division throws ArithmeticException. Example: width 1000, text length 100, dpToPx(16)
        // returning 48 and levelHigh 10 give (1000 - 100 - 24) / 10 = 87, so low level 3 sits at
        // margin 261.
        int interval = (width - highIndicator.getLengthText() - JsonUtils.dpToPx(16, getContext()) / 2) / levelHigh;
        RelativeLayout.LayoutParams highIndicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        highIndicatorParams.setMarginStart(interval * levelHigh);
        highIndicator.setLayoutParams(highIndicatorParams);
        RelativeLayout.LayoutParams lowIndicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lowIndicatorParams.setMarginStart(interval * levelLow);
        lowIndicator.setLayoutParams(lowIndicatorParams);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.setMarginStart(interval * levelNormal);
        normalIndicator.setLayoutParams(indicatorParams);
        // Both bars use levelHigh as max, so a full bar lines up with the high marker's position.
        progressBar1.setMax(levelHigh);
        progressBar1.setProgress(currentProgress);
        progressBar2.setMax(levelHigh);
        progressBar2.setProgress(currentProgress);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, JsonUtils.dpToPx(6, getContext()));
        // The end margin equals the high marker's text length and the start margin matches the
        // half offset reserved above, so the frame spans the same range the markers are spread
        // over.
        progressParams.setMarginEnd(highIndicator.getLengthText());
        progressParams.setMarginStart(JsonUtils.dpToPx(16, getContext()) / 2);
        progressParams.addRule(CENTER_VERTICAL);
        frame.setLayoutParams(progressParams);


        root.addView(lowIndicator);
        root.addView(normalIndicator);
        root.addView(highIndicator);

    }


}
