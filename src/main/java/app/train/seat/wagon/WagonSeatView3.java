/*
 * Draws a 104-seat wagon as a grid of TextViews, colours each seat by its status and by whether
 * its ticket is among the selected tickets, and handles taps on seats. setupSeats must run first:
 * it inflates the layout, fills the inherited seatViews map and marks every seat unavailable.
 * bindSeats then stores the seat list and listener, makes each listed seat available and paints
 * it. The tap handler and refreshSeatColors both read that stored list, so neither works before
 * bindSeats. setSelectList supplies the tickets that refreshSeatColors and setSeatState paint
 * green, and the green replaces the status colour.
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
 * Seat map for the wagon layout inflated in setupSeats. Its own state is only the seat list and
 * the listener; it relies on the maps, the ticket list and the warning helper it inherits from
 * BaseSeatView.
 */
public class WagonSeatView3 extends BaseSeatView {
    /**
     * Receiver for seat taps. bindSeats sets it, and it is passed to AppHelper.notifySeatSelected
     * when a tap on a status-3 seat with a non-zero price is accepted.
     */
    public OnSeatSeclected seatListener;
    /**
     * Seats last passed to bindSeats. The tap handler, refreshSeatColors and setSeatState all scan
     * it, so it must be non-null before any of them runs. When two entries share a seat number,
     * the scans in the tap handler and in setSeatState keep the last one.
     */
    public List<Seat> seats;

    /**
     * Only forwards the context to BaseSeatView; the seat grid exists only after setupSeats is
     * called.
     */
    public WagonSeatView3(Context context) {
        super(context);
    }

