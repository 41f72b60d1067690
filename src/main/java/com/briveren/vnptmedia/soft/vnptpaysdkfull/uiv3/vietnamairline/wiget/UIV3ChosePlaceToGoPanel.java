/*
 * Shows a departure and a destination location, each in its own clickable container with a code
 * line and a bracketed name line. The code lines start hidden and appear only once showLocations
 * receives a location for that side. Clicks on either container go to the listeners supplied
 * through setStartClick and setEndClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ChosePlaceToGoPanel extends RelativeLayout {

    public RelativeLayout startContainer;
    public RelativeLayout endContainer;
    public UIV3TextView startCodeText;
    public UIV3TextView startNameText;
    public UIV3TextView endCodeText;
    public UIV3TextView endNameText;

    public UIV3ChosePlaceToGoPanel(Context context) {
        super(context);
        initView();
    }

    public UIV3ChosePlaceToGoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3ChosePlaceToGoPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_chose_place_to_go_panel, this);
        startContainer = convertView.findViewById(ViewIds.container1);
        endContainer = convertView.findViewById(ViewIds.container2);

        UIV3TextView text1 = convertView.findViewById(ViewIds.text1);
        startCodeText = convertView.findViewById(ViewIds.text2);
        startNameText = convertView.findViewById(ViewIds.text3);

        UIV3TextView text4 = convertView.findViewById(ViewIds.text12);
        endCodeText = convertView.findViewById(ViewIds.text22);
        endNameText = convertView.findViewById(ViewIds.text32);
        // GONE also removes both code lines from the layout until showLocations makes the matching
        // one visible again.
        startCodeText.setVisibility(GONE);
        endCodeText.setVisibility(GONE);
    }

    /**
     * A null argument leaves that side exactly as it was, so one side can be updated alone; for
     * code "ABC" and name "X" the lines read "ABC" and "( X )". The name lines are never hidden,
     * only their text changes.
     */
    public void showLocations(VietnamAirlineLocation startLocation, VietnamAirlineLocation endLocation){
        if(startLocation != null) {
            startCodeText.setText(startLocation.getCode_location() );
            startNameText.setText("( " + startLocation.getName_location() + " )");
            startCodeText.setVisibility(VISIBLE);
        }

        if(endLocation != null) {
            endCodeText.setText(endLocation.getCode_location());
            endNameText.setText("( " + endLocation.getName_location() + " )");
            endCodeText.setVisibility(VISIBLE);
        }
    }

    /**
     * The listener is attached to the end container, not to the panel as a whole; setStartClick
     * does the same for the start container.
     */
    public void setEndClick(OnClickListener endClick){
        endContainer.setOnClickListener(endClick);
    }

    public void setStartClick(OnClickListener startClick){
        startContainer.setOnClickListener(startClick);
    }

}
