/*
 * Renders a 32-berth wagon layout as tappable text views and colours each berth from the status of
 * its matching Seat record. setupSeats must run first: it inflates the layout, registers every
 * view in the inherited seatViews map and marks each one unavailable. bindSeats then stores the
 * seat list and listener, marks bound berths available and paints them by status.
 * refreshSeatColors and setSeatState repaint later, using the tickets handed in through
 * setSelectList to show chosen berths in green. A tap looks up the berth's Seat and either passes
 * it to the listener or shows a warning.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * Status codes, as the inline comments name them: 3 free (white), 5 longer leg (violet), 2 in a
 * transaction (orange) and 1 sold (red); on tap, 4 is treated like sold but gets no colour of its
 * own.
 */
public class WagonSeatView6 extends BaseSeatView {
    /**
     * Has no initializer, so it is null until bindSeats runs; both the tap handler and
     * refreshSeatColors loop over it.
     */
    public List<Seat> seats;
    /**
     * Set by bindSeats; the tap handler calls it only for a status-3 berth with a non-zero price.
     */
    public OnSeatSeclected seatListener;
    public WagonSeatView6(Context context) {
        super(context);
    }
    @Override
    public void setupSeats() {
        // With this view as root, the inflated layout is attached to this view, and v is this same
        // container.
        View v = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_wagon_five, this);
        TextView tv1 = (TextView) v.findViewById(AppResources.ViewIds.tv1);
        // Each of the 32 views is found by id and registered in seatViews the same way; a view
        // left out here gets no click handler below.
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) v.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) v.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) v.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) v.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) v.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) v.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = (TextView) v.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) v.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = (TextView) v.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) v.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) v.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) v.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) v.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) v.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) v.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) v.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) v.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) v.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) v.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) v.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) v.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) v.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) v.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) v.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) v.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) v.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) v.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = (TextView) v.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) v.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) v.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) v.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        //add listener to view
        for (final TextView tv : seatViews.values()) {
            // Every berth starts unavailable, and only bindSeats marks a berth available, so views
            // with no Seat record fall through to the final warning when tapped.
            availability.put(AppHelper.parseIntText(tv), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;

                    // Placeholder used when no Seat has this berth number; if several seats share
                    // the number, the loop keeps the last match.
                    Seat seat = new Seat();
                    for (Seat s : seats) {
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(textView))
                            seat = s;
                    }
                    // A berth can be chosen only when it is marked available and its status is 3.
                    if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A status-3 berth with a zero price gets a warning instead of being
                        // passed on.
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is told first, then every berth is repainted, which
                            // clears the selection flags and turns green any berth whose ticket is
                            // in selectedTickets.
                            AppHelper.notifySeatSelected(textView, seatListener, true, textView);
                            refreshSeatColors();
                        }
                    } else if ((Boolean) AppHelper.lookupByTextKey(textView, availability) == true && seat.getStatus() != null && (seat.getStatus().Status != 1 && seat.getStatus().Status != 4)) {
                        // Only statuses 2 and 5 produce a message here; an available berth with
                        // any other code outside 1, 3 and 4 reaches this branch, and the tap does
                        // nothing.
                        if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }

                    } else {
                        // Covers views never bound by bindSeats, seats with no status and seats with status 1 or 4.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Must follow setupSeats, because it looks up each berth's view in seatViews by the seat's
     * ChoSo.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat tv : seats) {
            TextView tvs = seatViews.get(tv.ChoSo);
            // Every bound berth becomes available whatever its status; the status checks in the
            // tap handler decide what may be chosen.
            availability.put(AppHelper.parseIntegerText(tvs), true);
            // Each bind resets this berth's selection flag.
            selection.put(tv.ChoSo, false);
            // A seat with a null status, status 4 or an unknown code keeps the background it
            // already has.
            if (tv.Status != null) {
                if (tv.Status.Status == 3) {
                    // Status 3 writes true again through the text-key helper before painting
                    // white; the other statuses keep the true set above.
                    AppHelper.putBooleanByTextKey(tvs, availability, true);
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_white); //ghế trống
                } else if (tv.Status.Status == 5) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_violet); //chỗ chặng dài
                } else if (tv.Status.Status == 2) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_orange); //đang giao dịch
                } else if (tv.Status.Status == 1) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_red); //đã bán
                }
            }
        }
    }

    /**
     * Repaints every bound berth from its status, then turns green any berth whose ticket id
     * appears in selectedTickets, so green wins over the status colour; it also clears every
     * selection flag.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat tv : seats) {
            TextView tvs = seatViews.get(tv.ChoSo);
            selection.put(tv.ChoSo, false);
            if (tv.Status != null) {
                if (tv.Status.Status == 3) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_white); //ghế trống
                } else if (tv.Status.Status == 5) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_violet); //chỗ chặng dài
                } else if (tv.Status.Status == 2) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_orange); //đang giao dịch
                } else if (tv.Status.Status == 1) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_red); //đã bán
                }
            }
            // For example, if seat 7 has status 3 and its ticket id matches a selected ticket, it
            // is first painted white and then green.
            for (VimoTicket t : selectedTickets) {
                if (tv.getTicketId() == t.getTicketId()) {
                    tvs.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_green); // ghế đang chọn
                }
            }
        }
    }

    /**
     * Repaints one berth as either chosen (green) or white, ignoring its status; unlike
     * refreshSeatColors, it never restores red, orange or violet.
     */
    @Override
    public void setSeatState(int chon_so) {
        TextView tv = seatViews.get(chon_so);
        // If no Seat has berth number chon_so, this placeholder's ticket id is the one compared
        // against the selection.
        Seat tempSeat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == chon_so)
                tempSeat = s;
        }

        // The loop stops at the first selected ticket with the same id.
        boolean changeState = false;
        for (VimoTicket ticket : selectedTickets) {
            if (tempSeat.getTicketId() == ticket.getTicketId()) {
                changeState = true;
                break;
            }
        }

        if (changeState == true) {
            tv.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_green); //chỗ đang chọn
        } else {
            tv.setBackgroundResource(AppResources.DrawableRes.src_assets_images_ic_train_bed_white); //chỗ trống
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next repaint
     * without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        this.selectedTickets = selectedTickets;
    }
}
