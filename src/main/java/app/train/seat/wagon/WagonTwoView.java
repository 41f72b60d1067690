/*
 * Draws an 84-slot seat map for one wagon, colours each slot by its seat status and selection, and
 * turns taps on slots into a selection callback or a warning. setupSeats inflates the layout and
 * wires the views first; bindSeats then stores the seat list and listener and paints the first
 * backgrounds; refreshSeatColors and setSeatState repaint later. The inherited seatViews,
 * availability, selection and selectedTickets fields are shared by all of these methods. Seats
 * must be bound before any click, refresh or setSeatState call, since each of them iterates seats.
 * Every colour choice runs the same slot-number chain that picks a "top" or "bottom" drawable, so
 * a layout change means editing every copy of that chain.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

/**
 * Overrides the seat hooks of BaseSeatView for this wagon layout and keeps only the seat list and
 * listener as its own state; view lookup, availability, selection flags and selected tickets come
 * from the parent.
 */
public class WagonTwoView extends BaseSeatView {
    /**
     * Seat data from bindSeats; the click handler, refreshSeatColors and setSeatState all scan it,
     * so it must be set before any of them runs. When two seats share a number, each scan keeps
     * the last one.
     */
    public List<Seat> seats;
    /**
     * Receives the selection notification sent from the click handler; it is set together with
     * seats in bindSeats.
     */
    public OnSeatSeclected seatListener;

    /**
     * Only hands the context to the parent; no seat views exist until setupSeats runs.
     */
    public WagonTwoView(Context context) {
        super(context);
    }

