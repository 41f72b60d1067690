/*
 * Builds a date field with a percentage label by inflating a fixed layout into this RelativeLayout
 * and keeping its title, date, note and percent views as public fields. Every constructor runs
 * initViews first, so the setters can rely on the fields being set. Nothing here writes the
 * percent text, so callers set it through the public tvPercent field and color it with
 * setPercentColor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3InputTimeWithPercent extends RelativeLayout {
    public View rootView;
    public UIV3TextView tvDateTitle;
    public UIV3TextView tvDate;
    public UIV3TextView tvDateNote;
    public UIV3TextView tvPercent;
    public UIV3InputTimeWithPercent(Context context) {
        super(context);
        initViews();
    }

    public UIV3InputTimeWithPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3InputTimeWithPercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * inflate with this as root attaches the children and returns this. Lookups through rootView
     * and through this therefore reach the same views.
     */
    public void initViews(){
        // Set nội dung cho widget
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_input_date_with_percent, this);
        tvDateTitle = rootView.findViewById(ViewIds.tvDateTitle);
        tvDate =  rootView.findViewById(ViewIds.tvDate);
        tvDateNote =  findViewById(ViewIds.tvDateNote);
        tvPercent =  rootView.findViewById(ViewIds.tvPercent);
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        ProgressBar errorProgressBar = findViewById(ViewIds.progressBarError);
    }

    public String getTime() {
        return tvDate.getText().toString();
    }

    public void setNote(String note) {
        this.tvDateNote.setText(note);
    }

    public void setTextTittle(String textTittle) {
        this.tvDateTitle.setText(textTittle);
    }

    /**
     * Once a time is shown the note is GONE, and setNote does not bring it back.
     */
    public void setTime(String time) {
        tvDate.setText(time);
        tvDate.setVisibility(View.VISIBLE);
        tvDateNote.setVisibility(View.GONE);
    }

    /**
     * Takes a color resource id and resolves it through Resources.getColor. The same holds for the
     * other color setters here.
     */
    public void setPercentColor(int color) {
        this.tvPercent.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTimeColor(int color) {
        this.tvDate.setTextColor(getContext().getResources().getColor(color));
    }


    public void setTittleColor(int color) {
        this.tvDateTitle.setTextColor(getContext().getResources().getColor(color));
    }
}
