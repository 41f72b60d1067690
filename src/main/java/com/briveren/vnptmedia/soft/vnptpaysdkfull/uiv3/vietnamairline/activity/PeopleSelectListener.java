/*
 * Holds the PeopleClickListener that opened the passenger dialog, and is registered as that
 * dialog's selection listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.passenger.dialog.PassengerCountDialog;

public final class PeopleSelectListener implements PassengerCountDialog.PassengerSelectionListener {
    public final PeopleClickListener outer;

    public PeopleSelectListener(PeopleClickListener peopleClickListener) {
        this.outer = peopleClickListener;
    }
}