    /**
     * Inflates the wagon layout, gathers its 104 seat TextViews, marks each seat unavailable and
     * attaches a click handler to each one. It must run before bindSeats, which looks views up in
     * seatViews by seat number.
     */
    @Override
    public void setupSeats() {
        // Passing this as the parent attaches the inflated layout to this view. root is therefore
        // this view, and findViewById searches the children that were just added.
        View root =
                LayoutInflater.from(getContext()).inflate(
                        AppResources.LayoutRes.view_wagon_eightteen,
                        this);

        // Each of the 104 blocks looks up one view by its tv id and passes it, together with the
        // inherited seatViews map, to AppHelper.putTextViewByKey, with the same view as the first
        // and third argument. The ids run from tv1 to tv104 without gaps.
        TextView seatView1 = (TextView) root.findViewById(AppResources.ViewIds.tv1);
        AppHelper.putTextViewByKey(seatView1, seatViews, seatView1);

        TextView seatView2 = (TextView) root.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(seatView2, seatViews, seatView2);

        TextView seatView3 = (TextView) root.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(seatView3, seatViews, seatView3);

        TextView seatView4 = (TextView) root.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(seatView4, seatViews, seatView4);

        TextView seatView5 = (TextView) root.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(seatView5, seatViews, seatView5);

        TextView seatView6 = (TextView) root.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(seatView6, seatViews, seatView6);

        TextView seatView7 = (TextView) root.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(seatView7, seatViews, seatView7);

        TextView seatView8 = (TextView) root.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(seatView8, seatViews, seatView8);

        TextView seatView9 = (TextView) root.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(seatView9, seatViews, seatView9);

        TextView seatView10 = (TextView) root.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(seatView10, seatViews, seatView10);

        TextView seatView11 = (TextView) root.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(seatView11, seatViews, seatView11);

        TextView seatView12 = (TextView) root.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(seatView12, seatViews, seatView12);

        TextView seatView13 = (TextView) root.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(seatView13, seatViews, seatView13);

        TextView seatView14 = (TextView) root.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(seatView14, seatViews, seatView14);

        TextView seatView15 = (TextView) root.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(seatView15, seatViews, seatView15);

        TextView seatView16 = (TextView) root.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(seatView16, seatViews, seatView16);

        TextView seatView17 = (TextView) root.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(seatView17, seatViews, seatView17);

        TextView seatView18 = (TextView) root.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(seatView18, seatViews, seatView18);

        TextView seatView19 = (TextView) root.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(seatView19, seatViews, seatView19);

        TextView seatView20 = (TextView) root.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(seatView20, seatViews, seatView20);

        TextView seatView21 = (TextView) root.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(seatView21, seatViews, seatView21);

        TextView seatView22 = (TextView) root.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(seatView22, seatViews, seatView22);

        TextView seatView23 = (TextView) root.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(seatView23, seatViews, seatView23);

        TextView seatView24 = (TextView) root.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(seatView24, seatViews, seatView24);

        TextView seatView25 = (TextView) root.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(seatView25, seatViews, seatView25);

        TextView seatView26 = (TextView) root.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(seatView26, seatViews, seatView26);

        TextView seatView27 = (TextView) root.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(seatView27, seatViews, seatView27);

        TextView seatView28 = (TextView) root.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(seatView28, seatViews, seatView28);

        TextView seatView29 = (TextView) root.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putTextViewByKey(seatView29, seatViews, seatView29);

        TextView seatView30 = (TextView) root.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putTextViewByKey(seatView30, seatViews, seatView30);

        TextView seatView31 = (TextView) root.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putTextViewByKey(seatView31, seatViews, seatView31);

        TextView seatView32 = (TextView) root.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putTextViewByKey(seatView32, seatViews, seatView32);

        TextView seatView33 = (TextView) root.findViewById(AppResources.ViewIds.tv33);
        AppHelper.putTextViewByKey(seatView33, seatViews, seatView33);

        TextView seatView34 = (TextView) root.findViewById(AppResources.ViewIds.tv34);
        AppHelper.putTextViewByKey(seatView34, seatViews, seatView34);

        TextView seatView35 = (TextView) root.findViewById(AppResources.ViewIds.tv35);
        AppHelper.putTextViewByKey(seatView35, seatViews, seatView35);

        TextView seatView36 = (TextView) root.findViewById(AppResources.ViewIds.tv36);
        AppHelper.putTextViewByKey(seatView36, seatViews, seatView36);

        TextView seatView37 = (TextView) root.findViewById(AppResources.ViewIds.tv37);
        AppHelper.putTextViewByKey(seatView37, seatViews, seatView37);

        TextView seatView38 = (TextView) root.findViewById(AppResources.ViewIds.tv38);
        AppHelper.putTextViewByKey(seatView38, seatViews, seatView38);

        TextView seatView39 = (TextView) root.findViewById(AppResources.ViewIds.tv39);
        AppHelper.putTextViewByKey(seatView39, seatViews, seatView39);

        TextView seatView40 = (TextView) root.findViewById(AppResources.ViewIds.tv40);
        AppHelper.putTextViewByKey(seatView40, seatViews, seatView40);

        TextView seatView41 = (TextView) root.findViewById(AppResources.ViewIds.tv41);
        AppHelper.putTextViewByKey(seatView41, seatViews, seatView41);

        TextView seatView42 = (TextView) root.findViewById(AppResources.ViewIds.tv42);
        AppHelper.putTextViewByKey(seatView42, seatViews, seatView42);

        TextView seatView43 = (TextView) root.findViewById(AppResources.ViewIds.tv43);
        AppHelper.putTextViewByKey(seatView43, seatViews, seatView43);

        TextView seatView44 = (TextView) root.findViewById(AppResources.ViewIds.tv44);
        AppHelper.putTextViewByKey(seatView44, seatViews, seatView44);

        TextView seatView45 = (TextView) root.findViewById(AppResources.ViewIds.tv45);
        AppHelper.putTextViewByKey(seatView45, seatViews, seatView45);

        TextView seatView46 = (TextView) root.findViewById(AppResources.ViewIds.tv46);
        AppHelper.putTextViewByKey(seatView46, seatViews, seatView46);

        TextView seatView47 = (TextView) root.findViewById(AppResources.ViewIds.tv47);
        AppHelper.putTextViewByKey(seatView47, seatViews, seatView47);

        TextView seatView48 = (TextView) root.findViewById(AppResources.ViewIds.tv48);
        AppHelper.putTextViewByKey(seatView48, seatViews, seatView48);

        TextView seatView49 = (TextView) root.findViewById(AppResources.ViewIds.tv49);
        AppHelper.putTextViewByKey(seatView49, seatViews, seatView49);

        TextView seatView50 = (TextView) root.findViewById(AppResources.ViewIds.tv50);
        AppHelper.putTextViewByKey(seatView50, seatViews, seatView50);

        TextView seatView51 = (TextView) root.findViewById(AppResources.ViewIds.tv51);
        AppHelper.putTextViewByKey(seatView51, seatViews, seatView51);

        TextView seatView52 = (TextView) root.findViewById(AppResources.ViewIds.tv52);
        AppHelper.putTextViewByKey(seatView52, seatViews, seatView52);

        TextView seatView53 = (TextView) root.findViewById(AppResources.ViewIds.tv53);
        AppHelper.putTextViewByKey(seatView53, seatViews, seatView53);

        TextView seatView54 = (TextView) root.findViewById(AppResources.ViewIds.tv54);
        AppHelper.putTextViewByKey(seatView54, seatViews, seatView54);

        TextView seatView55 = (TextView) root.findViewById(AppResources.ViewIds.tv55);
        AppHelper.putTextViewByKey(seatView55, seatViews, seatView55);

        TextView seatView56 = (TextView) root.findViewById(AppResources.ViewIds.tv56);
        AppHelper.putTextViewByKey(seatView56, seatViews, seatView56);

        TextView seatView57 = (TextView) root.findViewById(AppResources.ViewIds.tv57);
        AppHelper.putTextViewByKey(seatView57, seatViews, seatView57);

        TextView seatView58 = (TextView) root.findViewById(AppResources.ViewIds.tv58);
        AppHelper.putTextViewByKey(seatView58, seatViews, seatView58);

        TextView seatView59 = (TextView) root.findViewById(AppResources.ViewIds.tv59);
        AppHelper.putTextViewByKey(seatView59, seatViews, seatView59);

        TextView seatView60 = (TextView) root.findViewById(AppResources.ViewIds.tv60);
        AppHelper.putTextViewByKey(seatView60, seatViews, seatView60);

        TextView seatView61 = (TextView) root.findViewById(AppResources.ViewIds.tv61);
        AppHelper.putTextViewByKey(seatView61, seatViews, seatView61);

        TextView seatView62 = (TextView) root.findViewById(AppResources.ViewIds.tv62);
        AppHelper.putTextViewByKey(seatView62, seatViews, seatView62);

        TextView seatView63 = (TextView) root.findViewById(AppResources.ViewIds.tv63);
        AppHelper.putTextViewByKey(seatView63, seatViews, seatView63);

        TextView seatView64 = (TextView) root.findViewById(AppResources.ViewIds.tv64);
        AppHelper.putTextViewByKey(seatView64, seatViews, seatView64);

        TextView seatView65 = (TextView) root.findViewById(AppResources.ViewIds.tv65);
        AppHelper.putTextViewByKey(seatView65, seatViews, seatView65);

        TextView seatView66 = (TextView) root.findViewById(AppResources.ViewIds.tv66);
        AppHelper.putTextViewByKey(seatView66, seatViews, seatView66);

        TextView seatView67 = (TextView) root.findViewById(AppResources.ViewIds.tv67);
        AppHelper.putTextViewByKey(seatView67, seatViews, seatView67);

        TextView seatView68 = (TextView) root.findViewById(AppResources.ViewIds.tv68);
        AppHelper.putTextViewByKey(seatView68, seatViews, seatView68);

        TextView seatView69 = (TextView) root.findViewById(AppResources.ViewIds.tv69);
        AppHelper.putTextViewByKey(seatView69, seatViews, seatView69);

        TextView seatView70 = (TextView) root.findViewById(AppResources.ViewIds.tv70);
        AppHelper.putTextViewByKey(seatView70, seatViews, seatView70);

        TextView seatView71 = (TextView) root.findViewById(AppResources.ViewIds.tv71);
        AppHelper.putTextViewByKey(seatView71, seatViews, seatView71);

        TextView seatView72 = (TextView) root.findViewById(AppResources.ViewIds.tv72);
        AppHelper.putTextViewByKey(seatView72, seatViews, seatView72);

        TextView seatView73 = (TextView) root.findViewById(AppResources.ViewIds.tv73);
        AppHelper.putTextViewByKey(seatView73, seatViews, seatView73);

        TextView seatView74 = (TextView) root.findViewById(AppResources.ViewIds.tv74);
        AppHelper.putTextViewByKey(seatView74, seatViews, seatView74);

        TextView seatView75 = (TextView) root.findViewById(AppResources.ViewIds.tv75);
        AppHelper.putTextViewByKey(seatView75, seatViews, seatView75);

        TextView seatView76 = (TextView) root.findViewById(AppResources.ViewIds.tv76);
        AppHelper.putTextViewByKey(seatView76, seatViews, seatView76);

        TextView seatView77 = (TextView) root.findViewById(AppResources.ViewIds.tv77);
        AppHelper.putTextViewByKey(seatView77, seatViews, seatView77);

        TextView seatView78 = (TextView) root.findViewById(AppResources.ViewIds.tv78);
        AppHelper.putTextViewByKey(seatView78, seatViews, seatView78);

        TextView seatView79 = (TextView) root.findViewById(AppResources.ViewIds.tv79);
        AppHelper.putTextViewByKey(seatView79, seatViews, seatView79);

        TextView seatView80 = (TextView) root.findViewById(AppResources.ViewIds.tv80);
        AppHelper.putTextViewByKey(seatView80, seatViews, seatView80);

        TextView seatView81 = (TextView) root.findViewById(AppResources.ViewIds.tv81);
        AppHelper.putTextViewByKey(seatView81, seatViews, seatView81);

        TextView seatView82 = (TextView) root.findViewById(AppResources.ViewIds.tv82);
        AppHelper.putTextViewByKey(seatView82, seatViews, seatView82);

        TextView seatView83 = (TextView) root.findViewById(AppResources.ViewIds.tv83);
        AppHelper.putTextViewByKey(seatView83, seatViews, seatView83);

        TextView seatView84 = (TextView) root.findViewById(AppResources.ViewIds.tv84);
        AppHelper.putTextViewByKey(seatView84, seatViews, seatView84);

        TextView seatView85 = (TextView) root.findViewById(AppResources.ViewIds.tv85);
        AppHelper.putTextViewByKey(seatView85, seatViews, seatView85);

        TextView seatView86 = (TextView) root.findViewById(AppResources.ViewIds.tv86);
        AppHelper.putTextViewByKey(seatView86, seatViews, seatView86);

        TextView seatView87 = (TextView) root.findViewById(AppResources.ViewIds.tv87);
        AppHelper.putTextViewByKey(seatView87, seatViews, seatView87);

        TextView seatView88 = (TextView) root.findViewById(AppResources.ViewIds.tv88);
        AppHelper.putTextViewByKey(seatView88, seatViews, seatView88);

        TextView seatView89 = (TextView) root.findViewById(AppResources.ViewIds.tv89);
        AppHelper.putTextViewByKey(seatView89, seatViews, seatView89);

        TextView seatView90 = (TextView) root.findViewById(AppResources.ViewIds.tv90);
        AppHelper.putTextViewByKey(seatView90, seatViews, seatView90);

        TextView seatView91 = (TextView) root.findViewById(AppResources.ViewIds.tv91);
        AppHelper.putTextViewByKey(seatView91, seatViews, seatView91);

        TextView seatView92 = (TextView) root.findViewById(AppResources.ViewIds.tv92);
        AppHelper.putTextViewByKey(seatView92, seatViews, seatView92);

        TextView seatView93 = (TextView) root.findViewById(AppResources.ViewIds.tv93);
        AppHelper.putTextViewByKey(seatView93, seatViews, seatView93);

        TextView seatView94 = (TextView) root.findViewById(AppResources.ViewIds.tv94);
        AppHelper.putTextViewByKey(seatView94, seatViews, seatView94);

        TextView seatView95 = (TextView) root.findViewById(AppResources.ViewIds.tv95);
        AppHelper.putTextViewByKey(seatView95, seatViews, seatView95);

        TextView seatView96 = (TextView) root.findViewById(AppResources.ViewIds.tv96);
        AppHelper.putTextViewByKey(seatView96, seatViews, seatView96);

        TextView seatView97 = (TextView) root.findViewById(AppResources.ViewIds.tv97);
        AppHelper.putTextViewByKey(seatView97, seatViews, seatView97);

        TextView seatView98 = (TextView) root.findViewById(AppResources.ViewIds.tv98);
        AppHelper.putTextViewByKey(seatView98, seatViews, seatView98);

        TextView seatView99 = (TextView) root.findViewById(AppResources.ViewIds.tv99);
        AppHelper.putTextViewByKey(seatView99, seatViews, seatView99);

        TextView seatView100 = (TextView) root.findViewById(AppResources.ViewIds.tv100);
        AppHelper.putTextViewByKey(seatView100, seatViews, seatView100);

        TextView seatView101 = (TextView) root.findViewById(AppResources.ViewIds.tv101);
        AppHelper.putTextViewByKey(seatView101, seatViews, seatView101);

        TextView seatView102 = (TextView) root.findViewById(AppResources.ViewIds.tv102);
        AppHelper.putTextViewByKey(seatView102, seatViews, seatView102);

        TextView seatView103 = (TextView) root.findViewById(AppResources.ViewIds.tv103);
        AppHelper.putTextViewByKey(seatView103, seatViews, seatView103);

        TextView seatView104 = (TextView) root.findViewById(AppResources.ViewIds.tv104);
        // Last of the 104 lookups. A seat added to the layout needs a matching block here, because
        // only views stored in seatViews get a click handler and can be painted by bindSeats.
        AppHelper.putTextViewByKey(seatView104, seatViews, seatView104);


        // Runs once over every collected view. A view that did not reach seatViews gets neither
        // the unavailable flag nor a click handler.
        for (TextView seatView : seatViews.values()) {

            // Every seat starts unavailable. bindSeats later sets true only for the seats in its
            // list, so a tap on any seat absent from that list falls through to the sold warning.
            availability.put(AppHelper.parseIntText(seatView), false);

            // Each view gets its own anonymous listener. The listener reads seats and seatListener
            // when the seat is tapped, not at setup time, so it sees whatever bindSeats stored
            // last.
            seatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only TextViews were collected, so this cast holds for every view this
                    // listener is attached to.
                    TextView v = (TextView) view;

                    // get seat info
                    Seat currSeat = new Seat();
                    // Linear search for the seat whose number matches the tapped view's text. With
                    // no match, currSeat stays the new empty Seat made above. With duplicates the
                    // last match wins, because the loop never breaks.
                    for (Seat seat :seats) {
                        // The tapped view is tied to the seat data only through its text, as
                        // parsed by AppHelper.parseIntTextAlt, so the view's text must carry the
                        // same number as the seat's getChoSo.
                        if(seat.getChoSo()==AppHelper.parseIntTextAlt(v)){
                            currSeat = seat;
                        }
                    }

                    // There are three outcomes. A status-3 seat flagged available can be selected.
                    // An available seat whose status is set and is neither 1 nor 4 only gets a
                    // warning. Everything else, including unavailable seats and seats with a null
                    // status, gets the sold warning. For example, an available seat with status 2
                    // reaches the middle branch and shows the status-2 message.
                    if ((Boolean) AppHelper.lookupByTextKey(v, availability) && currSeat.getStatus() != null && currSeat.getStatus().Status == 3) {

                        // A status-3 seat whose getGiaVe is 0 is refused with a warning and
                        // returns at once. Neither notifySeatSelected nor the repaint runs for it.
                        if (currSeat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }

                        // Reports the accepted tap to seatListener through AppHelper, passing
                        // true. The repaint that follows then reflects selectedTickets as it
                        // stands after this notification.
                        AppHelper.notifySeatSelected(v, seatListener, true, v);
                        // Repaints every seat, not just this view. refreshSeatColors also resets
                        // the selection flag of every listed seat to false and marks status-3
                        // seats available again.
                        refreshSeatColors();
                    } else if ((Boolean) AppHelper.lookupByTextKey(v, availability) && currSeat.getStatus() != null && currSeat.getStatus().Status != 1 && currSeat.getStatus().Status != 4) {
                        // A status that reaches this branch but is neither 2 nor 5, for example 0
                        // or 6, fails both tests, and the tap shows nothing.
                        if (currSeat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (currSeat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for unavailable seats, for seats whose status is null, and for
                        // statuses 1 and 4. Status 4 therefore shows the sold message even though
                        // bindSeats gives it no colour.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Stores the seat list and the listener, then for each seat marks its view available, clears
     * its selection flag and paints it by status. Status 4, and any status other than 1, 2, 3 and
     * 5, matches no case, so such a seat keeps whatever background its view already had. Every
     * seat number in the list must have a view in seatViews, because setBackgroundResource is
     * called on the looked-up view directly.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        // Kept for the tap handler, which reads it when a selectable seat is tapped.
        this.seatListener = seatListener;
        // The list is kept by reference, so later changes to it are seen by the tap handler,
        // refreshSeatColors and setSeatState.
        this.seats = seats;
        // Runs in list order. A later seat with the same number overwrites the earlier seat's
        // background and flags.
        for (Seat seat : seats) {

            // seat.ChoSo is used directly as the map key. This layout only has views tv1 to tv104.
            TextView seatView = seatViews.get(seat.ChoSo);

            // Every listed seat becomes tappable here whatever its status; the tap handler then
            // sorts taps by status. The key comes from the view's text rather than from ChoSo,
            // which matches how the tap handler looks the flag up.
            availability.put(AppHelper.parseIntegerText(seatView), true);
            // Selection flags are keyed by seat number and are reset to false on every bind.
            selection.put(seat.ChoSo, false);

            // A seat with no status is made available but not repainted. A tap on it still ends in
            // the sold warning, because the tap handler requires a status.
            if (seat.Status != null) {

                // The colour encodes the status: 1 is red, 2 orange, 3 white and 5 violet. The
                // seat number then decides between the top and bottom drawing of that colour.
                switch (seat.Status.Status) {

                    // Worked cases for the rule below: seat 17 has last digit 7 and gets the top
                    // image, and seat 40 has last digit 0 and gets the bottom one. Seat 3 lies
                    // outside 5 to 88 and 3 % 8 = 3, so bottom. Seat 95 gives 95 % 8 = 7, so top,
                    // and seat 96 gives 0, so top.
                    case 1: {
                        // seats 5-88: last digit 5-9 is a top berth; other seats: number mod 8 of 1-4 is a bottom berth
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            // Only the last digit matters here, so seats 15 and 85 both take the
                            // top drawing and seats 20 and 84 take the bottom one.
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                        } else {
                            // Covers seats 1 to 4 and seats from 89 upward. 89 % 8 = 1 and 92 % 8
                            // = 4 give bottom, and 93 to 96 give 5, 6, 7 and 0 and so top. Seat 97
                            // starts the cycle again with bottom.
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            }
                        }

                    }
                    break;
                    // Same top and bottom split as status 1, using the orange drawings.
                    case 2: {
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            }
                        }

                    }
                    break;

                    // Status 3 is the only status the tap handler lets the user select, and it is
                    // painted white.
                    case 3:{
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                    }
                    break;
                    // Status 5 is painted violet; a tap on it shows a warning instead of selecting
                    // it.
                    case 5: {
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints every seat in the stored list in two passes. The first pass colours by status, as
     * bindSeats does. The second paints green any seat whose ticket id equals that of a ticket in
     * selectedTickets, so a selected ticket replaces the status colour. Each seat's selection flag
     * is also reset to false. bindSeats must have run first, because this method iterates seats
     * and looks views up by ChoSo.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat seat : seats) {

            TextView seatView = seatViews.get(seat.ChoSo);

            // Cleared for every listed seat on each refresh. The green colour, not this flag, is
            // what shows a selected seat after this call.
            selection.put(seat.ChoSo, false);

            if (seat.Status != null) {

                // Same mapping from status to colour as bindSeats. A seat with status 4, another
                // unmatched status or a null status keeps its current background going into the
                // green pass.
                switch (seat.Status.Status) {

                    case 1: {
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            }
                        }

                    }
                    break;
                    case 2: {
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            }
                        }

                    }
                    break;

                    case 3:{
                        // Unlike bindSeats, the refresh marks status-3 seats available again here.
                        // Other statuses keep their flag, which bindSeats set to true for every
                        // listed seat.
                        availability.put(AppHelper.parseIntegerText(seatView), true);
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                    }
                    break;
                    case 5: {
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                        } else {
                            if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            } else {
                                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                    }
                }
            }
            // Runs for every seat, even one with a null status, and after the switch, so a seat
            // with a matching ticket always ends with a green drawing. If selectedTickets is
            // empty, no seat turns green.
            for (VimoTicket ticket : selectedTickets) {
                // Matching is by ticket id alone, compared with ==, so the seat number plays no
                // part in deciding which seats turn green.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    // The top and bottom choice is the same as in the status cases, read through
                    // getChoSo instead of the field.
                    if (seat.getChoSo() > 4 && seat.getChoSo() < 89) {
                        if (seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7 || seat.getChoSo() % 10 == 8 || seat.getChoSo() % 10 == 9) {
                            seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                        } else {
                            seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4) {
                            seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints only the seat numbered position. It turns green if its ticket id matches a selected
     * ticket, and white otherwise, whatever that seat's status is. It leaves the availability and
     * selection maps alone. position must have a view in seatViews.
     */
    @Override
    public void setSeatState(int position) {
        TextView seatView = seatViews.get(position);

        // If no listed seat has this number, currSeat stays the new empty Seat, and its ticket id
        // is the one compared below.
        Seat currSeat = new Seat();
        for (Seat seat :seats) {
            if(seat.getChoSo()==position){
                currSeat = seat;
            }
        }

        // The first matching ticket decides. The method returns right after painting green, so the
        // white branch below runs only when no selected ticket matches.
        for (VimoTicket ticket : selectedTickets) {
            if (currSeat.getTicketId() == ticket.getTicketId()) {
                if (position > 4 && position < 89) {
                    if (position % 10 == 5 || position % 10 == 6 || position % 10 == 7 || position % 10 == 8 || position % 10 == 9) {
                        seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                    } else {
                        seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                    }
                } else {
                    if (position % 8 == 1 || position % 8 == 2 || position % 8 == 3 || position % 8 == 4) {
                        seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                    }
                }
                return;
            }
        }

        // Example: position 26 with no matching ticket has last digit 6 and gets the white top
        // drawing. Position 90 gives 90 % 8 = 2 and gets the white bottom drawing.
        if (position > 4 && position < 89) {
            if (position % 10 == 5 || position % 10 == 6 || position % 10 == 7 || position % 10 == 8 || position % 10 == 9) {
                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
            } else {
                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
            }
        } else {
            if (position % 8 == 1 || position % 8 == 2 || position % 8 == 3 || position % 8 == 4) {
                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
            } else {
                seatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
            }
        }
    }

    /**
     * Replaces the ticket list that decides which seats are green. It does not repaint, so
     * refreshSeatColors or setSeatState must be called afterwards to show the change.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketList) {
        // Stored by reference, so later edits to ticketList show up in the next repaint without
        // calling this again.
        selectedTickets = ticketList;
    }
}
