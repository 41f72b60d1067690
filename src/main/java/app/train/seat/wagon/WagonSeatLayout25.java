/*
 * Draws a thirty-seat wagon map whose labels are TextViews, looked up in seatViews by seat number,
 * and turns taps on those labels into seat-selection callbacks. setupSeats must run first: it
 * inflates the layout, registers each label, marks it unavailable and attaches one click handler
 * per label. bindSeats stores the seat list and listener, marks each bound seat available, clears
 * its selection flag and paints it by status code. A tap finds the matching seat and either
 * forwards it to the listener and repaints the wagon, or shows a warning chosen by status.
 * refreshSeatColors and setSeatState repaint from the status codes and from selectedTickets, the
 * list handed in through setSelectList, and paint seats whose ticket id is in it green.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonSeatLayout25 extends BaseSeatView {

    /**
     * Null until bindSeats runs; every tap and repaint iterates it, so bindSeats must be called
     * before the view takes taps or repaints.
     */
    public List<Seat> seats;
    /**
     * Told about a seat only from the status-3 branch of the click handler, and only when the
     * seat's price is not zero.
     */
    public OnSeatSeclected seatListener;

    public WagonSeatLayout25(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_wagon_tweentyfive, this);
        // Each label is registered through putTextViewByKey; a label added to the layout needs its
        // own line here, or it gets no click handler and is never coloured.
        TextView tv1 = view.findViewById(AppResources.ViewIds.tv1); AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = view.findViewById(AppResources.ViewIds.tv2); AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = view.findViewById(AppResources.ViewIds.tv3); AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = view.findViewById(AppResources.ViewIds.tv4); AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = view.findViewById(AppResources.ViewIds.tv5); AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = view.findViewById(AppResources.ViewIds.tv6); AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = view.findViewById(AppResources.ViewIds.tv7); AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = view.findViewById(AppResources.ViewIds.tv8); AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = view.findViewById(AppResources.ViewIds.tv9); AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = view.findViewById(AppResources.ViewIds.tv10); AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = view.findViewById(AppResources.ViewIds.tv11); AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = view.findViewById(AppResources.ViewIds.tv12); AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = view.findViewById(AppResources.ViewIds.tv13); AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = view.findViewById(AppResources.ViewIds.tv14); AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = view.findViewById(AppResources.ViewIds.tv15); AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = view.findViewById(AppResources.ViewIds.tv16); AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = view.findViewById(AppResources.ViewIds.tv17); AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = view.findViewById(AppResources.ViewIds.tv18); AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = view.findViewById(AppResources.ViewIds.tv19); AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = view.findViewById(AppResources.ViewIds.tv20); AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = view.findViewById(AppResources.ViewIds.tv21); AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = view.findViewById(AppResources.ViewIds.tv22); AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = view.findViewById(AppResources.ViewIds.tv23); AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = view.findViewById(AppResources.ViewIds.tv24); AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = view.findViewById(AppResources.ViewIds.tv25); AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = view.findViewById(AppResources.ViewIds.tv26); AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = view.findViewById(AppResources.ViewIds.tv27); AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = view.findViewById(AppResources.ViewIds.tv28); AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = view.findViewById(AppResources.ViewIds.tv29); AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = view.findViewById(AppResources.ViewIds.tv30); AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        // Every registered label starts as unavailable; only seats later passed to bindSeats
        // become available, so tapping a label with no seat data ends in the last warning.
        for (TextView tv : seatViews.values()) { final TextView textView = tv; availability.put(AppHelper.parseIntText(textView), false);
            tv.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { TextView tv = (TextView)v; Seat seat = new Seat();
                // There is no break, so when two seats share a number the last one wins; when none
                // matches, the new empty Seat created above is used instead.
                for (Seat s : seats) { if (s.getChoSo() == AppHelper.parseIntTextAlt(tv)) { seat = s; } }
                // The first branch needs three things at once: an available label, a status
                // present and code 3.
                if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                    // A status-3 seat priced at zero shows a warning and returns before the
                    // listener is called, so no selection happens.
                    if (seat.getGiaVe() == 0) {
                        showWarning("Ch\u1ed7 ch\u01b0a b\u00e1n");
                        return; }
                    AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                    // Repaints every seat after the listener runs, so whatever is in
                    // selectedTickets at that point is drawn green.
                    refreshSeatColors();
                } else if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                    // Reached for an available seat whose code is none of 1, 3 or 4; codes 2 and 5
                    // each show their own warning, and any other code does nothing.
                    if (seat.getStatus().Status == 2) {
                        showWarning("Ch\u1ed7 \u0111ang \u0111\u01b0\u1ee3c giao d\u1ecbch");
                    } else if (seat.getStatus().Status == 5) {
                        showWarning("Ch\u1ed7 ch\u1eb7ng d\u00e0i h\u01a1n");
                    }
                } else { showWarning("Ch\u1ed7 \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00e1n, b\u1ea1n kh\u00f4ng th\u1ec3 ch\u1ecdn ch\u1ed7 n\u00e0y"); }
            }}); } }
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected responseData) { this.seatListener = responseData; this.seats = seats;
        // Expects seatViews to hold a label for each seat number passed in; selection is reset to
        // false for every seat.
        for (Seat seat : seats) { TextView tv = seatViews.get(seat.ChoSo); availability.put(AppHelper.parseIntegerText(tv), true); selection.put(seat.ChoSo, false);
            SeatStatus status = seat.Status; if (status != null) { int resId;
                // Codes 1, 2, 3 and 5 map to red, orange, white and violet; a status-3 seat is
                // also marked available through the label's text, and any other code hits continue
                // and keeps its background.
                if (status.Status == 1) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_red; }
                else if (status.Status == 2) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_orange; }
                else if (status.Status == 3) { AppHelper.putBooleanByTextKey(tv, availability, true); resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white; }
                else if (status.Status == 5) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_violet; }
                else { continue; }
                tv.setBackgroundResource(resId); } } }
    @Override
    public void refreshSeatColors() { for (Seat seat : seats) { TextView tv = seatViews.get(seat.ChoSo); selection.put(seat.ChoSo, false);
            SeatStatus status = seat.Status; if (status != null) { int resId;
                if (status.Status == 1) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_red; tv.setBackgroundResource(resId); }
                else if (status.Status == 2) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_orange; tv.setBackgroundResource(resId); }
                else if (status.Status == 3) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white; tv.setBackgroundResource(resId); }
                else if (status.Status == 5) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_violet; tv.setBackgroundResource(resId); } }
            // seats whose ticket is in the selection list are shown in green
            for (VimoTicket ticket : selectedTickets) { if (seat.getTicketId() == ticket.getTicketId()) { tv.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_bed_green); } } } }
    /**
     * Paints one seat from selectedTickets alone: green at the first ticket with a matching id,
     * otherwise white, whatever its status code; e.g. seat 12 holding ticket id 30 becomes green
     * only if a ticket with id 30 is in the list.
     */
    @Override
    public void setSeatState(int afterLoadTicketJsonArray) { TextView tv = seatViews.get(afterLoadTicketJsonArray); Seat seat = new Seat();
        for (Seat s : seats) { if (s.getChoSo() == afterLoadTicketJsonArray) { seat = s; } }
        int resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : selectedTickets) { if (seat.getTicketId() == ticket.getTicketId()) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_green; break; } }
        tv.setBackgroundResource(resId); }
    /**
     * Stores the caller's list reference, so changes the caller makes to it later are read by the
     * next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> items) { this.selectedTickets = items; }
}
