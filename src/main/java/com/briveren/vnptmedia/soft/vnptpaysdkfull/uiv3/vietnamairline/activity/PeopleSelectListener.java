package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.passenger.dialog.PassengerCountDialog;

public final class PeopleSelectListener implements PassengerCountDialog.PassengerSelectionListener {
    private final PeopleClickListener peopleClickListener;

    public PeopleSelectListener(PeopleClickListener peopleClickListener) {
        this.peopleClickListener = peopleClickListener;
    }
}
