/*
 * Draws an 88-position berth map for one wagon and turns taps on it into seat-selection callbacks.
 * setupSeats inflates the layout, registers its 88 numbered views in the inherited seatViews map,
 * marks each one unavailable and attaches a click handler. bindSeats then stores the seat list and
 * listener and paints each seat by status. refreshSeatColors repaints the whole list and then
 * paints seats whose ticket id matches a ticket in selectedTickets green, and setSeatState
 * repaints a single seat. A seat's number alone decides whether it gets a bottom or top berth
 * icon, and the same number ranges are repeated in every painting method.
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

/**
 * seatViews, availability, selection and selectedTickets are not declared here, so they come from
 * BaseSeatView and are the state shared by all methods below: seatViews maps seat numbers to
 * views, availability gates clicks, selection is reset to false per seat on bind and refresh, and
 * selectedTickets decides which seats are painted green.
 */
public class WagonSeatView5 extends BaseSeatView {

    /**
     * Stays null until bindSeats assigns it; the click handler, refreshSeatColors and setSeatState
     * all iterate it with for-each, which throws NullPointerException on null, so bindSeats must
     * run before any tap or repaint.
     */
    public List<Seat> seats;
    /**
     * Used only by the click handler, which hands it to AppHelper.notifySeatSelected when a
     * sellable, priced seat is tapped.
     */
    public OnSeatSeclected seatListener;

    public WagonSeatView5(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search the wagon layout that has just been added.
        View v = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_fifteen, this);

        // Each of the 88 views is registered in seatViews through AppHelper.putTextViewByKey;
        // bindSeats, refreshSeatColors and setSeatState later fetch views with
        // seatViews.get(seatNumber), so the key used here must match the seat numbers in the bound
        // Seat list or those lookups come back empty.
        TextView tv1 = v.findViewById(ViewIds.tv1);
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
        TextView tv85 = v.findViewById(ViewIds.tv85);
        AppHelper.putTextViewByKey(tv85, seatViews, tv85);
        TextView tv86 = v.findViewById(ViewIds.tv86);
        AppHelper.putTextViewByKey(tv86, seatViews, tv86);
        TextView tv87 = v.findViewById(ViewIds.tv87);
        AppHelper.putTextViewByKey(tv87, seatViews, tv87);
        TextView tv88 = v.findViewById(ViewIds.tv88);
        AppHelper.putTextViewByKey(tv88, seatViews, tv88);


        // Runs once per registered view, so all 88 views get an availability entry and a listener
        // before any seat data arrives.
        for (TextView tv : seatViews.values()) {
            // Starts every view as unavailable; only bindSeats later flips entries to true. The
            // click handler unboxes the looked-up value with a Boolean cast, so an entry must
            // exist for each clickable view, and a view that no bound seat reaches keeps false and
            // gets the sold warning when tapped.
            availability.put(AppHelper.parseIntText(tv), false);

            // One anonymous listener per view; it finds the Seat for the tapped view, then either
            // reports the selection or shows a warning chosen from the seat's status.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView clickedView = (TextView) v;
                    // Stays a freshly built Seat when no bound seat matches the tapped view. The
                    // loop does not stop on a match, so with duplicate seat numbers in the list
                    // the last matching seat wins.
                    Seat s = new Seat();

                    for (Seat seat : seats) {
                        if (seat.getChoSo() == AppHelper.parseIntTextAlt(clickedView)) {
                            s = seat;
                        }
                    }
                    // A tap is accepted only when the view's availability entry is true, the seat
                    // has a status and that status is 3; for example a bound seat with status 2
                    // fails here and falls to the else branch, which shows its own warning.
                    if ((Boolean) AppHelper.lookupByTextKey(clickedView, availability) && s.getStatus() != null && s.getStatus().Status == 3) {
                        // A status-3 seat whose price is zero is rejected with its own warning and
                        // returns before the listener is notified or colours are refreshed.
                        if(s.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Reports the tapped view to seatListener, then repaints every seat, so
                        // the icons reflect whatever selectedTickets holds once the listener call
                        // has returned.
                        AppHelper.notifySeatSelected(clickedView, seatListener, true, clickedView);
                        refreshSeatColors();
                    } else {
                        // No status, status 1 and status 4 get the same warning as an unavailable
                        // view, and status 2 and 5 get their own. Any other status shows nothing.
                        if (!(Boolean) AppHelper.lookupByTextKey(clickedView, availability) || s.getStatus() == null || s.getStatus().Status == 1 || s.getStatus().Status == 4) {
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        } else if (s.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (s.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        // Both references are kept for later: seats drives every repaint and click lookup, and
        // seatListener is only read in the click handler.
        this.seatListener = seatListener;
        this.seats = seats;

        for (Seat seat : seats) {
            // Looks up the view by the seat's number; a seat whose number has no registered view
            // gets no view here.
            TextView tv = seatViews.get(seat.ChoSo);
            // Every seat in the bound list is marked available, whatever its status; clicks still
            // require status 3, so for a status-1 seat this true only moves the tap from the
            // availability test to the status test, and both show the same warning.
            availability.put(AppHelper.parseIntegerText(tv), true);
            // Clears any earlier selection flag for this seat each time seats are bound.
            selection.put(seat.ChoSo, false);
            int iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
            // Bottom or top berth icon by seat number; other seats above 80 get no icon
            if (seat.getStatus() != null) {
                // Only statuses 1, 2, 3 and 5 have a case; status 4, any other value or a null
                // status leaves the view's background as the layout set it. Each case picks the
                // colour and the number ranges below pick bottom or top.
                switch (seat.getStatus().Status) {
                    case 1:
                        // Seat number to berth shape, checked in order: the listed numbers first,
                        // then 5–22 and 41–60 as bottom, then anything up to 80 as top. For
                        // example seat 30 misses the lists and both bottom ranges and lands on
                        // top, seat 45 is bottom and seat 85 is bottom from the first list.
                        if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_red;
                        } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (seat.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_red;
                        } else {
                            // This break leaves the switch, so seat numbers above 88 skip
                            // setBackgroundResource and keep their current background.
                            break;
                        }
                        tv.setBackgroundResource(iconId);
                        break;
                    case 2:
                        if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                        } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (seat.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                        } else {
                            break;
                        }
                        tv.setBackgroundResource(iconId);
                        break;
                    case 3:
                        // Status 3 writes the availability entry again through a different
                        // AppHelper call; this case is the only one whose seats can pass the click
                        // handler's status test.
                        AppHelper.putBooleanByTextKey(tv, availability, true);
                        if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
                        } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (seat.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
                        } else {
                            break;
                        }

                        tv.setBackgroundResource(iconId);
                        break;
                    case 5:
                        if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                        } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (seat.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                        } else {
                            break;
                        }

                        tv.setBackgroundResource(iconId);
                        break;
                }
            }
        }
    }

