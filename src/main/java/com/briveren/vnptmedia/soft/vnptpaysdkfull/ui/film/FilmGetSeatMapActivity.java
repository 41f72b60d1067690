/*
 * Hosts FilmSeatFragment in the activity's fragment container, handing it the session chosen on
 * the detail screen. On first creation it copies the expected intent extras into the fragment's
 * arguments and commits a replace transaction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.payment.ui.FilmSeatFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class FilmGetSeatMapActivity extends BaseActivity {

    public FilmSeatFragment seatMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.booking_bus_ticket_selection_activity);

        // A fragment already in the container, such as one restored after recreation, is kept, so
        // arguments are copied only on first creation.
        if (fragmentManager.findFragmentById(ViewIds.fragment) == null) {
            seatMapFragment = new FilmSeatFragment();
            if (getIntent() != null) {
                Bundle data = new Bundle();
                data.putSerializable("numTicket", getIntent().getStringExtra("numTicket"));
                // A missing int extra reads as 0 and a missing string as null; each value is
                // stored under the same key it was read from.
                data.putSerializable("totalAmount", getIntent().getIntExtra("totalAmount", 0));
                data.putSerializable("totalTicket", getIntent().getIntExtra("totalTicket", 0));
                data.putSerializable("listTicketTypeResult",
                        (ArrayList) getIntent().getExtras().getSerializable("listTicketTypeResult"));
                data.putSerializable("mFilm", (Film) getIntent().getExtras().getSerializable("mFilm"));
                data.putSerializable("item", (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item"));
                data.putSerializable("sessionResult", (SessionResult) getIntent().getExtras().getSerializable("sessionResult"));
                data.putSerializable("addTicketFilmResponse", (AddTicketFilmResponse) getIntent().getExtras().getSerializable("addTicketFilmResponse"));
                data.putSerializable("ticketCount", (ArrayList) getIntent().getExtras().getSerializable("ticketCount"));
                seatMapFragment.setArguments(data);
            }
            // commit schedules the replace rather than running it immediately.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(ViewIds.fragment, seatMapFragment, null);
            ft.commit();
        }
    }
}
