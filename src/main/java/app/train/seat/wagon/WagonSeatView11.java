/*
 * Builds a tappable train-wagon seat map from 108 TextViews and colours each one from the booking
 * data it is given. setupSeats inflates the layout, collects the views into the inherited
 * seatViews map, marks every view unavailable and attaches a click handler to each. bindSeats then
 * stores the seat list and listener, marks the listed seats available and paints them by status.
 * refreshSeatColors and setSeatState repaint later, and seats whose ticket is in the list from
 * setSelectList are painted green. Every painting path picks a bottom or top image from the seat
 * number alone.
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

import app.util.AppHelper;
import app.res2.AppResources;

/**
 * Seat map for one wagon layout. It shares the seatViews, availability, selection and
 * selectedTickets state that it inherits from BaseSeatView, and it calls the inherited showWarning
 * for messages.
 */
public class WagonSeatView11 extends BaseSeatView {
    /**
     * The listener passed to bindSeats. The click handler hands it to AppHelper.notifySeatSelected
     * when a selectable seat is tapped.
     */
    public OnSeatSeclected seatListener;
    /**
     * The list given to bindSeats, kept by reference. The click handler, refreshSeatColors and
     * setSeatState all iterate it, so it is null until bindSeats runs and a click or refresh
     * before then would fail on the loop.
     */
    public List<Seat> seats;

    /**
     * Only forwards the context to the base view. No child views exist until setupSeats inflates
     * the layout.
     */
    public WagonSeatView11(Context context) {
        super(context);
    }