    @Override
    public void refreshSeatColors() {

        // Repaints from the bound list, so a seat removed from the list keeps whatever icon it
        // last had; it runs after each accepted tap.
        for (Seat s : seats) {


            boolean flag = false;
            TextView v = seatViews.get(s.ChoSo);
            // Every refresh clears the selection flag for each bound seat before deciding colours.
            selection.put(s.ChoSo, false);
            int iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
            if (s.getStatus() != null) {
                // Uses the same status cases and number ranges as bindSeats; a change to the berth
                // layout or colours has to be made in both methods, in setSeatState and in the
                // green block below, or the icons disagree after a refresh.
                switch (s.getStatus().Status) {
                    case 1:
                        if (s.getChoSo() == 1 || s.getChoSo() == 2 || s.getChoSo() == 81 || s.getChoSo() == 82 || s.getChoSo() == 85 || s.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (s.getChoSo() == 3 || s.getChoSo() == 4 || s.getChoSo() == 83 || s.getChoSo() == 84 || s.getChoSo() == 87 || s.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_red;
                        } else if (s.getChoSo() >= 5 && s.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (s.getChoSo() > 40 && s.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_red;
                        } else if (s.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_red;
                        } else {
                            break;
                        }

                        v.setBackgroundResource(iconId);
                        break;
                    case 2:
                        if (s.getChoSo() == 1 || s.getChoSo() == 2 || s.getChoSo() == 81 || s.getChoSo() == 82 || s.getChoSo() == 85 || s.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (s.getChoSo() == 3 || s.getChoSo() == 4 || s.getChoSo() == 83 || s.getChoSo() == 84 || s.getChoSo() == 87 || s.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                        } else if (s.getChoSo() >= 5 && s.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (s.getChoSo() > 40 && s.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_orange;
                        } else if (s.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_orange;
                        } else {
                            break;
                        }

                        v.setBackgroundResource(iconId);
                        break;
                    case 3:
                        // Keeps status-3 seats available across refreshes, as bindSeats does on
                        // first bind.
                        availability.put(AppHelper.parseIntegerText(v), true);
                        if (s.getChoSo() == 1 || s.getChoSo() == 2 || s.getChoSo() == 81 || s.getChoSo() == 82 || s.getChoSo() == 85 || s.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (s.getChoSo() == 3 || s.getChoSo() == 4 || s.getChoSo() == 83 || s.getChoSo() == 84 || s.getChoSo() == 87 || s.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
                        } else if (s.getChoSo() >= 5 && s.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (s.getChoSo() > 40 && s.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
                        } else if (s.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
                        } else {
                            break;
                        }

                        v.setBackgroundResource(iconId);
                        break;
                    case 5:
                        if (s.getChoSo() == 1 || s.getChoSo() == 2 || s.getChoSo() == 81 || s.getChoSo() == 82 || s.getChoSo() == 85 || s.getChoSo() == 86) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (s.getChoSo() == 3 || s.getChoSo() == 4 || s.getChoSo() == 83 || s.getChoSo() == 84 || s.getChoSo() == 87 || s.getChoSo() == 88) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                        } else if (s.getChoSo() >= 5 && s.getChoSo() <= 22) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (s.getChoSo() > 40 && s.getChoSo() <= 60) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_violet;
                        } else if (s.getChoSo() <= 80) {
                            iconId = DrawableResources.src_assets_images_ic_train_seat_top_violet;
                        } else {
                            break;
                        }

                        v.setBackgroundResource(iconId);
                        break;
                }
            }

            // Seats already chosen in the selected tickets are shown green
            for (VimoTicket ticket : selectedTickets) {
                // A seat whose ticket id matches any ticket in selectedTickets is repainted green
                // over the status icon set above; the match is tested with ==. Iterating
                // selectedTickets requires it to be non-null, and setSelectList is the only method
                // here that assigns it.
                if (s.getTicketId() == ticket.getTicketId()) {
                    if (s.getChoSo() == 1 || s.getChoSo() == 2 || s.getChoSo() == 81 || s.getChoSo() == 82 || s.getChoSo() == 85 || s.getChoSo() == 86) {
                        iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (s.getChoSo() == 3 || s.getChoSo() == 4 || s.getChoSo() == 83 || s.getChoSo() == 84 || s.getChoSo() == 87 || s.getChoSo() == 88) {
                        iconId = DrawableResources.src_assets_images_ic_train_seat_top_green;
                    } else if (s.getChoSo() >= 5 && s.getChoSo() <= 22) {
                        iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (s.getChoSo() > 40 && s.getChoSo() <= 60) {
                        iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                    } else if (s.getChoSo() <= 80) {
                        iconId = DrawableResources.src_assets_images_ic_train_seat_top_green;
                    } else {
                        // Inside the ticket loop this break leaves the loop with flag still false,
                        // so a matched seat numbered above 88 keeps its status icon.
                        break;
                    }

                    // The flag records that a green icon was chosen, and the break stops scanning
                    // further tickets after the first match.
                    flag = true;
                    break;
                }
            }

            // The view may be painted twice per refresh, first by status and then green; the
            // second call wins, so selected seats always show green in the range up to 88.
            if (flag) {
                v.setBackgroundResource(iconId);
            }

        }
    }

    @Override
    public void setSeatState(int seatNo) {
        // Repaints one seat as either selected or plain; it does not touch availability or
        // selection.
        TextView v = seatViews.get(seatNo);
        // Stays a freshly built Seat when seatNo is not in the bound list; the loop keeps the last
        // match when numbers repeat.
        Seat s = new Seat();

        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNo) {
                s = seat;
            }
        }

        int iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
        boolean flag = false;
        // The first ticket whose id equals the seat's ticket id gives a green icon shaped by the
        // seat number, using the same ranges as the other painting methods.
        for (VimoTicket ticket : selectedTickets) {
            if (s.getTicketId() == ticket.getTicketId()) {
                if (seatNo == 1 || seatNo == 2 || seatNo == 81 || seatNo == 82 || seatNo == 85 || seatNo == 86) {
                    iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatNo == 3 || seatNo == 4 || seatNo == 83 || seatNo == 84 || seatNo == 87 || seatNo == 88) {
                    iconId = DrawableResources.src_assets_images_ic_train_seat_top_green;
                } else if (seatNo >= 5 && seatNo <= 22) {
                    iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatNo > 40 && seatNo <= 60) {
                    iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_green;
                } else if (seatNo <= 80) {
                    iconId = DrawableResources.src_assets_images_ic_train_seat_top_green;
                } else{
                    // Seat numbers above 88 return here without changing the view, even when the
                    // seat is selected.
                    return;
                }
                flag = true;
                break;
            }
        }

        // Seats with no matching ticket get the white icon without any look at their status, so,
        // for example, seat 10 becomes bottom-white and seat 70 becomes top-white; numbers above
        // 88 again return unchanged.
        if (!flag) {
            if (seatNo == 1 || seatNo == 2 || seatNo == 81 || seatNo == 82 || seatNo == 85 || seatNo == 86) {
                iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
            } else if (seatNo == 3 || seatNo == 4 || seatNo == 83 || seatNo == 84 || seatNo == 87 || seatNo == 88) {
                iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
            } else if (seatNo >= 5 && seatNo <= 22) {
                iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
            } else if (seatNo > 40 && seatNo <= 60) {
                iconId = DrawableResources.src_assets_images_ic_train_seat_bottom_white;
            } else if (seatNo <= 80) {
                iconId = DrawableResources.src_assets_images_ic_train_seat_top_white;
            } else{
                return;
            }
        }
        v.setBackgroundResource(iconId);

    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
        // Keeps the caller's list reference, so later changes the caller makes to that list are
        // seen by the next refreshSeatColors or setSeatState call.
        this.selectedTickets = list;
    }
}
