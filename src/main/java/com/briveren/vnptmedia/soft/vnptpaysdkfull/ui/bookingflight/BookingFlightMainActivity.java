package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.flight.filter.BookingFlightFragment;

/**
 * Entry of flight booking: hosts a single BookingFlightFragment (the recent tickets and the
 * booking-code lookup that leads to payment).
 */
public class BookingFlightMainActivity extends BaseActivity {

    public BookingFlightFragment fragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_service_activity);

        // A restored fragment is reused after recreation. A new one is added only when the
        // container is empty.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            fragment = new BookingFlightFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment, fragment, null);
            fragmentTransaction.commit();
        }
    }
}
