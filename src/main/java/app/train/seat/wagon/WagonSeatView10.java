/*
 * Draws a 48-seat train wagon map, records which seats can be picked, and reacts to taps on them.
 * setupSeats inflates the layout, registers each seat TextView in the inherited seatViews map,
 * marks every view unavailable and attaches a tap handler. bindSeats then stores the seat list and
 * listener, marks bound seats available and colours each by its status code; refreshSeatColors and
 * setSeatState redraw later and paint seats whose ticket id is in selectedTickets green. Calls
 * must come in order: setupSeats, then setSelectList and bindSeats, before any tap or redraw,
 * since the handlers and redraws read seats and selectedTickets.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonSeatView10 extends BaseSeatView {
    /**
     * Receives the selection callback on a successful tap; set by bindSeats, so it is null until
     * then.
     */
    public OnSeatSeclected seatListener;
    /**
     * The list passed to bindSeats; the tap handler, refreshSeatColors and setSeatState all look
     * seats up by getChoSo in it.
     */
    public List<Seat> seats;
    public WagonSeatView10(Context context) {
        super(context);
    }

    /**
     * Must run before bindSeats: bindSeats and the redraws look up TextViews in seatViews by seat
     * number, and only this method fills that map.
     */
    @Override
    public void setupSeats() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is searched for the seat ids below.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_seven, this);
        TextView tv;
        tv = (TextView) view.findViewById(ViewIds.tv1);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv, seatViews, tv);
        tv = (TextView) view.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv, seatViews, tv);

        // Every registered view starts unavailable; bindSeats later flips it to available only for
        // seats that have data.
        for (TextView textView : seatViews.values()) {
            availability.put(AppHelper.parseIntText(textView), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's number is matched against every seat with no break, so
                    // with duplicate numbers the last match wins; with no match a fresh Seat is
                    // used and its own fields decide the outcome.
                    TextView textView = (TextView) v;
                    Seat seat = new Seat();
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == AppHelper.parseIntTextAlt(textView)) {
                            seat = seat1;
                        }
                    }
                    // A seat is selectable only when it is marked available and its status code is
                    // exactly 3, the code bindSeats paints white.
                    if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A zero price blocks selection even for a status 3 seat and only shows a
                        // warning.
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // Notifies the listener that this seat is now selected, then redraws
                            // all seats so tickets added to selectedTickets turn green.
                            AppHelper.notifySeatSelected(textView, seatListener, true, textView);
                            refreshSeatColors();
                        }
                    } else {
                        // Status codes 1 and 4, a null status, or an unavailable view fall through
                        // to the generic warning. Other codes get a specific warning only for 2
                        // and 5; any remaining code, such as 0, shows nothing.
                        if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                            if (seat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (seat.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // For example, a status 4 seat that is available still lands here,
                            // because of the Status != 4 test.
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }
                }
            });
        }
    }

    /**
     * Each seat's getChoSo must match a view registered by setupSeats, since the view found there
     * is used with no null check.
     */
    @Override
    public void bindSeats(List<Seat> seatList, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        seats = seatList;
        for (Seat seat : seatList) {
            TextView tv = seatViews.get(seat.getChoSo());
            // Any seat present in the list becomes available, whatever its status; the status only
            // changes the colour and which branch a tap takes.
            availability.put(AppHelper.parseIntegerText(tv), true);
            // Clears the selection flag for each bound seat, so rebinding starts with nothing
            // selected.
            selection.put(seat.getChoSo(), false);
            // A null status is treated as 0, which hits the default case and leaves the layout's
            // own background.
            int status = 0;
            if (seat.getStatus() != null){
                status = seat.getStatus().Status;
            }
            switch (status) {
                case 1:
                    tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_red);
                    break;
                case 2:
                    tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_orange);
                    break;
                case 3:
                    // Status 3 seats are marked available again here, keyed through the helper
                    // rather than the parsed number.
                    AppHelper.putBooleanByTextKey(tv, availability, true);
                    tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_white);
                    break;
                case 5:
                    tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_violet);
                    break;
                // Codes outside 1, 2, 3 and 5, such as 4, keep whatever background the view
                // already has.
                default:
                    break;
            }
        }
    }

    /**
     * Needs bindSeats and setSelectList to have run first, since it walks seats and
     * selectedTickets. It clears every selection flag and reapplies the status colours.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.getChoSo());
            selection.put(seat.getChoSo(), false);
            // With a null status the current background stays, though it can still be turned green
            // below.
            if (seat.getStatus() != null) {
                switch (seat.getStatus().Status) {
                    case 1:
                        tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_red);
                        break;
                    case 2:
                        tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3:
                        // Keeps status 3 seats available after a redraw, using the same key form
                        // as bindSeats.
                        availability.put(AppHelper.parseIntegerText(tv), true);
                        tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_white);
                        break;
                    case 5:
                        tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_violet);
                        break;
                    default:
                        break;
                }
            }

            // Seats already picked into a ticket are shown in green
            for (VimoTicket ticket : selectedTickets) {
                // The green check runs after the status colour, so a seat matching a ticket ends
                // up green whatever its status.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    tv.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Redraws one seat ignoring its status: white by default, or green if its ticket id matches
     * one in selectedTickets.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView tv = seatViews.get(seatNumber);
        // Same last-match lookup as the tap handler; if no seat matches, a fresh Seat's ticket id
        // is compared against the tickets.
        Seat seat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == seatNumber) {
                seat = seat1;
            }
        }
        int background = DrawableResources.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : selectedTickets) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                background = DrawableResources.src_assets_images_ic_train_bed_green;
                // One matching ticket is enough to choose green, so the search stops at the first.
                break;
            }
        }
        tv.setBackgroundResource(background);
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in the next
     * redraw.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> tickets) {
        selectedTickets = tickets;
    }
}