    /**
     * Must run before bindSeats, because bindSeats looks up the views by seat number in the
     * seatViews map that this method fills.
     */
    @Override
    public void setupSeats() {
        // With a non-null root, inflate attaches the layout to this view and returns that root.
        // The findViewById calls below therefore search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.view_wagon_sixteen, this);
        // Each of the 108 lookups is followed by AppHelper.putSeatView, which adds the view to
        // seatViews. How the map key is derived from the view is decided inside AppHelper, not
        // here.
        TextView tv1 = view.findViewById(AppResources.ViewIds.tv1);
        AppHelper.putSeatView(tv1, seatViews, tv1);
        TextView tv2 = view.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putSeatView(tv2, seatViews, tv2);
        TextView tv3 = view.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putSeatView(tv3, seatViews, tv3);
        TextView tv4 = view.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putSeatView(tv4, seatViews, tv4);
        TextView tv5 = view.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putSeatView(tv5, seatViews, tv5);
        TextView tv6 = view.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putSeatView(tv6, seatViews, tv6);
        TextView tv7 = view.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putSeatView(tv7, seatViews, tv7);
        TextView tv8 = view.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putSeatView(tv8, seatViews, tv8);
        TextView tv9 = view.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putSeatView(tv9, seatViews, tv9);
        TextView tv10 = view.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putSeatView(tv10, seatViews, tv10);
        TextView tv11 = view.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putSeatView(tv11, seatViews, tv11);
        TextView tv12 = view.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putSeatView(tv12, seatViews, tv12);
        TextView tv13 = view.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putSeatView(tv13, seatViews, tv13);
        TextView tv14 = view.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putSeatView(tv14, seatViews, tv14);
        TextView tv15 = view.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putSeatView(tv15, seatViews, tv15);
        TextView tv16 = view.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putSeatView(tv16, seatViews, tv16);
        TextView tv17 = view.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putSeatView(tv17, seatViews, tv17);
        TextView tv18 = view.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putSeatView(tv18, seatViews, tv18);
        TextView tv19 = view.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putSeatView(tv19, seatViews, tv19);
        TextView tv20 = view.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putSeatView(tv20, seatViews, tv20);
        TextView tv21 = view.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putSeatView(tv21, seatViews, tv21);
        TextView tv22 = view.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putSeatView(tv22, seatViews, tv22);
        TextView tv23 = view.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putSeatView(tv23, seatViews, tv23);
        TextView tv24 = view.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putSeatView(tv24, seatViews, tv24);
        TextView tv25 = view.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putSeatView(tv25, seatViews, tv25);
        TextView tv26 = view.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putSeatView(tv26, seatViews, tv26);
        TextView tv27 = view.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putSeatView(tv27, seatViews, tv27);
        TextView tv28 = view.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putSeatView(tv28, seatViews, tv28);
        TextView tv29 = view.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putSeatView(tv29, seatViews, tv29);
        TextView tv30 = view.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putSeatView(tv30, seatViews, tv30);
        TextView tv31 = view.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putSeatView(tv31, seatViews, tv31);
        TextView tv32 = view.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putSeatView(tv32, seatViews, tv32);
        TextView tv33 = view.findViewById(AppResources.ViewIds.tv33);
        AppHelper.putSeatView(tv33, seatViews, tv33);
        TextView tv34 = view.findViewById(AppResources.ViewIds.tv34);
        AppHelper.putSeatView(tv34, seatViews, tv34);
        TextView tv35 = view.findViewById(AppResources.ViewIds.tv35);
        AppHelper.putSeatView(tv35, seatViews, tv35);
        TextView tv36 = view.findViewById(AppResources.ViewIds.tv36);
        AppHelper.putSeatView(tv36, seatViews, tv36);
        TextView tv37 = view.findViewById(AppResources.ViewIds.tv37);
        AppHelper.putSeatView(tv37, seatViews, tv37);
        TextView tv38 = view.findViewById(AppResources.ViewIds.tv38);
        AppHelper.putSeatView(tv38, seatViews, tv38);
        TextView tv39 = view.findViewById(AppResources.ViewIds.tv39);
        AppHelper.putSeatView(tv39, seatViews, tv39);
        TextView tv40 = view.findViewById(AppResources.ViewIds.tv40);
        AppHelper.putSeatView(tv40, seatViews, tv40);
        TextView tv41 = view.findViewById(AppResources.ViewIds.tv41);
        AppHelper.putSeatView(tv41, seatViews, tv41);
        TextView tv42 = view.findViewById(AppResources.ViewIds.tv42);
        AppHelper.putSeatView(tv42, seatViews, tv42);
        TextView tv43 = view.findViewById(AppResources.ViewIds.tv43);
        AppHelper.putSeatView(tv43, seatViews, tv43);
        TextView tv44 = view.findViewById(AppResources.ViewIds.tv44);
        AppHelper.putSeatView(tv44, seatViews, tv44);
        TextView tv45 = view.findViewById(AppResources.ViewIds.tv45);
        AppHelper.putSeatView(tv45, seatViews, tv45);
        TextView tv46 = view.findViewById(AppResources.ViewIds.tv46);
        AppHelper.putSeatView(tv46, seatViews, tv46);
        TextView tv47 = view.findViewById(AppResources.ViewIds.tv47);
        AppHelper.putSeatView(tv47, seatViews, tv47);
        TextView tv48 = view.findViewById(AppResources.ViewIds.tv48);
        AppHelper.putSeatView(tv48, seatViews, tv48);
        TextView tv49 = view.findViewById(AppResources.ViewIds.tv49);
        AppHelper.putSeatView(tv49, seatViews, tv49);
        TextView tv50 = view.findViewById(AppResources.ViewIds.tv50);
        AppHelper.putSeatView(tv50, seatViews, tv50);
        TextView tv51 = view.findViewById(AppResources.ViewIds.tv51);
        AppHelper.putSeatView(tv51, seatViews, tv51);
        TextView tv52 = view.findViewById(AppResources.ViewIds.tv52);
        AppHelper.putSeatView(tv52, seatViews, tv52);
        TextView tv53 = view.findViewById(AppResources.ViewIds.tv53);
        AppHelper.putSeatView(tv53, seatViews, tv53);
        TextView tv54 = view.findViewById(AppResources.ViewIds.tv54);
        AppHelper.putSeatView(tv54, seatViews, tv54);
        TextView tv55 = view.findViewById(AppResources.ViewIds.tv55);
        AppHelper.putSeatView(tv55, seatViews, tv55);
        TextView tv56 = view.findViewById(AppResources.ViewIds.tv56);
        AppHelper.putSeatView(tv56, seatViews, tv56);
        TextView tv57 = view.findViewById(AppResources.ViewIds.tv57);
        AppHelper.putSeatView(tv57, seatViews, tv57);
        TextView tv58 = view.findViewById(AppResources.ViewIds.tv58);
        AppHelper.putSeatView(tv58, seatViews, tv58);
        TextView tv59 = view.findViewById(AppResources.ViewIds.tv59);
        AppHelper.putSeatView(tv59, seatViews, tv59);
        TextView tv60 = view.findViewById(AppResources.ViewIds.tv60);
        AppHelper.putSeatView(tv60, seatViews, tv60);
        TextView tv61 = view.findViewById(AppResources.ViewIds.tv61);
        AppHelper.putSeatView(tv61, seatViews, tv61);
        TextView tv62 = view.findViewById(AppResources.ViewIds.tv62);
        AppHelper.putSeatView(tv62, seatViews, tv62);
        TextView tv63 = view.findViewById(AppResources.ViewIds.tv63);
        AppHelper.putSeatView(tv63, seatViews, tv63);
        TextView tv64 = view.findViewById(AppResources.ViewIds.tv64);
        AppHelper.putSeatView(tv64, seatViews, tv64);
        TextView tv65 = view.findViewById(AppResources.ViewIds.tv65);
        AppHelper.putSeatView(tv65, seatViews, tv65);
        TextView tv66 = view.findViewById(AppResources.ViewIds.tv66);
        AppHelper.putSeatView(tv66, seatViews, tv66);
        TextView tv67 = view.findViewById(AppResources.ViewIds.tv67);
        AppHelper.putSeatView(tv67, seatViews, tv67);
        TextView tv68 = view.findViewById(AppResources.ViewIds.tv68);
        AppHelper.putSeatView(tv68, seatViews, tv68);
        TextView tv69 = view.findViewById(AppResources.ViewIds.tv69);
        AppHelper.putSeatView(tv69, seatViews, tv69);
        TextView tv70 = view.findViewById(AppResources.ViewIds.tv70);
        AppHelper.putSeatView(tv70, seatViews, tv70);
        TextView tv71 = view.findViewById(AppResources.ViewIds.tv71);
        AppHelper.putSeatView(tv71, seatViews, tv71);
        TextView tv72 = view.findViewById(AppResources.ViewIds.tv72);
        AppHelper.putSeatView(tv72, seatViews, tv72);
        TextView tv73 = view.findViewById(AppResources.ViewIds.tv73);
        AppHelper.putSeatView(tv73, seatViews, tv73);
        TextView tv74 = view.findViewById(AppResources.ViewIds.tv74);
        AppHelper.putSeatView(tv74, seatViews, tv74);
        TextView tv75 = view.findViewById(AppResources.ViewIds.tv75);
        AppHelper.putSeatView(tv75, seatViews, tv75);
        TextView tv76 = view.findViewById(AppResources.ViewIds.tv76);
        AppHelper.putSeatView(tv76, seatViews, tv76);
        TextView tv77 = view.findViewById(AppResources.ViewIds.tv77);
        AppHelper.putSeatView(tv77, seatViews, tv77);
        TextView tv78 = view.findViewById(AppResources.ViewIds.tv78);
        AppHelper.putSeatView(tv78, seatViews, tv78);
        TextView tv79 = view.findViewById(AppResources.ViewIds.tv79);
        AppHelper.putSeatView(tv79, seatViews, tv79);
        TextView tv80 = view.findViewById(AppResources.ViewIds.tv80);
        AppHelper.putSeatView(tv80, seatViews, tv80);
        TextView tv81 = view.findViewById(AppResources.ViewIds.tv81);
        AppHelper.putSeatView(tv81, seatViews, tv81);
        TextView tv82 = view.findViewById(AppResources.ViewIds.tv82);
        AppHelper.putSeatView(tv82, seatViews, tv82);
        TextView tv83 = view.findViewById(AppResources.ViewIds.tv83);
        AppHelper.putSeatView(tv83, seatViews, tv83);
        TextView tv84 = view.findViewById(AppResources.ViewIds.tv84);
        AppHelper.putSeatView(tv84, seatViews, tv84);
        TextView tv85 = view.findViewById(AppResources.ViewIds.tv85);
        AppHelper.putSeatView(tv85, seatViews, tv85);
        TextView tv86 = view.findViewById(AppResources.ViewIds.tv86);
        AppHelper.putSeatView(tv86, seatViews, tv86);
        TextView tv87 = view.findViewById(AppResources.ViewIds.tv87);
        AppHelper.putSeatView(tv87, seatViews, tv87);
        TextView tv88 = view.findViewById(AppResources.ViewIds.tv88);
        AppHelper.putSeatView(tv88, seatViews, tv88);
        TextView tv89 = view.findViewById(AppResources.ViewIds.tv89);
        AppHelper.putSeatView(tv89, seatViews, tv89);
        TextView tv90 = view.findViewById(AppResources.ViewIds.tv90);
        AppHelper.putSeatView(tv90, seatViews, tv90);
        TextView tv91 = view.findViewById(AppResources.ViewIds.tv91);
        AppHelper.putSeatView(tv91, seatViews, tv91);
        TextView tv92 = view.findViewById(AppResources.ViewIds.tv92);
        AppHelper.putSeatView(tv92, seatViews, tv92);
        TextView tv93 = view.findViewById(AppResources.ViewIds.tv93);
        AppHelper.putSeatView(tv93, seatViews, tv93);
        TextView tv94 = view.findViewById(AppResources.ViewIds.tv94);
        AppHelper.putSeatView(tv94, seatViews, tv94);
        TextView tv95 = view.findViewById(AppResources.ViewIds.tv95);
        AppHelper.putSeatView(tv95, seatViews, tv95);
        TextView tv96 = view.findViewById(AppResources.ViewIds.tv96);
        AppHelper.putSeatView(tv96, seatViews, tv96);
        TextView tv97 = view.findViewById(AppResources.ViewIds.tv97);
        AppHelper.putSeatView(tv97, seatViews, tv97);
        TextView tv98 = view.findViewById(AppResources.ViewIds.tv98);
        AppHelper.putSeatView(tv98, seatViews, tv98);
        TextView tv99 = view.findViewById(AppResources.ViewIds.tv99);
        AppHelper.putSeatView(tv99, seatViews, tv99);
        TextView tv100 = view.findViewById(AppResources.ViewIds.tv100);
        AppHelper.putSeatView(tv100, seatViews, tv100);
        TextView tv101 = view.findViewById(AppResources.ViewIds.tv101);
        AppHelper.putSeatView(tv101, seatViews, tv101);
        TextView tv102 = view.findViewById(AppResources.ViewIds.tv102);
        AppHelper.putSeatView(tv102, seatViews, tv102);
        TextView tv103 = view.findViewById(AppResources.ViewIds.tv103);
        AppHelper.putSeatView(tv103, seatViews, tv103);
        TextView tv104 = view.findViewById(AppResources.ViewIds.tv104);
        AppHelper.putSeatView(tv104, seatViews, tv104);
        TextView tv105 = view.findViewById(AppResources.ViewIds.tv105);
        AppHelper.putSeatView(tv105, seatViews, tv105);
        TextView tv106 = view.findViewById(AppResources.ViewIds.tv106);
        AppHelper.putSeatView(tv106, seatViews, tv106);
        TextView tv107 = view.findViewById(AppResources.ViewIds.tv107);
        AppHelper.putSeatView(tv107, seatViews, tv107);
        TextView tv108 = view.findViewById(AppResources.ViewIds.tv108);
        // This is the last view registered. Any view added to the layout needs its own lookup and
        // putSeatView pair, or it gets no entry, no availability flag and no click handler.
        AppHelper.putSeatView(tv108, seatViews, tv108);

        // Walks every registered view once. It records a false availability entry for each view
        // and attaches one handler that resolves the tapped view back to its Seat at click time.
        for (final TextView textView : seatViews.values()) {
            // Every view starts unavailable, keyed by the number parsed from its text. bindSeats
            // later flips this to true only for seats present in the bound list, so views with no
            // matching seat stay unselectable.
            availability.put(AppHelper.parseIntegerText(textView), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler is only attached to TextViews, so this cast holds for every
                    // click it receives.
                    TextView tv = (TextView) v;
                    // A blank Seat is the fallback when no seat in the list matches the tapped
                    // view's number. The status checks below then see whatever a default Seat
                    // holds.
                    Seat selectedSeat = new Seat();
                    // The loop does not break, so if two seats share a number the last one wins.
                    // It also assumes bindSeats has already set seats.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == AppHelper.parseIntTextAlt(tv)) {
                            selectedSeat = seat;
                        }
                    }
                    // The availability entry is tested first. Because && short-circuits, getStatus
                    // is only read when that entry is true and the seat has a status. Status
                    // 3 is the only status that can lead to a selection.
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A status-3 seat with a zero fare is still refused, with a warning,
                        // instead of being passed to the listener.
                        if (selectedSeat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // The listener is told first, then the whole map is repainted.
                            // Repainting resets every selection flag and applies green to seats
                            // whose ticket is in selectedTickets, so the tapped seat only shows
                            // green if the listener's side added its ticket to that list.
                            AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                            refreshSeatColors();
                        }
                    } else {
                        // Reached when the seat is not marked available, has no status, or has a
                        // status other than 3. A seat that is available with status 2 or 5 gets a
                        // specific warning here.
                        if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 &&
                                selectedSeat.getStatus().Status != 4) {
                            // Statuses such as 0 or 6 pass the test above but match neither
                            // branch. They produce no message and no selection.
                            if (selectedSeat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (selectedSeat.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // Reached when the availability entry is false, the status is null, or
                            // the status is 1 or 4. All of these show the same refusal message.
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }
                }
            });

        }
    }

    /**
     * Binds data to the views that setupSeats created. It stores the list and the listener, then
     * for each seat sets its availability and selection flags and paints status 1, 2, 3 or 5.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatLisstener) {
        // Stored so that the click handler, which has no other reference to it, can report
        // selections.
        this.seatListener = seatLisstener;
        // The list itself is kept, not copied, so later changes to it by the caller are seen by
        // clicks and refreshes.
        this.seats = seats;
        for (Seat seat : seats) {
            // The view is found by ChoSo. A seat number with no registered view yields no view,
            // and the calls on it below would fail.
            TextView textView = seatViews.get(seat.ChoSo);
            // The availability key is parsed from the view's text, while the selection key below
            // is ChoSo. The two maps are therefore keyed in different ways.
            availability.put(AppHelper.parseIntegerText(textView), true);
            selection.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            // A seat with a null status still becomes available and unselected, but its background
            // is left as the layout drew it. The same happens for status 4 or any value outside 1,
            // 2, 3 and 5.
            if (seatStatus != null) {
                // Seats up to 34, and 55 to 78 except 76 and 77, use the bottom images; the rest use the top ones.
                if (seatStatus.Status == 2) {
                    // Worked through: 34 gives bottom, 35 and 54 give top, 55 gives bottom, 76 and
                    // 77 give top, 78 gives bottom, and 79 through 108 give top.
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                        textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                    }
                } else {
                    if (seatStatus.Status == 1) {
                        if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                        }

                    } else {
                        if (seatStatus.Status == 3) {
                            if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                                textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                        } else {
                            if (seatStatus.Status == 5) {
                                if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                                } else {
                                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints every bound seat from its status and then overlays green for seats with a selected
     * ticket. The click handler calls it after each accepted selection.
     */
    @Override
    public void refreshSeatColors() {

        // Iterates the bound list, so it needs bindSeats to have run. Views with no matching seat
        // in the list are not touched.
        for (Seat seat : seats) {
            TextView textView = seatViews.get(seat.ChoSo);
            // Every selection flag is cleared on each refresh. Selection is never kept here, only
            // rebuilt from selectedTickets through the green overlay.
            selection.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            if (seatStatus != null) {
                if (seatStatus.Status == 1) {
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                        textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                    }
                } else {
                    if (seatStatus.Status == 2) {
                        if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                        }
                    } else {
                        if (seatStatus.Status == 3) {
                            // Status 3 is the only case that writes availability here, and only to
                            // true. An entry that became true in bindSeats stays true even if the
                            // seat's status has since changed.
                            availability.put(AppHelper.parseIntegerText(textView), true);
                            if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                                textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                        } else {
                            if (seatStatus.Status == 5) {
                                if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77)) {
                                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                                } else {
                                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                }
                            }
                        }
                    }
                }
                // This runs after the status colour, so a matching ticket's green replaces it. It
                // sits inside the null-status check, so a seat without a status is never painted
                // green here even when its ticket matches.
                for (VimoTicket vimoticket : selectedTickets) {
                    // There is no break, so matching several tickets just repaints the same green.
                    // The comparison uses ==, and the result depends on the type getTicketId
                    // returns.
                    if (seat.getTicketId() == vimoticket.getTicketId()) {
                        if (seat.getChoSo() <= 34 || (seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77)) {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }
    /**
     * Replaces the list used for the green overlay. The next refreshSeatColors or setSeatState
     * call reads it.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // The caller's list is stored by reference, so tickets the caller adds or removes
        // afterwards take effect on the next repaint.
        this.selectedTickets = selectList;
    }
    /**
     * Repaints one seat by number without checking its status. It shows green if its ticket is
     * selected, and the white image otherwise.
     */
    @Override
    public void setSeatState(int seat) {
        // Looked up by the given seat number in seatViews. A number with no registered view leaves
        // this null, and painting it would fail.
        TextView textView = seatViews.get(seat);
        // As in the click handler, the last seat with this number wins, and a blank Seat stands in
        // when none matches.
        Seat chosenSeat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == seat) {
                chosenSeat = seat1;
            }
        }
        // The first matching ticket paints green and returns, so the white fallback below runs
        // only when no ticket matches.
        for (VimoTicket vimoticket : selectedTickets) {
            if (chosenSeat.getTicketId() == vimoticket.getTicketId()) {
                if (seat <= 34 || (seat > 54 && seat <= 78 && seat != 76 && seat != 77)) {
                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                }
                return;
            }
        }
        // White is applied whatever the seat's status. For example, seat 60 with status 1 and no
        // selected ticket becomes bottom white here, while refreshSeatColors would paint it bottom
        // red.
        if (seat <= 34 || (seat > 54 && seat <= 78 && seat != 76 && seat != 77)) {
            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
        } else {
            textView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
        }

    }
}