    /**
     * Builds the 84 seat views and a click handler for each, with every view starting as
     * unavailable until bindSeats marks the bound seats available.
     */
    @Override
    public void setupSeats() {
        // Passing this as the root attaches the layout's views to this view and returns this, so
        // the findViewById calls below search this view's own children.
        final View v = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_two, this);
        TextView tv1 = v.findViewById(ViewIds.tv1);
        // Each view is stored in seatViews through AppHelper; bindSeats, refreshSeatColors and
        // setSeatState later fetch views from it by seat number, so adding or removing a view here
        // must be matched in the layout and in the slot ranges used for drawables.
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = v.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = v.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = v.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = v.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = v.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = v.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = v.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = v.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = v.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = v.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = v.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = v.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = v.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = v.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = v.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = v.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = v.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = v.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = v.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = v.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = v.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = v.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = v.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = v.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = v.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = v.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = v.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = v.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = v.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = v.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = v.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = v.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = v.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = v.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = v.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = v.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = v.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = v.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = v.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = v.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = v.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = v.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = v.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        TextView tv45 = v.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = v.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = v.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = v.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = v.findViewById(ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = v.findViewById(ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);
        TextView tv51 = v.findViewById(ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);
        TextView tv52 = v.findViewById(ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);
        TextView tv53 = v.findViewById(ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);
        TextView tv54 = v.findViewById(ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);
        TextView tv55 = v.findViewById(ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);
        TextView tv56 = v.findViewById(ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);
        TextView tv57 = v.findViewById(ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews, tv57);
        TextView tv58 = v.findViewById(ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews, tv58);
        TextView tv59 = v.findViewById(ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews, tv59);
        TextView tv60 = v.findViewById(ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews, tv60);
        TextView tv61 = v.findViewById(ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews, tv61);
        TextView tv62 = v.findViewById(ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews, tv62);
        TextView tv63 = v.findViewById(ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews, tv63);
        TextView tv64 = v.findViewById(ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews, tv64);
        TextView tv65 = v.findViewById(ViewIds.tv65);
        AppHelper.putTextViewByKey(tv65, seatViews, tv65);
        TextView tv66 = v.findViewById(ViewIds.tv66);
        AppHelper.putTextViewByKey(tv66, seatViews, tv66);
        TextView tv67 = v.findViewById(ViewIds.tv67);
        AppHelper.putTextViewByKey(tv67, seatViews, tv67);
        TextView tv68 = v.findViewById(ViewIds.tv68);
        AppHelper.putTextViewByKey(tv68, seatViews, tv68);
        TextView tv69 = v.findViewById(ViewIds.tv69);
        AppHelper.putTextViewByKey(tv69, seatViews, tv69);
        TextView tv70 = v.findViewById(ViewIds.tv70);
        AppHelper.putTextViewByKey(tv70, seatViews, tv70);
        TextView tv71 = v.findViewById(ViewIds.tv71);
        AppHelper.putTextViewByKey(tv71, seatViews, tv71);
        TextView tv72 = v.findViewById(ViewIds.tv72);
        AppHelper.putTextViewByKey(tv72, seatViews, tv72);
        TextView tv73 = v.findViewById(ViewIds.tv73);
        AppHelper.putTextViewByKey(tv73, seatViews, tv73);
        TextView tv74 = v.findViewById(ViewIds.tv74);
        AppHelper.putTextViewByKey(tv74, seatViews, tv74);
        TextView tv75 = v.findViewById(ViewIds.tv75);
        AppHelper.putTextViewByKey(tv75, seatViews, tv75);
        TextView tv76 = v.findViewById(ViewIds.tv76);
        AppHelper.putTextViewByKey(tv76, seatViews, tv76);
        TextView tv77 = v.findViewById(ViewIds.tv77);
        AppHelper.putTextViewByKey(tv77, seatViews, tv77);
        TextView tv78 = v.findViewById(ViewIds.tv78);
        AppHelper.putTextViewByKey(tv78, seatViews, tv78);
        TextView tv79 = v.findViewById(ViewIds.tv79);
        AppHelper.putTextViewByKey(tv79, seatViews, tv79);
        TextView tv80 = v.findViewById(ViewIds.tv80);
        AppHelper.putTextViewByKey(tv80, seatViews, tv80);
        TextView tv81 = v.findViewById(ViewIds.tv81);
        AppHelper.putTextViewByKey(tv81, seatViews, tv81);
        TextView tv82 = v.findViewById(ViewIds.tv82);
        AppHelper.putTextViewByKey(tv82, seatViews, tv82);
        TextView tv83 = v.findViewById(ViewIds.tv83);
        AppHelper.putTextViewByKey(tv83, seatViews, tv83);
        TextView tv84 = v.findViewById(ViewIds.tv84);
        AppHelper.putTextViewByKey(tv84, seatViews, tv84);
        for (TextView tv : seatViews.values()) {
            // Every view starts unavailable under a key parsed from its text; a tap on a view
            // whose seat never arrives in bindSeats keeps false and falls to the final warning
            // below.
            availability.put(AppHelper.parseIntText(tv), false);
            // A separate anonymous listener per view; the seat is resolved again on each tap, so
            // changes to seats after binding are seen.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // Starting value for a tap on a view whose number matches no bound seat; the
                    // loop below replaces it on a match.
                    Seat seatWantSelect = new Seat();
                    // Linear scan with no break, so the last seat with the matching number wins.
                    // Example: tapping the view whose text parses to 12 picks the seat whose
                    // getChoSo() is 12.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == AppHelper.parseIntTextAlt(tv)) {
                            seatWantSelect = seat;
                        }
                    }
                    // The only path that reports a selection: the view must be marked available
                    // and the seat's status must be 3. getStatus() is checked for null before
                    // reading Status so that a seat without a status skips this branch instead of
                    // failing.
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seatWantSelect.getStatus() != null
                            && seatWantSelect.getStatus().Status == 3) {
                        // A status-3 seat whose price is zero gets a warning and no callback, so
                        // the listener never receives a zero-price seat.
                        if (seatWantSelect.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Notifies the listener through AppHelper, passing true and the tapped
                        // view.
                        AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                        // Repaints every seat from seats and selectedTickets, so whatever
                        // selection the caller now holds in selectedTickets shows up at once.
                        refreshSeatColors();
                        return;
                    }
                    // Reached for any status other than 3. An available seat with status 2 or 5
                    // gets its own warning, while any other status that is not 1 or 4 (for example
                    // 0 or 6) passes this test and shows nothing.
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seatWantSelect.getStatus() != null
                            && seatWantSelect.getStatus().Status != 1
                            && seatWantSelect.getStatus().Status != 4) {
                        // Status 2 and status 5 each have a separate message; neither changes
                        // availability or selection.
                        if (seatWantSelect.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seatWantSelect.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached when the seat is not marked available, or its status is missing, 1 or 4.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Stores the data and listener, marks each bound seat available and not selected, and paints
     * its first background by status: 1, 2, 3 and 5 map to the red, orange, white and violet
     * drawables. Status 4 or a null status leaves the layout's own background. It must run after
     * setupSeats, because it reads views from seatViews.
     */
    @Override
    public void bindSeats(List<Seat> tickets, OnSeatSeclected seatSeclected) {
        this.seatListener = seatSeclected;
        // The list is kept by reference, so later changes the caller makes to it are seen by
        // clicks and refreshes.
        this.seats = tickets;
        for (Seat seat : tickets) {
            // Each seat number must have a view in seatViews, which in this layout means a number
            // from 1 to 84.
            TextView tv = seatViews.get(seat.ChoSo);
            // Reverses the false set in setupSeats for this view; any view whose seat is absent
            // from tickets stays unavailable.
            availability.put(AppHelper.parseIntegerText(tv), true);
            // Clears the seat's selection flag, which is keyed directly by seat number.
            selection.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            // A null status leaves the seat available and unselected but unpainted.
            if (seatStatus != null) {
                int status = seatStatus.Status;
                int resStatus;
                // The slot chain shared by every branch: 1, 2, 81 and 82 use the bottom drawable;
                // 3, 4, 83 and 84 use the top one; 5 to 22 bottom; 23 to 40 top; 41 to 60 bottom;
                // 61 to 80 top. Numbers 81 to 84 are tested first because they would otherwise
                // fall past 80 and be skipped. Example: seat 30 misses the first three tests and
                // lands on ChoSo <= 40, giving top_red. A number below 1 also reaches that test
                // and gets top.
                if (status == 1) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo <= 40) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo <= 60) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo <= 80) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else
                        continue;
                    tv.setBackgroundResource(resStatus);
                } else if (status == 2) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo <= 40) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo <= 60) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo <= 80) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else
                        continue;
                    tv.setBackgroundResource(resStatus);
                } else if (status == 3) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo <= 40) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo <= 60) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo <= 80) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else
                        continue;
                    tv.setBackgroundResource(resStatus);
                } else if (status == 5) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo <= 40) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo <= 60) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo <= 80) {
                        resStatus = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else
                        continue;
                    tv.setBackgroundResource(resStatus);
                }

            }
        }
    }

    /**
     * Repaints every bound seat in two steps. It first clears the seat's selection flag and sets
     * the status colour as bindSeats does. It then overrides that colour with the green drawable
     * when a selected ticket has the same ticket id. It runs after each successful selection tap
     * and needs both seats and selectedTickets set.
     */
    @Override
    public void refreshSeatColors() {
        // Iterates the list from the last bindSeats call; views whose seats are not in it keep
        // their current background.
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);
            // Every flag is reset to false on each refresh; this method never sets one to true.
            selection.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            if (seatStatus != null) {
                int status = seatStatus.Status;
                int res;
                // The status-to-drawable mapping matches bindSeats: 1 red, 2 orange, 3 white, 5
                // violet.
                if (status == 1) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo <= 40) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo <= 60) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo <= 80) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_red;
                    } else
                        continue;
                    tv.setBackgroundResource(res);
                } else if (status == 2) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo <= 40) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo <= 60) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo <= 80) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                    } else
                        continue;
                    tv.setBackgroundResource(res);
                } else if (status == 3) {
                    // Only status 3 re-marks the view available here; other statuses keep whatever
                    // flag they already had, which bindSeats set to true for all bound seats.
                    availability.put(AppHelper.parseIntegerText(tv), true);
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo <= 40) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo <= 60) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo <= 80) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_white;
                    } else
                        continue;
                    tv.setBackgroundResource(res);
                } else if (status == 5) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82
                    ) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo <= 40) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo <= 60) {
                        res = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo <= 80) {
                        res = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                    } else
                        continue;
                    tv.setBackgroundResource(res);
                }

            }
            // Runs after the status colour, so green wins for a selected seat. A seat numbered
            // above 84 with a non-null status never gets here, because the continue in the status
            // chain skips the rest of the outer loop body. A seat with a null status does get here
            // and can still turn green.
            for (VimoTicket ticket : selectedTickets) {
                // Matches by ticket id; several matching tickets just repaint the same green
                // drawable.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int res1;
                    // Same slot chain with the green drawables. The continue at the end of this
                    // chain belongs to the ticket loop, so a number above 84 only moves on to the
                    // next ticket and keeps the status colour.
                    if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82
                    ) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_top_green;
                    } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() <= 40) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_top_green;
                    } else if (seat.getChoSo() <= 60) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() <= 80) {
                        res1 = DrawableResources.src_assets_images_ic_train_seat_top_green;
                    } else
                        continue;
                    tv.setBackgroundResource(res1);
                }
            }
        }
    }

    /**
     * Replaces the inherited list by reference; refreshSeatColors and setSeatState read it on
     * their next call, so it should be set before either of them runs.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectTickets) {
        this.selectedTickets = selectTickets;
    }

    /**
     * Repaints a single slot: green if the seat with that number matches a selected ticket id,
     * white otherwise, whatever its status. It changes no availability or selection flags.
     * Example: slot 45 with no matching ticket reaches the seatSlot <= 60 test and gets
     * bottom_white.
     */
    @Override
    public void setSeatState(int seatSlot) {
        TextView seatView = seatViews.get(seatSlot);
        // Starting value for a slot with no bound seat; the loop below replaces it on a match, and
        // the ticket comparison then uses whichever object remains.
        Seat seat = new Seat();
        // No break, so the last seat with this number wins, as in the click handler.
        for (Seat s : seats) {
            if (s.getChoSo() == seatSlot) {
                seat = s;
            }
        }
        // The first matching ticket paints the slot green and returns, so the white repaint below
        // runs only when no ticket matched.
        for (VimoTicket ticket : selectedTickets) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                // Same slot chain as the other methods; a slot above 84 returns without any
                // repaint.
                int seatDrawable;
                if (seatSlot == 1 || seatSlot == 2 || seatSlot == 81 || seatSlot == 82
                ) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatSlot == 3 || seatSlot == 4 || seatSlot == 83 || seatSlot == 84) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_green;
                } else if (seatSlot >= 5 && seatSlot <= 22) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatSlot <= 40) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_green;
                } else if (seatSlot <= 60) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatSlot <= 80) {
                    seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_green;
                } else
                    return;
                seatView.setBackgroundResource(seatDrawable);
                return;
            }
        }
        // Reached when no selected ticket matches: the slot is reset to white even when its status
        // would give red, orange or violet in refreshSeatColors.
        int seatDrawable;
        if (seatSlot == 1 || seatSlot == 2 || seatSlot == 81 || seatSlot == 82
        ) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
        } else if (seatSlot == 3 || seatSlot == 4 || seatSlot == 83 || seatSlot == 84) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_white;
        } else if (seatSlot >= 5 && seatSlot <= 22) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
        } else if (seatSlot <= 40) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_white;
        } else if (seatSlot <= 60) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
        } else if (seatSlot <= 80) {
            seatDrawable = DrawableResources.src_assets_images_ic_train_seat_top_white;
        } else
            return;
        // Only slots 1 to 84 reach this line; any larger slot returned without a change in the
        // chain above.
        seatView.setBackgroundResource(seatDrawable);
    }
}
