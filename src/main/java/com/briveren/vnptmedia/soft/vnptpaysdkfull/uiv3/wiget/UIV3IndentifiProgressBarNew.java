/*
 * Draws a newer identification level bar on a 50-step scale, with a main marker, a low marker and
 * three bars, of which showNormal and showLow choose which are visible. init inflates the layout,
 * binds the root, frame and bars, hides the third bar, and creates the two
 * ProgressIndicatorNewView markers. updateProgress places both markers by level and attaches them.
 * showNormal and showLow then toggle visibility using the stored level. addIndicator and
 * showSingleIndicator each create and attach one extra marker.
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

import app.bill.selection.ProgressIndicatorNewView;
import p.o.c.w.JsonUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3IndentifiProgressBarNew extends RelativeLayout {
    public RelativeLayout root;
    public FrameLayout frame;
    public ProgressIndicatorNewView lowIndicator, mainIndicator;
    public ProgressBar progressBar1, progressBar2, progressBar3;
    /**
     * Holds the last level passed to updateProgress, addIndicator or showSingleIndicator;
     * showNormal and showLow read it to redraw the main marker.
     */
    public int level;
    /**
     * updateProgress and addIndicator always end up storing 50 here, while showSingleIndicator
     * stores the caller's max.
     */
    public int max;

    public UIV3IndentifiProgressBarNew(Context context) {
        super(context);
        init();
    }

    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_indentifi_progress_new, this);
        root = view.findViewById(ViewIds.root);
        frame = view.findViewById(ViewIds.frame);
        progressBar1 = findViewById(ViewIds.progress1);
        progressBar2 = findViewById(ViewIds.progress2);
        progressBar3 = findViewById(ViewIds.progress3);
        progressBar3.setVisibility(GONE);
        lowIndicator = new ProgressIndicatorNewView(getContext());
        mainIndicator = new ProgressIndicatorNewView(getContext());
    }

    public void updateProgress(int width, int levelLow, int level, int max) {
        this.level = level;
        this.max = max;
        // the given max is replaced by a fixed scale of 50
        this.max = 50;
        // showHighLevel is applied to the low marker and setNormal(level) to the main marker;
        // showLow later switches the main one to setLowNormal(level).
        lowIndicator.showHighLevel();
        mainIndicator.setNormal(level);
        // Half of the dpToPx(16) value is reserved at the start and the rest is divided into 50
        // steps. Example: width 1000 and dpToPx(16) returning 48 give (1000 - 24) / 50 = 19, so
        // level 30 sits at margin 570 and levelLow 10 at 190.
        int interval = width - JsonUtils.dpToPx(16, getContext()) / 2;
        interval = interval / this.max;
        RelativeLayout.LayoutParams lowIndicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lowIndicatorParams.setMarginStart(interval * levelLow);
        lowIndicator.setLayoutParams(lowIndicatorParams);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.setMarginStart(interval * level);
        mainIndicator.setLayoutParams(indicatorParams);
        progressBar1.setMax(this.max);
        progressBar1.setProgress(level);
        progressBar2.setMax(this.max);
        progressBar2.setProgress(level);

        // All three bars get the same scale and value, so whichever one showNormal or showLow
        // leaves visible shows the same progress.
        progressBar3.setMax(this.max);
        progressBar3.setProgress(level);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, JsonUtils.dpToPx(6, getContext()));
        progressParams.setMarginStart(JsonUtils.dpToPx(16, getContext()) / 2);
        progressParams.addRule(CENTER_VERTICAL);
        frame.setLayoutParams(progressParams);

        root.addView(lowIndicator);
        root.addView(mainIndicator);

    }

    public void addIndicator(int width, int levelLow, int level, int max, int note) {
        this.level = level;
        this.max = max;
        // the given max is replaced by a fixed scale of 50
        this.max = 50;
        ProgressIndicatorNewView tempIndicator = new ProgressIndicatorNewView(getContext());
        tempIndicator.setNormal(note);
        int interval = width - JsonUtils.dpToPx(16, getContext()) / 2;
        interval = interval / this.max;
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The extra marker is positioned by level but set up with setNormal(note), and the first
        // two bars move to note.
        indicatorParams.setMarginStart(interval * level);
        tempIndicator.setLayoutParams(indicatorParams);
        progressBar1.setMax(this.max);
        progressBar1.setProgress(note);
        progressBar2.setMax(this.max);
        progressBar2.setProgress(note);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, JsonUtils.dpToPx(6, getContext()));
        progressParams.setMarginStart(JsonUtils.dpToPx(16, getContext()) / 2);
        progressParams.addRule(CENTER_VERTICAL);
        frame.setLayoutParams(progressParams);

        root.addView(tempIndicator);

    }

    /**
     * Shows only the main marker and the first bar; it changes visibility only, so it relies on
     * updateProgress having attached the markers.
     */
    public void showNormal() {
        mainIndicator.setNormal(level);
        lowIndicator.setVisibility(GONE);
        mainIndicator.setVisibility(VISIBLE);
        progressBar1.setVisibility(VISIBLE);
        progressBar2.setVisibility(GONE);
        progressBar3.setVisibility(GONE);
    }

    public void showSingleIndicator(int width, int levelLow, int level, int max, int note) {
        progressBar2.setVisibility(GONE);
        this.level = level;
        this.max = max;
        ProgressIndicatorNewView tempIndicator = new ProgressIndicatorNewView(getContext());
        tempIndicator.setNormal(note);
        // This margin is not divided by a scale: the marker goes at the far end, at width minus
        // its text length minus the reserved half of dpToPx(16). Example: width 1000, text length
        // 100 and a value of 48 give 876.
        int interval = width - tempIndicator.getLengthText() - JsonUtils.dpToPx(16, getContext()) / 2;
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.setMarginStart(interval);
        tempIndicator.setLayoutParams(indicatorParams);
        // Uses the caller's max directly, unlike the fixed 50 in the other placement methods, and
        // updates only the first bar.
        progressBar1.setMax(max);
        progressBar1.setProgress(note);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, JsonUtils.dpToPx(6, getContext()));
        progressParams.setMarginEnd(tempIndicator.getLengthText());
        progressParams.setMarginStart(JsonUtils.dpToPx(16, getContext()) / 2);
        progressParams.addRule(CENTER_VERTICAL);
        frame.setLayoutParams(progressParams);

        root.addView(tempIndicator);
    }

    /**
     * Shows both markers, switches the main marker to setLowNormal, and swaps the first bar for
     * the third.
     */
    public void showLow() {
        mainIndicator.setLowNormal(level);
        lowIndicator.setVisibility(VISIBLE);
        mainIndicator.setVisibility(VISIBLE);
        progressBar1.setVisibility(GONE);
        progressBar2.setVisibility(GONE);
        progressBar3.setVisibility(VISIBLE);
    }


}
