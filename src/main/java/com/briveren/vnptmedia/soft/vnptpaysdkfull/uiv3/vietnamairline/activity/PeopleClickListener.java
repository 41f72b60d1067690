/*
 * Opens the passenger-count dialog from the home activity when the passenger row is tapped. The
 * activity's current adult, child and baby counts go into the dialog's arguments. The dialog's
 * selection listener is a PeopleSelectListener that wraps this click listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;
import android.view.View;

import app.passenger.dialog.PassengerCountDialog;

public final class PeopleClickListener implements View.OnClickListener {

    public final UIV3VNAHomeActivity activity;

    public PeopleClickListener(UIV3VNAHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int adultCount = activity.adultCount;
        int childCount = activity.childCount;
        int babyCount = activity.babyCount;

        PassengerCountDialog dialog = new PassengerCountDialog();
        
        Bundle args = new Bundle();
        // Keys ADULT, CHILD and BABY carry the counts. The tag SelectPeople names the dialog
        // fragment in the activity's fragment manager.
        args.putInt("ADULT", adultCount);
        args.putInt("CHILD", childCount);
        args.putInt("BABY", babyCount);
        
        dialog.setArguments(args);
        dialog.setListener(new PeopleSelectListener(this));
        dialog.show(activity.getSupportFragmentManager(), "SelectPeople");
    }
}
