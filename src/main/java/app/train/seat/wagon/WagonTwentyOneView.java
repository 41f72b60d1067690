/*
 * Lays out a 30-view seat map, keeps a per-view availability flag and a per-seat selection flag,
 * and turns a tap on a view into a selection report or a warning. setupSeats must run first: it
 * inflates the layout, registers views 1 to 30 in seatViews and marks each one unavailable.
 * bindSeats then stores the seat list and listener, marks each bound seat's view available and
 * gives it a colour by status. A tap is reported only for an available status 3 seat with a
 * nonzero price. refreshSeatColors and setSeatState repaint views, using the ticket list that
 * setSelectList stores to colour selected seats green.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonTwentyOneView extends BaseSeatView {

    /**
     * Null until bindSeats stores the caller's listener; a successful tap hands it to
     * AppHelper.notifySeatSelected.
     */
    public OnSeatSeclected seatListener;
    /**
     * Seat list from bindSeats; taps, refreshSeatColors and setSeatState all loop over it, so none
     * of them may run before bindSeats.
     */
    public List<Seat> seats;
    public WagonTwentyOneView(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // The layout is inflated into this view, so the findViewById calls below search only this
        // wagon's views.
        View v = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_tweentyone, this);
        // Registers every view from tv1 to tv30; bindSeats, refreshSeatColors and setSeatState
        // later call seatViews.get with a seat's ChoSo, so bound seat numbers must match views
        // registered here.
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv1), seatViews, (TextView) v.findViewById(ViewIds.tv1));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv2), seatViews, (TextView) v.findViewById(ViewIds.tv2));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv3), seatViews, (TextView) v.findViewById(ViewIds.tv3));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv4), seatViews, (TextView) v.findViewById(ViewIds.tv4));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv5), seatViews, (TextView) v.findViewById(ViewIds.tv5));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv6), seatViews, (TextView) v.findViewById(ViewIds.tv6));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv7), seatViews, (TextView) v.findViewById(ViewIds.tv7));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv8), seatViews, (TextView) v.findViewById(ViewIds.tv8));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv9), seatViews, (TextView) v.findViewById(ViewIds.tv9));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv10), seatViews, (TextView) v.findViewById(ViewIds.tv10));

        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv11), seatViews, (TextView) v.findViewById(ViewIds.tv11));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv12), seatViews, (TextView) v.findViewById(ViewIds.tv12));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv13), seatViews, (TextView) v.findViewById(ViewIds.tv13));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv14), seatViews, (TextView) v.findViewById(ViewIds.tv14));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv15), seatViews, (TextView) v.findViewById(ViewIds.tv15));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv16), seatViews, (TextView) v.findViewById(ViewIds.tv16));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv17), seatViews, (TextView) v.findViewById(ViewIds.tv17));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv18), seatViews, (TextView) v.findViewById(ViewIds.tv18));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv19), seatViews, (TextView) v.findViewById(ViewIds.tv19));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv20), seatViews, (TextView) v.findViewById(ViewIds.tv20));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv21), seatViews, (TextView) v.findViewById(ViewIds.tv21));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv22), seatViews, (TextView) v.findViewById(ViewIds.tv22));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv23), seatViews, (TextView) v.findViewById(ViewIds.tv23));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv24), seatViews, (TextView) v.findViewById(ViewIds.tv24));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv25), seatViews, (TextView) v.findViewById(ViewIds.tv25));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv26), seatViews, (TextView) v.findViewById(ViewIds.tv26));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv27), seatViews, (TextView) v.findViewById(ViewIds.tv27));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv28), seatViews, (TextView) v.findViewById(ViewIds.tv28));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv29), seatViews, (TextView) v.findViewById(ViewIds.tv29));
        AppHelper.putTextViewByKey((TextView) v.findViewById(ViewIds.tv30), seatViews, (TextView) v.findViewById(ViewIds.tv30));
        // Each view starts flagged unavailable; only bindSeats sets its flag to true, so tapping a
        // view with no bound seat always ends in the sold warning.
        for (TextView t : seatViews.values()) {
            availability.put(AppHelper.parseIntText(t), false);
            t.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView selectedTV = (TextView) v;
                    Seat selectedSeat = new Seat();
                    // Finds the seat whose ChoSo equals the tapped view's number; with no break
                    // the last match wins, and with no match the new Seat built above is used.
                    for (Seat s : seats
                    ) {
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(selectedTV)) {
                            selectedSeat = s;
                        }

                    }
                    // only seats with status 3 can be picked
                    if ((Boolean) AppHelper.lookupByTextKey(selectedTV, availability) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A bookable seat with a zero price is refused with a warning and never
                        // reported; e.g. seat 8 with status 3 and price 0 is refused, while the
                        // same seat with any other price is reported.
                        if (selectedSeat.getGiaVe() == 0)
                            showWarning("Chỗ chưa bán");
                        else {
                            // Reports the tapped view to the listener before the map is repainted.
                            AppHelper.notifySeatSelected(selectedTV
                                    , seatListener, true, selectedTV);
                            // Repaints the whole map right after the report, so each seat gets its
                            // status colour again and seats with a ticket from selectedTickets
                            // turn green.
                            refreshSeatColors();
                        }
                    } else {
                        // An available seat with status 2 or 5 gets its own warning, and other
                        // statuses except 1 and 4 get none; an unavailable view, a missing status
                        // or status 1 or 4 gets the sold warning.
                        if ((Boolean) AppHelper.lookupByTextKey(selectedTV, availability) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {
                            if (selectedSeat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (selectedSeat.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");

                        }
                    }
                }
            });
        }


    }

    @Override
    public void bindSeats(List<Seat> seatList, OnSeatSeclected callBack) {
        // Both are kept as references, so taps and repaints see the caller's list and listener.
        seatListener = callBack;
        seats = seatList;
        for (Seat seat : seatList
        ) {


            TextView tv = seatViews.get(seat.ChoSo);
            // Sets the view's flag to true whatever the seat's status, so on a later tap the
            // status alone decides between a report and a warning.
            availability.put(AppHelper.parseIntegerText(tv), true);
            // Each bind clears this seat number's selection flag.
            selection.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Zero stands for no drawable; a status outside 1, 2, 3 and 5, or no status at
                // all, keeps the view's current background.
                int idDr = 0;
                if (seat.Status.Status == 1) {
                    idDr = app.res2.R.drawable.src_assets_images_ic_train_bed_red;

                } else if (seat.Status.Status == 3) {
                    // Flags the same view as available once more, after it was already flagged for
                    // every bound seat above.
                    AppHelper.putBooleanByTextKey(tv, availability, true);
                    idDr = app.res2.R.drawable.src_assets_images_ic_train_bed_white;
                } else if (seat.Status.Status == 2) {
                    idDr = app.res2.R.drawable.src_assets_images_ic_train_bed_orange;
                } else if (seat.Status.Status == 5) {
                    idDr = app.res2.R.drawable.src_assets_images_ic_train_bed_violet;
                }

                if (idDr != 0) {
                    tv.setBackgroundResource(idDr);
                }
            }
        }
    }

    @Override
    public void refreshSeatColors() {
        // Requires bindSeats to have run, since seats and seatViews.get(seat.ChoSo) come from it.
        for (Seat seat : seats
        ) {
            TextView tv = seatViews.get(seat.ChoSo);

            // Every refresh clears each bound seat's selection flag before painting.
            selection.put(seat.ChoSo, false);

            if (seat.Status != null) {


                if (seat.Status.Status == 1) {

                    tv.setBackgroundResource(app.res2.R.drawable.src_assets_images_ic_train_bed_red);

                } else if (seat.Status.Status == 3) {

                    tv.setBackgroundResource(app.res2.R.drawable.src_assets_images_ic_train_bed_white);

                } else if (seat.Status.Status == 2) {

                    tv.setBackgroundResource(app.res2.R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 5) {

                    tv.setBackgroundResource(app.res2.R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // Checked after the status colour, so a ticket match wins; e.g. a status 2 seat whose
            // ticket id matches a selected ticket is painted orange and then green.
            for (VimoTicket t : selectedTickets
            ) {

                if (seat.getTicketId() == t.getTicketId()) {
                    tv.setBackgroundResource(app.res2.R.drawable.src_assets_images_ic_train_bed_green);
                }
            }


        }


    }

    @Override
    public void setSeatState(int Id) {
        // Takes the view by seat number Id; the number must belong to a view registered in
        // setupSeats.
        TextView tV = seatViews.get(Id);
        // If no bound seat has this number, this new Seat's ticket id is the one compared below.
        Seat s = new Seat();
        for (Seat seat : seats
        ) {
            if (seat.getChoSo() == Id) {
                s = seat;
            }
        }
        // The status is not consulted: the view is white unless the seat's ticket id matches a
        // selected ticket, and then it is green.
        int drawableResId = app.res2.R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket t : selectedTickets
        ) {
            if (s.getTicketId() == t.getTicketId()) {
                drawableResId = app.res2.R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        tV.setBackgroundResource(drawableResId);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selected) {

        // Stores the caller's list rather than a copy, so the caller's later changes show in the
        // next refreshSeatColors or setSeatState.
        selectedTickets = selected;

    }
}
