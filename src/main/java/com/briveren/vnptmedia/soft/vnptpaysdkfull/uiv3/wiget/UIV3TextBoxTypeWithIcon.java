/*
 * A labelled text box with a state row and a note. It is inflated into this RelativeLayout by
 * initViews from every constructor. Setting content hides the note, and setting a click listener
 * hides the state row and makes the whole widget clickable. The note shows only until content
 * arrives.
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

public class UIV3TextBoxTypeWithIcon extends RelativeLayout {
    public UIV3TextView tvTittle;
    public UIV3TextView tvContent;
    public View rootView;
    public View stateLayout;
    public UIV3TextView tvNote;

    public UIV3TextBoxTypeWithIcon(Context context) {
        super(context);
        initViews();
    }

    public UIV3TextBoxTypeWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TextBoxTypeWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * rootView is this, because inflate with a root returns that root. Lookups through either
     * therefore hit the same children.
     */
    public void initViews(){
        // Set nội dung cho widget
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_edittext_box_type_with_icon, this);
        tvTittle = findViewById(ViewIds.text_tittle);
        tvContent = findViewById(ViewIds.text_content);
        stateLayout  = rootView.findViewById(ViewIds.llState);
        ImageView ivState = rootView.findViewById(ViewIds.ivState);
        tvNote = rootView.findViewById(ViewIds.tvDateNote);
    }

    /**
     * The listener goes on rootView, which is this widget, so a tap anywhere on it fires. The
     * state row is hidden at the same time, and nothing here shows it again.
     */
    public void setClickListener (OnClickListener clickListener){
        stateLayout.setVisibility(GONE);
        rootView.setOnClickListener(clickListener);
    }


    public String getContent() {
        return tvContent.getText().toString();
    }

    /**
     * Hides the note as soon as content is set. A later setNote changes the note's text but leaves
     * it hidden.
     */
    public void setContent(String content) {
        this.tvContent.setText(content);
        tvNote.setVisibility(GONE);
    }

    public void setNote(String note) {
        this.tvNote.setText(note);
    }

    public void setTextTittle(String textTittle) {
        this.tvTittle.setText(textTittle);
    }

    /**
     * Takes a color resource id, which is resolved through Resources, not an ARGB value.
     */
    public void setTittleColor(int color) {
        this.tvTittle.setTextColor(getContext().getResources().getColor(color));
    }
}
