/*
 * Builds a date field by inflating a fixed layout into this RelativeLayout and keeping handles to
 * its title, date, note and state views. Each constructor calls initViews, so all the fields are
 * bound before any setter runs. Callers set the texts and colors, and setTime replaces the note
 * with the date.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3InputTimeWithIcon extends RelativeLayout {
    public View rootView;
    public UIV3TextView tvDateTitle;
    public UIV3TextView tvDate;
    public UIV3TextView tvDateNote;
    public View stateLayout;
    public UIV3InputTimeWithIcon(Context context) {
        super(context);
        initViews();
    }

    public UIV3InputTimeWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3InputTimeWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * GONE frees the state row's space, and nothing in this class shows it again.
     */
    public void hideState(){
        stateLayout.setVisibility(GONE);
    }

    /**
     * Passing this as the root attaches the layout and returns this, so rootView is the widget
     * itself. That is why findViewById on this or on rootView finds the same children.
     */
    public void initViews(){
        // Set nội dung cho widget
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_input_date_with_icon, this);
        tvDateTitle = rootView.findViewById(ViewIds.tvDateTitle);
        tvDate =  rootView.findViewById(ViewIds.tvDate);
        tvDateNote =  findViewById(ViewIds.tvDateNote);
        ImageView ivState =  rootView.findViewById(ViewIds.ivState);
        stateLayout =  rootView.findViewById(ViewIds.llState);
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
     * Shows the date and hides the note. Because setNote only changes the note's text, the note
     * stays hidden after any later setNote.
     */
    public void setTime(String time) {
        tvDate.setText(time);
        tvDate.setVisibility(View.VISIBLE);
        tvDateNote.setVisibility(View.GONE);
    }


    /**
     * The argument is a color resource id, which is resolved through the Resources, not a packed
     * ARGB value.
     */
    public void setTimeColor(int color) {
        this.tvDate.setTextColor(getContext().getResources().getColor(color));
    }


    public void setTittleColor(int color) {
        this.tvDateTitle.setTextColor(getContext().getResources().getColor(color));
    }
}
