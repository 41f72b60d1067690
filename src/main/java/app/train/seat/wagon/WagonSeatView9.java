/*
 * Shows a fixed wagon layout of 108 numbered seat TextViews, colors each one by the status of the
 * Seat bound to its number, and turns taps into selection callbacks or warnings. setupSeats must
 * run first: it inflates the layout, registers every TextView in the inherited seatViews map,
 * marks each one unavailable and installs its click handler. bindSeats then stores the seat list
 * and listener, marks each bound seat available and paints it by status. A tap on a status-3 seat
 * with a nonzero price notifies the listener, after which refreshSeatColors repaints every bound
 * seat and draws green over seats whose ticket id matches one in selectedTickets.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps seatViews, availability and selection and the collection selectedTickets are not
 * declared here, so they are inherited. Every method below reads or writes them, which makes the
 * call order of setupSeats, bindSeats and the click handler matter.
 */
public class WagonSeatView9 extends BaseSeatView {
    /**
     * Null until bindSeats assigns it. The click handler, setSeatState and refreshSeatColors all
     * iterate it, so none of them may run before bindSeats.
     */
    public List<Seat> seats;

    /**
     * Assigned in bindSeats and handed to AppHelper.notifySeatSelected only when a tapped seat has
     * status 3 and a nonzero price.
     */
    public OnSeatSeclected seatListener;

