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
 * Seat map for one wagon layout with 108 numbered seat views. Whether a seat is drawn with the top
 * or the bottom image depends only on its number. The same range test is repeated in bindSeats,
 * setSeatState and refreshSeatColors, so all three must be changed together.
 */
public class WagonSeatView9 extends BaseSeatView {
    /**
     * Assigned only in bindSeats. The click handler, setSeatState and refreshSeatColors all
     * iterate it, so bindSeats must run before any of them.
     */
    public List<Seat> seats;

    public OnSeatSeclected seatListener;

    public WagonSeatView9(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Inflates straight into this view as its parent, so setupSeats should run once; a second
        // call would add another copy of the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_one, this);
        // Views tv1 to tv108 are registered in seatViews through the helper. bindSeats and the
        // repaint methods later look them up by ChoSo, so each view's key has to be its seat
        // number.
        TextView view2 = view.findViewById(R.id.tv1);
        AppHelper.putTextViewByKey(view2, WagonSeatView9.this.seatViews, view2);
        TextView view3 = view.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(view3, WagonSeatView9.this.seatViews, view3);
        TextView view4 = view.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(view4, WagonSeatView9.this.seatViews, view4);
        TextView view5 = view.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(view5, WagonSeatView9.this.seatViews, view5);
        TextView view6 = view.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(view6, WagonSeatView9.this.seatViews, view6);
        TextView view7 = view.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(view7, WagonSeatView9.this.seatViews, view7);
        TextView view8 = view.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(view8, WagonSeatView9.this.seatViews, view8);
        TextView view9 = view.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(view9, WagonSeatView9.this.seatViews, view9);
        TextView view10 = view.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(view10, WagonSeatView9.this.seatViews, view10);
        TextView view11 = view.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(view11, WagonSeatView9.this.seatViews, view11);
        TextView view12 = view.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(view12, WagonSeatView9.this.seatViews, view12);
        TextView view13 = view.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(view13, WagonSeatView9.this.seatViews, view13);
        TextView view14 = view.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(view14, WagonSeatView9.this.seatViews, view14);
        TextView view15 = view.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(view15, WagonSeatView9.this.seatViews, view15);
        TextView view16 = view.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(view16, WagonSeatView9.this.seatViews, view16);
        TextView view17 = view.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(view17, WagonSeatView9.this.seatViews, view17);
        TextView view18 = view.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(view18, WagonSeatView9.this.seatViews, view18);
        TextView view19 = view.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(view19, WagonSeatView9.this.seatViews, view19);
        TextView view20 = view.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(view20, WagonSeatView9.this.seatViews, view20);
        TextView view21 = view.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(view21, WagonSeatView9.this.seatViews, view21);
        TextView view22 = view.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(view22, WagonSeatView9.this.seatViews, view22);
        TextView view23 = view.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(view23, WagonSeatView9.this.seatViews, view23);
        TextView view24 = view.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(view24, WagonSeatView9.this.seatViews, view24);
        TextView view25 = view.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(view25, WagonSeatView9.this.seatViews, view25);
        TextView view26 = view.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(view26, WagonSeatView9.this.seatViews, view26);
        TextView view27 = view.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(view27, WagonSeatView9.this.seatViews, view27);
        TextView view28 = view.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(view28, WagonSeatView9.this.seatViews, view28);
        TextView view29 = view.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(view29, WagonSeatView9.this.seatViews, view29);
        TextView view30 = view.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(view30, WagonSeatView9.this.seatViews, view30);
        TextView view31 = view.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(view31, WagonSeatView9.this.seatViews, view31);
        TextView view32 = view.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(view32, WagonSeatView9.this.seatViews, view32);
        TextView view33 = view.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(view33, WagonSeatView9.this.seatViews, view33);
        TextView view34 = view.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(view34, WagonSeatView9.this.seatViews, view34);
        TextView view35 = view.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(view35, WagonSeatView9.this.seatViews, view35);
        TextView view36 = view.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(view36, WagonSeatView9.this.seatViews, view36);
        TextView view37 = view.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(view37, WagonSeatView9.this.seatViews, view37);
        TextView view38 = view.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(view38, WagonSeatView9.this.seatViews, view38);
        TextView view39 = view.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(view39, WagonSeatView9.this.seatViews, view39);
        TextView view40 = view.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(view40, WagonSeatView9.this.seatViews, view40);
        TextView view41 = view.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(view41, WagonSeatView9.this.seatViews, view41);
        TextView view42 = view.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(view42, WagonSeatView9.this.seatViews, view42);
        TextView view43 = view.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(view43, WagonSeatView9.this.seatViews, view43);
        TextView view44 = view.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(view44, WagonSeatView9.this.seatViews, view44);
        TextView view45 = view.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(view45, WagonSeatView9.this.seatViews, view45);
        TextView view46 = view.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(view46, WagonSeatView9.this.seatViews, view46);
        TextView view47 = view.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(view47, WagonSeatView9.this.seatViews, view47);
        TextView view48 = view.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(view48, WagonSeatView9.this.seatViews, view48);
        TextView view49 = view.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(view49, WagonSeatView9.this.seatViews, view49);
        TextView view50 = view.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(view50, WagonSeatView9.this.seatViews, view50);
        TextView view51 = view.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(view51, WagonSeatView9.this.seatViews, view51);
        TextView view52 = view.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(view52, WagonSeatView9.this.seatViews, view52);
        TextView view53 = view.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(view53, WagonSeatView9.this.seatViews, view53);
        TextView view54 = view.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(view54, WagonSeatView9.this.seatViews, view54);
        TextView view55 = view.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(view55, WagonSeatView9.this.seatViews, view55);
        TextView view56 = view.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(view56, WagonSeatView9.this.seatViews, view56);
        TextView view57 = view.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(view57, WagonSeatView9.this.seatViews, view57);
        TextView view58 = view.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(view58, WagonSeatView9.this.seatViews, view58);
        TextView view59 = view.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(view59, WagonSeatView9.this.seatViews, view59);
        TextView view60 = view.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(view60, WagonSeatView9.this.seatViews, view60);
        TextView view61 = view.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(view61, WagonSeatView9.this.seatViews, view61);
        TextView view62 = view.findViewById(R.id.tv61);
        AppHelper.putTextViewByKey(view62, WagonSeatView9.this.seatViews, view62);
        TextView view63 = view.findViewById(R.id.tv62);
        AppHelper.putTextViewByKey(view63, WagonSeatView9.this.seatViews, view63);
        TextView view64 = view.findViewById(R.id.tv63);
        AppHelper.putTextViewByKey(view64, WagonSeatView9.this.seatViews, view64);
        TextView view65 = view.findViewById(R.id.tv64);
        AppHelper.putTextViewByKey(view65, WagonSeatView9.this.seatViews, view65);
        TextView view66 = view.findViewById(R.id.tv65);
        AppHelper.putTextViewByKey(view66, WagonSeatView9.this.seatViews, view66);
        TextView view67 = view.findViewById(R.id.tv66);
        AppHelper.putTextViewByKey(view67, WagonSeatView9.this.seatViews, view67);
        TextView view68 = view.findViewById(R.id.tv67);
        AppHelper.putTextViewByKey(view68, WagonSeatView9.this.seatViews, view68);
        TextView view69 = view.findViewById(R.id.tv68);
        AppHelper.putTextViewByKey(view69, WagonSeatView9.this.seatViews, view69);
        TextView view70 = view.findViewById(R.id.tv69);
        AppHelper.putTextViewByKey(view70, WagonSeatView9.this.seatViews, view70);
        TextView view71 = view.findViewById(R.id.tv70);
        AppHelper.putTextViewByKey(view71, WagonSeatView9.this.seatViews, view71);
        TextView view72 = view.findViewById(R.id.tv71);
        AppHelper.putTextViewByKey(view72, WagonSeatView9.this.seatViews, view72);
        TextView view73 = view.findViewById(R.id.tv72);
        AppHelper.putTextViewByKey(view73, WagonSeatView9.this.seatViews, view73);
        TextView view74 = view.findViewById(R.id.tv73);
        AppHelper.putTextViewByKey(view74, WagonSeatView9.this.seatViews, view74);
        TextView view75 = view.findViewById(R.id.tv74);
        AppHelper.putTextViewByKey(view75, WagonSeatView9.this.seatViews, view75);
        TextView view76 = view.findViewById(R.id.tv75);
        AppHelper.putTextViewByKey(view76, WagonSeatView9.this.seatViews, view76);
        TextView view77 = view.findViewById(R.id.tv76);
        AppHelper.putTextViewByKey(view77, WagonSeatView9.this.seatViews, view77);
        TextView view78 = view.findViewById(R.id.tv77);
        AppHelper.putTextViewByKey(view78, WagonSeatView9.this.seatViews, view78);
        TextView view79 = view.findViewById(R.id.tv78);
        AppHelper.putTextViewByKey(view79, WagonSeatView9.this.seatViews, view79);
        TextView view80 = view.findViewById(R.id.tv79);
        AppHelper.putTextViewByKey(view80, WagonSeatView9.this.seatViews, view80);
        TextView view81 = view.findViewById(R.id.tv80);
        AppHelper.putTextViewByKey(view81, WagonSeatView9.this.seatViews, view81);
        TextView view82 = view.findViewById(R.id.tv81);
        AppHelper.putTextViewByKey(view82, WagonSeatView9.this.seatViews, view82);
        TextView view83 = view.findViewById(R.id.tv82);
        AppHelper.putTextViewByKey(view83, WagonSeatView9.this.seatViews, view83);
        TextView view84 = view.findViewById(R.id.tv83);
        AppHelper.putTextViewByKey(view84, WagonSeatView9.this.seatViews, view84);
        TextView view85 = view.findViewById(R.id.tv84);
        AppHelper.putTextViewByKey(view85, WagonSeatView9.this.seatViews, view85);
        TextView view86 = view.findViewById(R.id.tv85);
        AppHelper.putTextViewByKey(view86, WagonSeatView9.this.seatViews, view86);
        TextView view87 = view.findViewById(R.id.tv86);
        AppHelper.putTextViewByKey(view87, WagonSeatView9.this.seatViews, view87);
        TextView view88 = view.findViewById(R.id.tv87);
        AppHelper.putTextViewByKey(view88, WagonSeatView9.this.seatViews, view88);
        TextView view89 = view.findViewById(R.id.tv88);
        AppHelper.putTextViewByKey(view89, WagonSeatView9.this.seatViews, view89);
        TextView view90 = view.findViewById(R.id.tv89);
        AppHelper.putTextViewByKey(view90, WagonSeatView9.this.seatViews, view90);
        TextView view91 = view.findViewById(R.id.tv90);
        AppHelper.putTextViewByKey(view91, WagonSeatView9.this.seatViews, view91);
        TextView view92 = view.findViewById(R.id.tv91);
        AppHelper.putTextViewByKey(view92, WagonSeatView9.this.seatViews, view92);
        TextView view93 = view.findViewById(R.id.tv92);
        AppHelper.putTextViewByKey(view93, WagonSeatView9.this.seatViews, view93);
        TextView view94 = view.findViewById(R.id.tv93);
        AppHelper.putTextViewByKey(view94, WagonSeatView9.this.seatViews, view94);
        TextView view95 = view.findViewById(R.id.tv94);
        AppHelper.putTextViewByKey(view95, WagonSeatView9.this.seatViews, view95);
        TextView view96 = view.findViewById(R.id.tv95);
        AppHelper.putTextViewByKey(view96, WagonSeatView9.this.seatViews, view96);
        TextView view97 = view.findViewById(R.id.tv96);
        AppHelper.putTextViewByKey(view97, WagonSeatView9.this.seatViews, view97);
        TextView view98 = view.findViewById(R.id.tv97);
        AppHelper.putTextViewByKey(view98, WagonSeatView9.this.seatViews, view98);
        TextView view99 = view.findViewById(R.id.tv98);
        AppHelper.putTextViewByKey(view99, WagonSeatView9.this.seatViews, view99);
        TextView view100 = view.findViewById(R.id.tv99);
        AppHelper.putTextViewByKey(view100, WagonSeatView9.this.seatViews, view100);
        TextView view101 = view.findViewById(R.id.tv100);
        AppHelper.putTextViewByKey(view101, WagonSeatView9.this.seatViews, view101);
        TextView view102 = view.findViewById(R.id.tv101);
        AppHelper.putTextViewByKey(view102, WagonSeatView9.this.seatViews, view102);
        TextView view103 = view.findViewById(R.id.tv102);
        AppHelper.putTextViewByKey(view103, WagonSeatView9.this.seatViews, view103);
        TextView view104 = view.findViewById(R.id.tv103);
        AppHelper.putTextViewByKey(view104, WagonSeatView9.this.seatViews, view104);
        TextView view105 = view.findViewById(R.id.tv104);
        AppHelper.putTextViewByKey(view105, WagonSeatView9.this.seatViews, view105);
        TextView view106 = view.findViewById(R.id.tv105);
        AppHelper.putTextViewByKey(view106, WagonSeatView9.this.seatViews, view106);
        TextView view107 = view.findViewById(R.id.tv106);
        AppHelper.putTextViewByKey(view107, WagonSeatView9.this.seatViews, view107);
        TextView view108 = view.findViewById(R.id.tv107);
        AppHelper.putTextViewByKey(view108, WagonSeatView9.this.seatViews, view108);
        TextView view109 = view.findViewById(R.id.tv108);
        AppHelper.putTextViewByKey(view109, WagonSeatView9.this.seatViews, view109);

        // Every registered seat starts out unavailable. Only seats in the list passed to bindSeats
        // are switched to true, so a view with no matching seat stays unavailable.
        for (TextView v : seatViews.values()) {
            availability.put(AppHelper.parseIntText(v),false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final TextView seatView = (TextView) view;
                    Boolean selected = (Boolean) AppHelper.lookupByTextKey(seatView, selection);
                    Seat m_seat = new Seat();
                    // There is no break, so if two seats share the same ChoSo the last one in the
                    // list wins. When none matches, m_seat stays a new, empty Seat.
                    for (Seat s : seats
                    ) {
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(seatView))
                            m_seat = s;
                    }


                    // The availability lookup must stay first. For a view that bindSeats never
                    // reached it is false, so the && stops before getStatus() is read on the blank
                    // Seat, and the click falls through to the final warning. Every bound seat is
                    // marked available, so for those the status value decides the branch, and only
                    // status 3 can be selected.
                    if ((Boolean) AppHelper.lookupByTextKey(seatView, availability) && m_seat.getStatus() != null &&(m_seat.getStatus().Status == 3)) { /* seat is free */
                        // A free seat with a zero price is refused with a warning and is not
                        // passed to the listener.
                        if (m_seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        } else {
                            // Colors are repainted after the listener returns, so the green marks
                            // follow selectedTickets as it stands at that point. The repaint also
                            // resets every bound seat's selection entry to false.
                            AppHelper.notifySeatSelected(seatView, seatListener, true, seatView);
                            // Update colors after selection
                            refreshSeatColors();
                        }
                    } else if (((Boolean) AppHelper.lookupByTextKey(seatView, availability) && m_seat.getStatus() != null && m_seat.getStatus().Status != 1 && m_seat.getStatus().Status != 4)) {
                        // Reached for an available seat whose status is not 1, 3 or 4. Status 2
                        // and status 5 each get their own warning.
                        if (m_seat.getStatus().Status == 2) {
                            /* seat is booking */
                            showWarning("Chỗ đang được giao dịch");
                        } else if (m_seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        } else {
                            // Statuses outside 1 to 5 end here, and the click does nothing, with
                            // no warning.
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
     * Keeps the listener and seat list for later clicks and repaints, marks each listed seat
     * available and unselected, and colors it by status. Every ChoSo must have a registered view,
     * because the view looked up here is used directly.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        this.seatListener = listener;
        this.seats = seats;
        for (Seat s : seats
        ) {
            // Get the seat's view
            TextView seatView = seatViews.get(s.ChoSo);
            availability.put(AppHelper.parseIntegerText(seatView), true);
            selection.put(s.ChoSo, false);

            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    // Seats 35 to 54 and 77 upward get the top image; 1 to 34 and 55 to 76 get the
                    // bottom one. For example, seat 54 is top, 55 is bottom and 77 is top. Here
                    // and in refreshSeatColors, status 1 is red, 2 orange, 3 white and 5 violet.
                    // Status 4, any other value, or a null Status leaves the background unchanged.
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (s.Status.Status == 2) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (s.Status.Status == 3) {
                    AppHelper.putBooleanByTextKey(seatView, availability, true);
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (s.Status.Status == 5) {
                    seatView.setBackgroundResource((s.ChoSo > 34 && s.ChoSo <= 54) || (s.ChoSo > 76) ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {

    }

    /**
     * Paints one seat green when its ticket id matches a selected ticket, and otherwise white,
     * whatever its status. If seatName is not in seats, an empty Seat is compared instead.
     */
    @Override
    public void setSeatState(int seatName) {
        TextView seatView = seatViews.get(seatName);
        Seat m_seat = new Seat();
        for (Seat s : seats
        ) {
            if (s.getChoSo() == seatName)
                m_seat = s;
        }
        // The first match paints green and returns, so the white fallback below runs only when no
        // selected ticket matches.
        for (VimoTicket ticket : selectedTickets) {
            if (m_seat.getTicketId() == ticket.getTicketId()) {
                seatView.setBackgroundResource((seatName > 34 && seatName <= 54) || (seatName > 76) ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                return;
            }
        }
        seatView.setBackgroundResource((seatName > 34 && seatName <= 54) || (seatName > 76) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);

    }

    /**
     * Repaints every bound seat from its status and clears its selection entry, then overlays
     * selected tickets in green.
     */
    @Override
    public void refreshSeatColors() {

        for (Seat s : seats) {
            TextView seatView = seatViews.get(s.ChoSo);
            selection.put(s.ChoSo, false);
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
            // Runs after the status colors, so a selected seat's green replaces its status color.
            // There is no early exit, so several matching tickets just repaint the same green.
            for (VimoTicket ticket : selectedTickets) {
                if (s.getTicketId() == ticket.getTicketId()) {
                    seatView.setBackgroundResource((s.getChoSo() > 34 && s.getChoSo() <= 54) || (s.getChoSo() > 76) ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }

        }
    }
}
