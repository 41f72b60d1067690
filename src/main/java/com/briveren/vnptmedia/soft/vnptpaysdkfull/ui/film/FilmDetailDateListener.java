package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import app.payment.ui.DateSelectionAdapter;

/**
 * The date row listener of FilmDetailActivity: DateSelectionAdapter reads the activity from it to
 * reload the sessions of the picked day.
 */
public class FilmDetailDateListener implements DateSelectionAdapter.DateSelectionListener {

    public final FilmDetailActivity this$0;

    public FilmDetailDateListener(FilmDetailActivity activity) {
        this$0 = activity;
    }
}
