/*
 * Displays one end of a route, departure or arrival, as a title and an address line. Taps are
 * reported to an AddressClickListener together with that end's isFrom flag. setFrom chooses the
 * placeholder texts, and setLocation either shows the chosen location or falls back to those
 * placeholders. setLocation(null) reads isFrom, so the flag should be set first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VNAChosePlaceView extends LinearLayout {
    public VietnamAirlineLocation location;
    public AddressClickListener addressClickListener;

    public UIV3TextView titleView;
    public UIV3TextView addressView;

    /**
     * Defaults to false, so a view that setFrom was never called on uses the arrival placeholders.
     */
    public boolean isFrom;

    public UIV3VNAChosePlaceView(Context context) {
        super(context);
        initView();
    }

    public UIV3VNAChosePlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3VNAChosePlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UIV3VNAChosePlaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.view_vna_chose_place, this);
        titleView = rootView.findViewById(ViewIds.tvTitle);
        addressView = rootView.findViewById(ViewIds.tvAddress);

        // The click listener sits on the whole inflated root; with no listener registered the tap
        // is ignored.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressClickListener!=null) addressClickListener.onAddressClick(isFrom);
            }
        });
    }


    public VietnamAirlineLocation getLocation() {
        return location;
    }

    public UIV3TextView getTvAddress() {
        return addressView;
    }

    public UIV3TextView getTvTitle() {
        return titleView;
    }

    /**
     * Also overwrites any location text currently shown with the placeholder, without clearing the
     * stored location field.
     */
    public void setFrom(boolean isFrom) {
        this.isFrom = isFrom;

        if (isFrom){
            titleView.setText("Nơi đi");
            addressView.setText("Chọn nơi đi");
        } else {
            titleView.setText("Nơi đến");
            addressView.setText("Chọn nơi đến");
        }
    }

    /**
     * A location shows as code, a dash and its name, e.g. "ABC - X", and leaves the title
     * unchanged; null restores the placeholder title and address chosen by isFrom.
     */
    public void setLocation(VietnamAirlineLocation location) {
        this.location = location;

        if (location != null){
            addressView.setText(location.getCode_location()+" - "+location.getName_location());
        } else {
            if (isFrom){
                titleView.setText("Nơi đi");
                addressView.setText("Chọn nơi đi");
            } else {
                titleView.setText("Nơi đến");
                addressView.setText("Chọn nơi đến");
            }
        }
    }

    public void setOnAddressClick(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    public interface AddressClickListener {
        void onAddressClick(boolean isFrom);
    }
}