    /**
     * Only passes the context up; no views exist until setupSeats inflates the layout.
     */
    public WagonSeatView9(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Passing this as the root attaches the inflated layout to this view. That is why the
        // finds that follow can search the returned view for the seat TextViews.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_one, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // Each of the 108 TextViews goes into seatViews through the same helper call. Later code
        // looks views up with seat numbers such as s.ChoSo, so the layout must hold one view for
        // each seat number a bound Seat can carry.
        AppHelper.putTextViewByKey(tv1, WagonSeatView9.this.seatViews, tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(tv2, WagonSeatView9.this.seatViews, tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(tv3, WagonSeatView9.this.seatViews, tv3);
        TextView tv4 = view.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(tv4, WagonSeatView9.this.seatViews, tv4);
        TextView tv5 = view.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(tv5, WagonSeatView9.this.seatViews, tv5);
        TextView tv6 = view.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(tv6, WagonSeatView9.this.seatViews, tv6);
        TextView tv7 = view.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(tv7, WagonSeatView9.this.seatViews, tv7);
        TextView tv8 = view.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(tv8, WagonSeatView9.this.seatViews, tv8);
        TextView tv9 = view.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(tv9, WagonSeatView9.this.seatViews, tv9);
        TextView tv10 = view.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(tv10, WagonSeatView9.this.seatViews, tv10);
        TextView tv11 = view.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(tv11, WagonSeatView9.this.seatViews, tv11);
        TextView tv12 = view.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(tv12, WagonSeatView9.this.seatViews, tv12);
        TextView tv13 = view.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(tv13, WagonSeatView9.this.seatViews, tv13);
        TextView tv14 = view.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(tv14, WagonSeatView9.this.seatViews, tv14);
        TextView tv15 = view.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(tv15, WagonSeatView9.this.seatViews, tv15);
        TextView tv16 = view.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(tv16, WagonSeatView9.this.seatViews, tv16);
        TextView tv17 = view.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(tv17, WagonSeatView9.this.seatViews, tv17);
        TextView tv18 = view.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(tv18, WagonSeatView9.this.seatViews, tv18);
        TextView tv19 = view.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(tv19, WagonSeatView9.this.seatViews, tv19);
        TextView tv20 = view.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(tv20, WagonSeatView9.this.seatViews, tv20);
        TextView tv21 = view.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(tv21, WagonSeatView9.this.seatViews, tv21);
        TextView tv22 = view.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(tv22, WagonSeatView9.this.seatViews, tv22);
        TextView tv23 = view.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(tv23, WagonSeatView9.this.seatViews, tv23);
        TextView tv24 = view.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(tv24, WagonSeatView9.this.seatViews, tv24);
        TextView tv25 = view.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(tv25, WagonSeatView9.this.seatViews, tv25);
        TextView tv26 = view.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(tv26, WagonSeatView9.this.seatViews, tv26);
        TextView tv27 = view.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(tv27, WagonSeatView9.this.seatViews, tv27);
        TextView tv28 = view.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(tv28, WagonSeatView9.this.seatViews, tv28);
        TextView tv29 = view.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(tv29, WagonSeatView9.this.seatViews, tv29);
        TextView tv30 = view.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(tv30, WagonSeatView9.this.seatViews, tv30);
        TextView tv31 = view.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(tv31, WagonSeatView9.this.seatViews, tv31);
        TextView tv32 = view.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(tv32, WagonSeatView9.this.seatViews, tv32);
        TextView tv33 = view.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(tv33, WagonSeatView9.this.seatViews, tv33);
        TextView tv34 = view.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(tv34, WagonSeatView9.this.seatViews, tv34);
        TextView tv35 = view.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(tv35, WagonSeatView9.this.seatViews, tv35);
        TextView tv36 = view.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(tv36, WagonSeatView9.this.seatViews, tv36);
        TextView tv37 = view.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(tv37, WagonSeatView9.this.seatViews, tv37);
        TextView tv38 = view.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(tv38, WagonSeatView9.this.seatViews, tv38);
        TextView tv39 = view.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(tv39, WagonSeatView9.this.seatViews, tv39);
        TextView tv40 = view.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(tv40, WagonSeatView9.this.seatViews, tv40);
        TextView tv41 = view.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(tv41, WagonSeatView9.this.seatViews, tv41);
        TextView tv42 = view.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(tv42, WagonSeatView9.this.seatViews, tv42);
        TextView tv43 = view.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(tv43, WagonSeatView9.this.seatViews, tv43);
        TextView tv44 = view.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(tv44, WagonSeatView9.this.seatViews, tv44);
        TextView tv45 = view.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(tv45, WagonSeatView9.this.seatViews, tv45);
        TextView tv46 = view.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(tv46, WagonSeatView9.this.seatViews, tv46);
        TextView tv47 = view.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(tv47, WagonSeatView9.this.seatViews, tv47);
        TextView tv48 = view.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(tv48, WagonSeatView9.this.seatViews, tv48);
        TextView tv49 = view.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(tv49, WagonSeatView9.this.seatViews, tv49);
        TextView tv50 = view.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(tv50, WagonSeatView9.this.seatViews, tv50);
        TextView tv51 = view.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(tv51, WagonSeatView9.this.seatViews, tv51);
        TextView tv52 = view.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(tv52, WagonSeatView9.this.seatViews, tv52);
        TextView tv53 = view.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(tv53, WagonSeatView9.this.seatViews, tv53);
        TextView tv54 = view.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(tv54, WagonSeatView9.this.seatViews, tv54);
        TextView tv55 = view.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(tv55, WagonSeatView9.this.seatViews, tv55);
        TextView tv56 = view.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(tv56, WagonSeatView9.this.seatViews, tv56);
        TextView tv57 = view.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(tv57, WagonSeatView9.this.seatViews, tv57);
        TextView tv58 = view.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(tv58, WagonSeatView9.this.seatViews, tv58);
        TextView tv59 = view.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(tv59, WagonSeatView9.this.seatViews, tv59);
        TextView tv60 = view.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(tv60, WagonSeatView9.this.seatViews, tv60);
        TextView tv61 = view.findViewById(R.id.tv61);
        AppHelper.putTextViewByKey(tv61, WagonSeatView9.this.seatViews, tv61);
        TextView tv62 = view.findViewById(R.id.tv62);
        AppHelper.putTextViewByKey(tv62, WagonSeatView9.this.seatViews, tv62);
        TextView tv63 = view.findViewById(R.id.tv63);
        AppHelper.putTextViewByKey(tv63, WagonSeatView9.this.seatViews, tv63);
        TextView tv64 = view.findViewById(R.id.tv64);
        AppHelper.putTextViewByKey(tv64, WagonSeatView9.this.seatViews, tv64);
        TextView tv65 = view.findViewById(R.id.tv65);
        AppHelper.putTextViewByKey(tv65, WagonSeatView9.this.seatViews, tv65);
        TextView tv66 = view.findViewById(R.id.tv66);
        AppHelper.putTextViewByKey(tv66, WagonSeatView9.this.seatViews, tv66);
        TextView tv67 = view.findViewById(R.id.tv67);
        AppHelper.putTextViewByKey(tv67, WagonSeatView9.this.seatViews, tv67);
        TextView tv68 = view.findViewById(R.id.tv68);
        AppHelper.putTextViewByKey(tv68, WagonSeatView9.this.seatViews, tv68);
        TextView tv69 = view.findViewById(R.id.tv69);
        AppHelper.putTextViewByKey(tv69, WagonSeatView9.this.seatViews, tv69);
        TextView tv70 = view.findViewById(R.id.tv70);
        AppHelper.putTextViewByKey(tv70, WagonSeatView9.this.seatViews, tv70);
        TextView tv71 = view.findViewById(R.id.tv71);
        AppHelper.putTextViewByKey(tv71, WagonSeatView9.this.seatViews, tv71);
        TextView tv72 = view.findViewById(R.id.tv72);
        AppHelper.putTextViewByKey(tv72, WagonSeatView9.this.seatViews, tv72);
        TextView tv73 = view.findViewById(R.id.tv73);
        AppHelper.putTextViewByKey(tv73, WagonSeatView9.this.seatViews, tv73);
        TextView tv74 = view.findViewById(R.id.tv74);
        AppHelper.putTextViewByKey(tv74, WagonSeatView9.this.seatViews, tv74);
        TextView tv75 = view.findViewById(R.id.tv75);
        AppHelper.putTextViewByKey(tv75, WagonSeatView9.this.seatViews, tv75);
        TextView tv76 = view.findViewById(R.id.tv76);
        AppHelper.putTextViewByKey(tv76, WagonSeatView9.this.seatViews, tv76);
        TextView tv77 = view.findViewById(R.id.tv77);
        AppHelper.putTextViewByKey(tv77, WagonSeatView9.this.seatViews, tv77);
        TextView tv78 = view.findViewById(R.id.tv78);
        AppHelper.putTextViewByKey(tv78, WagonSeatView9.this.seatViews, tv78);
        TextView tv79 = view.findViewById(R.id.tv79);
        AppHelper.putTextViewByKey(tv79, WagonSeatView9.this.seatViews, tv79);
        TextView tv80 = view.findViewById(R.id.tv80);
        AppHelper.putTextViewByKey(tv80, WagonSeatView9.this.seatViews, tv80);
        TextView tv81 = view.findViewById(R.id.tv81);
        AppHelper.putTextViewByKey(tv81, WagonSeatView9.this.seatViews, tv81);
        TextView tv82 = view.findViewById(R.id.tv82);
        AppHelper.putTextViewByKey(tv82, WagonSeatView9.this.seatViews, tv82);
        TextView tv83 = view.findViewById(R.id.tv83);
        AppHelper.putTextViewByKey(tv83, WagonSeatView9.this.seatViews, tv83);
        TextView tv84 = view.findViewById(R.id.tv84);
        AppHelper.putTextViewByKey(tv84, WagonSeatView9.this.seatViews, tv84);
        TextView tv85 = view.findViewById(R.id.tv85);
        AppHelper.putTextViewByKey(tv85, WagonSeatView9.this.seatViews, tv85);
        TextView tv86 = view.findViewById(R.id.tv86);
        AppHelper.putTextViewByKey(tv86, WagonSeatView9.this.seatViews, tv86);
        TextView tv87 = view.findViewById(R.id.tv87);
        AppHelper.putTextViewByKey(tv87, WagonSeatView9.this.seatViews, tv87);
        TextView tv88 = view.findViewById(R.id.tv88);
        AppHelper.putTextViewByKey(tv88, WagonSeatView9.this.seatViews, tv88);
        TextView tv89 = view.findViewById(R.id.tv89);
        AppHelper.putTextViewByKey(tv89, WagonSeatView9.this.seatViews, tv89);
        TextView tv90 = view.findViewById(R.id.tv90);
        AppHelper.putTextViewByKey(tv90, WagonSeatView9.this.seatViews, tv90);
        TextView tv91 = view.findViewById(R.id.tv91);
        AppHelper.putTextViewByKey(tv91, WagonSeatView9.this.seatViews, tv91);
        TextView tv92 = view.findViewById(R.id.tv92);
        AppHelper.putTextViewByKey(tv92, WagonSeatView9.this.seatViews, tv92);
        TextView tv93 = view.findViewById(R.id.tv93);
        AppHelper.putTextViewByKey(tv93, WagonSeatView9.this.seatViews, tv93);
        TextView tv94 = view.findViewById(R.id.tv94);
        AppHelper.putTextViewByKey(tv94, WagonSeatView9.this.seatViews, tv94);
        TextView tv95 = view.findViewById(R.id.tv95);
        AppHelper.putTextViewByKey(tv95, WagonSeatView9.this.seatViews, tv95);
        TextView tv96 = view.findViewById(R.id.tv96);
        AppHelper.putTextViewByKey(tv96, WagonSeatView9.this.seatViews, tv96);
        TextView tv97 = view.findViewById(R.id.tv97);
        AppHelper.putTextViewByKey(tv97, WagonSeatView9.this.seatViews, tv97);
        TextView tv98 = view.findViewById(R.id.tv98);
        AppHelper.putTextViewByKey(tv98, WagonSeatView9.this.seatViews, tv98);
        TextView tv99 = view.findViewById(R.id.tv99);
        AppHelper.putTextViewByKey(tv99, WagonSeatView9.this.seatViews, tv99);
        TextView tv100 = view.findViewById(R.id.tv100);
        AppHelper.putTextViewByKey(tv100, WagonSeatView9.this.seatViews, tv100);
        TextView tv101 = view.findViewById(R.id.tv101);
        AppHelper.putTextViewByKey(tv101, WagonSeatView9.this.seatViews, tv101);
        TextView tv102 = view.findViewById(R.id.tv102);
        AppHelper.putTextViewByKey(tv102, WagonSeatView9.this.seatViews, tv102);
        TextView tv103 = view.findViewById(R.id.tv103);
        AppHelper.putTextViewByKey(tv103, WagonSeatView9.this.seatViews, tv103);
        TextView tv104 = view.findViewById(R.id.tv104);
        AppHelper.putTextViewByKey(tv104, WagonSeatView9.this.seatViews, tv104);
        TextView tv105 = view.findViewById(R.id.tv105);
        AppHelper.putTextViewByKey(tv105, WagonSeatView9.this.seatViews, tv105);
        TextView tv106 = view.findViewById(R.id.tv106);
        AppHelper.putTextViewByKey(tv106, WagonSeatView9.this.seatViews, tv106);
        TextView tv107 = view.findViewById(R.id.tv107);
        AppHelper.putTextViewByKey(tv107, WagonSeatView9.this.seatViews, tv107);
        TextView tv108 = view.findViewById(R.id.tv108);
        AppHelper.putTextViewByKey(tv108, WagonSeatView9.this.seatViews, tv108);

        // Runs once per registered view. The listener is installed before any seat is bound, so
        // every view stays clickable, including ones that never receive a Seat.
        for (TextView v : seatViews.values()) {
            // Every view starts as not available. bindSeats later sets this flag to true only for
            // views that have a bound Seat, so a tap on a view with no seat falls through to the
            // final else branch.
            availability.put(AppHelper.parseIntText(v),false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only TextViews get this listener, so the cast holds.
                    final TextView seatView = (TextView) view;
                    Boolean selected = (Boolean) AppHelper.lookupByTextKey(seatView, selection);
                    // Placeholder used when no bound seat carries this view's number. The status
                    // checks below then see the placeholder's status rather than a real seat's.
                    Seat m_seat = new Seat();
                    // Linear search with no break, so if two seats share a number, the last one in
                    // the list wins.
                    for (Seat s : seats
                    ) {
                        // Matches the bound seat number against the number parsed from the tapped
                        // view's text.
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(seatView))
                            m_seat = s;
                    }


                    // Taken only when the view has a bound seat and that seat's status is 3. For
                    // example, seat 12 bound with status 3 reaches here, while the same seat with
                    // status 1 goes to the last else.
                    if ((Boolean) AppHelper.lookupByTextKey(seatView, availability) && m_seat.getStatus() != null &&(m_seat.getStatus().Status == 3)) { /* seat is free */
                        // A status-3 seat with a zero price only gets a warning. The listener is
                        // never called for it and no repaint happens.
                        if (m_seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        } else {
                            // The listener is told the seat was selected before the repaint. The
                            // colors therefore reflect selectedTickets as it stands once the
                            // listener returns.
                            AppHelper.notifySeatSelected(seatView, seatListener, true, seatView);
                            // Update colors after selection
                            refreshSeatColors();
                        }
                    } else if (((Boolean) AppHelper.lookupByTextKey(seatView, availability) && m_seat.getStatus() != null && m_seat.getStatus().Status != 1 && m_seat.getStatus().Status != 4)) {
                        // Reached for a bound seat whose status is not 1, 3 or 4. Status 2 and
                        // status 5 each show their own warning.
                        if (m_seat.getStatus().Status == 2) {
                            /* seat is booking */
                            showWarning("Chỗ đang được giao dịch");
                        } else if (m_seat.getStatus().Status == 5) {
                            // Status 5 shows a separate warning and, like status 2, never reaches
                            // the listener.
                            showWarning("Chỗ chặng dài hơn");
                        } else {
                            // Any other status, such as 0 or 6, ends the tap silently with no
                            // warning and no callback.
                            return;
                        }
                    } else {
                        // Status 1 or 4, a null status, and any view without a bound seat, end
                        // here with the already-sold warning.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Requires setupSeats to have run, because every seat's ChoSo is looked up in seatViews and
     * the view returned is used without a check. Seats not in the list keep whatever state
     * setupSeats gave their views.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        // These two fields are what later taps and repaints use, so calling bindSeats again with a
        // new list replaces both.
        this.seatListener = listener;
        this.seats = seats;
        for (Seat s : seats
        ) {
            // Get the seat's view
            TextView seatView = seatViews.get(s.ChoSo);
            // Every bound seat becomes available here whatever its status. Availability only
            // separates bound views from unbound ones; the status itself is tested in the click
            // handler.
            availability.put(AppHelper.parseIntegerText(seatView), true);
            // Clears the selection flag for each bound seat, keyed directly by seat number.
            selection.put(s.ChoSo, false);

            // A null status leaves the background as the layout drew it, and the click handler
            // then treats the seat as already sold.
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    // The same position rule appears in every paint call: numbers 35 to 54 and
                    // numbers above 76 use the top drawable, all others the bottom one. For
                    // example, 34 is bottom, 40 and 54 are top, 55 is bottom and 77 is top. Status
                    // 1 paints red.
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (s.Status.Status == 2) {
                    // Status 2 paints orange.
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (s.Status.Status == 3) {
                    // Status 3 sets the same availability flag true once more, this time through
                    // the text-key helper, and paints the seat white.
                    AppHelper.putBooleanByTextKey(seatView, availability, true);
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (s.Status.Status == 5) {
                    // Status 5 paints violet. Status 4 and any other value fall through every
                    // branch and leave the background unchanged.
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {

    }

    /**
     * Paints one seat, looked up by its number, either green or white. The seat is green if its
     * ticket id equals the id of any ticket in selectedTickets, and white otherwise. Status-based
     * colors such as red or orange are not applied here, so calling this on a sold seat turns it
     * white unless a selected ticket matches.
     */
    @Override
    public void setSeatState(int seatName) {
        // seatName must be a number registered by setupSeats, or seatView is null when the
        // background is set.
        TextView seatView = seatViews.get(seatName);
        // If no bound seat has this number, the ticket-id test below runs against a fresh Seat
        // instead.
        Seat m_seat = new Seat();
        for (Seat s : seats
        ) {
            if (s.getChoSo() == seatName)
                m_seat = s;
        }
        // The first matching ticket paints green and returns, so the white fallback below only
        // runs when nothing matches.
        for (VimoTicket ticket : selectedTickets) {
            if (m_seat.getTicketId() == ticket.getTicketId()) {
                seatView.setBackgroundResource((seatName > 34 && seatName <= 54) || (seatName > 76) ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                return;
            }
        }
        // No match leaves the seat white, the same color bindSeats uses for status 3.
        seatView.setBackgroundResource((seatName > 34 && seatName <= 54) || (seatName > 76) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);

    }

    /**
     * Repaints all bound seats and clears their selection flags. Each seat first gets its status
     * color and then green if a selected ticket matches, so green always overrides red, orange,
     * white or violet.
     */
    @Override
    public void refreshSeatColors() {

        // Covers only seats in the bound list; views without a seat keep their current background.
        for (Seat s : seats) {
            TextView seatView = seatViews.get(s.ChoSo);
            // Resets the selection flag for every bound seat on each repaint.
            selection.put(s.ChoSo, false);
            // Uses the same status-to-color mapping as bindSeats but leaves availability
            // untouched. Status 4, other values and a null status keep the previous background.
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (s.Status.Status == 2) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (s.Status.Status == 3) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (s.Status.Status == 5) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // Runs after the status colors so that a matching ticket always ends green. The loop
            // has no break, so several matching tickets just repaint the same green.
            for (VimoTicket ticket : selectedTickets) {
                if (s.getTicketId() == ticket.getTicketId()) {
                    // A match draws the green top or bottom drawable, chosen by the same number
                    // ranges as the status colors.
                    seatView.setBackgroundResource((s.getChoSo() > 34 && s.getChoSo() <= 54) || (s.getChoSo() > 76) ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }

        }
    }
}
