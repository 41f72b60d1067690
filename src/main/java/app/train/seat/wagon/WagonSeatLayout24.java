/*
 * Draws a wagon seat map whose seat labels are TextViews, looked up in seatViews by seat number,
 * and turns taps on them into seat-selection callbacks. setupSeats must run first to inflate the
 * layout, register the labels and mark each one unavailable. bindSeats then stores the seat list
 * and listener, marks each bound seat available and paints it by its status code. A tap finds the
 * seat by the number read from the label and either forwards it to the listener and repaints, or
 * shows a warning. refreshSeatColors and setSeatState repaint from status codes and from
 * selectedTickets, painting seats whose ticket id is in that list green.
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

public class WagonSeatLayout24 extends BaseSeatView {

    /**
     * Null until bindSeats runs; the click handler, refreshSeatColors and setSeatState all iterate
     * it, so bindSeats must come before any of them.
     */
    public List<Seat> seats;
    public OnSeatSeclected seatListener;

    public WagonSeatLayout24(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_wagon_tweentyfour, this);
        TextView tv1 = view.findViewById(AppResources.ViewIds.tv1); AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = view.findViewById(AppResources.ViewIds.tv2); AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        // Every label starts unavailable and only seats later passed to bindSeats become true, so
        // tapping a label with no seat data falls through to the last warning.
        for (TextView tv : seatViews.values()) { final TextView textView = tv; availability.put(AppHelper.parseIntText(textView), false);
            tv.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { TextView tv = (TextView)v; Seat seat = new Seat();
                // There is no break, so if two seats share a number the last one wins; if none
                // matches, the fresh Seat created above is used.
                for (Seat s : seats) { if (s.getChoSo() == AppHelper.parseIntTextAlt(tv)) { seat = s; } }
                if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                    // A status-3 seat with a price of zero only shows a warning and returns, so
                    // the listener is not told.
                    if (seat.getGiaVe() == 0) {
                        showWarning("Ch\u1ed7 ch\u01b0a b\u00e1n");
                        return; }
                    AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                    // Repaints the whole wagon after the listener runs, so tickets in
                    // selectedTickets at that moment turn green.
                    refreshSeatColors();
                } else if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                    // Reached for an available seat whose code is not 1, 3 or 4; only codes 2 and
                    // 5 get a warning, and any other code is ignored without a message.
                    if (seat.getStatus().Status == 2) {
                        showWarning("Ch\u1ed7 \u0111ang \u0111\u01b0\u1ee3c giao d\u1ecbch");
                    } else if (seat.getStatus().Status == 5) {
                        showWarning("Ch\u1ed7 ch\u1eb7ng d\u00e0i h\u01a1n");
                    }
                } else { showWarning("Ch\u1ed7 \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00e1n, b\u1ea1n kh\u00f4ng th\u1ec3 ch\u1ecdn ch\u1ed7 n\u00e0y"); }
            }}); } }
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected responseData) { this.seatListener = responseData; this.seats = seats;
        // Expects seatViews to hold a label for every seat number, and clears that seat's
        // selection flag.
        for (Seat seat : seats) { TextView tv = seatViews.get(seat.ChoSo); availability.put(AppHelper.parseIntegerText(tv), true); selection.put(seat.ChoSo, false);
            SeatStatus status = seat.Status; if (status != null) { int resId;
                // Codes 1, 2, 3 and 5 map to red, orange, white and violet; any other code reaches
                // continue and keeps the current background.
                if (status.Status == 1) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_red; }
                else if (status.Status == 2) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_orange; }
                else if (status.Status == 3) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white; }
                else if (status.Status == 5) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_violet; }
                else { continue; }
                tv.setBackgroundResource(resId); } } }
    @Override
    public void refreshSeatColors() { for (Seat seat : seats) { TextView tv = seatViews.get(seat.ChoSo); selection.put(seat.ChoSo, false);
            SeatStatus status = seat.Status; if (status != null) { int resId;
                if (status.Status == 1) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_red; tv.setBackgroundResource(resId); }
                else if (status.Status == 2) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_orange; tv.setBackgroundResource(resId); }
                else if (status.Status == 3) { availability.put(AppHelper.parseIntegerText(tv), true); resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white; tv.setBackgroundResource(resId); }
                else if (status.Status == 5) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_violet; tv.setBackgroundResource(resId); } }
            // seats whose ticket is in the selection list are shown in green
            for (VimoTicket ticket : selectedTickets) { if (seat.getTicketId() == ticket.getTicketId()) { tv.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_bed_green); } } } }
    @Override
    public void setSeatState(int afterLoadTicketJsonArray) { TextView tv = seatViews.get(afterLoadTicketJsonArray); Seat seat = new Seat();
        for (Seat s : seats) { if (s.getChoSo() == afterLoadTicketJsonArray) { seat = s; } }
        int resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : selectedTickets) { if (seat.getTicketId() == ticket.getTicketId()) { resId = AppResources.DrawableResources.src_assets_images_ic_train_bed_green; break; } }
        tv.setBackgroundResource(resId); }
    /**
     * Keeps the caller's own list, so later changes to it show up at the next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> items) { this.selectedTickets = items; }
}
