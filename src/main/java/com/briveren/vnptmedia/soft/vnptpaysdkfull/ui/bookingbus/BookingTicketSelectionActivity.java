/*
 * Hosts BusTicketSelectionFragment in the ViewIds.fragment container, passing it the route date
 * and both places from the launching intent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.booking.ui.BusTicketSelectionFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import androidx.fragment.app.FragmentTransaction;

public class BookingTicketSelectionActivity extends BaseActivity {
    public BusTicketSelectionFragment ticketFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.booking_bus_ticket_selection_activity);
        // If the container already holds a fragment, as after recreation, the FragmentManager has
        // restored it with its arguments. In that case no second fragment is added and
        // ticketFragment stays null.
        boolean isRestored = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!isRestored) {
            ticketFragment = new BusTicketSelectionFragment();
            if (getIntent() != null) {
                Bundle bundle = new Bundle();
                // Missing extras are copied as null strings under the same keys.
                bundle.putString("dateRoute", getIntent().getStringExtra("dateRoute"));
                bundle.putString("fromPlace", getIntent().getStringExtra("fromPlace"));
                bundle.putString("toPlace", getIntent().getStringExtra("toPlace"));
                ticketFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.fragment, ticketFragment, null);
            transaction.commit();
        }
    }
}
