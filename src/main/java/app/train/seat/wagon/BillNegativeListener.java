/*
 * Draws a train wagon as 104 numbered seat views, colours each one by the status of its bound Seat
 * record, and turns a tap into either a selection callback or a warning. setupSeats inflates the
 * layout, registers the views into the inherited seatViews map, marks every seat unavailable and
 * attaches one click handler to each view. bindSeats then stores the seats and listener, marks
 * each bound seat available and paints it. A tap on an open, priced seat notifies the listener and
 * repaints through refreshSeatColors, which overlays green on seats whose ticket is in the list
 * given to setSelectList. setupSeats must run before bindSeats, and bindSeats must run before any
 * tap, refresh or setSeatState call, because those read the seats field.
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
 * Seat map for one wagon layout. The status colours white, red, orange and violet and the green
 * overlay for chosen tickets all come from the state fields this class shares with BaseSeatView.
 */
public class BillNegativeListener extends BaseSeatView {


    /**
     * Callback supplied in bindSeats. The click handler passes it to AppHelper.notifySeatSelected
     * when an open seat is tapped.
     */
    public OnSeatSeclected listener;
    /**
     * Seat records from the last bindSeats call. The click handler, refreshSeatColors and
     * setSeatState all scan this list by ChoSo, so it must be set before any of them run.
     */
    public List<Seat> seats;
    public BillNegativeListener(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Inflates the wagon layout straight into this view, so the tv1 to tv104 lookups below
        // search the freshly added children.
        View paren = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_twelve, this);
        TextView tv1 = (TextView) paren.findViewById(ViewIds.tv1);
        // Each found view is registered into seatViews. bindSeats later looks views up by the seat
        // number ChoSo, so each view's key has to line up with the seat numbers the bound data
        // uses.
        AppHelper.putTextViewByKey(tv1,seatViews,tv1);
        TextView tv2 = (TextView) paren.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2,seatViews,tv2);
        TextView tv3 = (TextView) paren.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3,seatViews,tv3);
        TextView tv4 = (TextView) paren.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4,seatViews,tv4);
        TextView tv5 = (TextView) paren.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5,seatViews,tv5);
        TextView tv6 = (TextView) paren.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6,seatViews,tv6);
        TextView tv7 = (TextView) paren.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7,seatViews,tv7);
        TextView tv8 = (TextView) paren.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8,seatViews,tv8);
        TextView tv9 = (TextView) paren.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9,seatViews,tv9);
        TextView tv10 = (TextView) paren.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10,seatViews,tv10);
        TextView tv11 = (TextView) paren.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11,seatViews,tv11);
        TextView tv12 = (TextView) paren.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12,seatViews,tv12);
        TextView tv13 = (TextView) paren.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13,seatViews,tv13);
        TextView tv14 = (TextView) paren.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14,seatViews,tv14);
        TextView tv15 = (TextView) paren.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15,seatViews,tv15);
        TextView tv16 = (TextView) paren.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16,seatViews,tv16);
        TextView tv17 = (TextView) paren.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17,seatViews,tv17);
        TextView tv18 = (TextView) paren.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18,seatViews,tv18);
        TextView tv19 = (TextView) paren.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19,seatViews,tv19);
        TextView tv20 = (TextView) paren.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20,seatViews,tv20);
        TextView tv21 = (TextView) paren.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21,seatViews,tv21);
        TextView tv22 = (TextView) paren.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22,seatViews,tv22);
        TextView tv23 = (TextView) paren.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23,seatViews,tv23);
        TextView tv24 = (TextView) paren.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24,seatViews,tv24);
        TextView tv25 = (TextView) paren.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25,seatViews,tv25);
        TextView tv26 = (TextView) paren.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26,seatViews,tv26);
        TextView tv27 = (TextView) paren.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27,seatViews,tv27);
        TextView tv28 = (TextView) paren.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28,seatViews,tv28);
        TextView tv29 = (TextView) paren.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29,seatViews,tv29);
        TextView tv30 = (TextView) paren.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30,seatViews,tv30);
        TextView tv31 = (TextView) paren.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31,seatViews,tv31);
        TextView tv32 = (TextView) paren.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32,seatViews,tv32);
        TextView tv33 = (TextView) paren.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33,seatViews,tv33);
        TextView tv34 = (TextView) paren.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34,seatViews,tv34);
        TextView tv35 = (TextView) paren.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35,seatViews,tv35);
        TextView tv36 = (TextView) paren.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36,seatViews,tv36);
        TextView tv37 = (TextView) paren.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37,seatViews,tv37);
        TextView tv38 = (TextView) paren.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38,seatViews,tv38);
        TextView tv39 = (TextView) paren.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39,seatViews,tv39);
        TextView tv40 = (TextView) paren.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40,seatViews,tv40);
        TextView tv41 = (TextView) paren.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41,seatViews,tv41);
        TextView tv42 = (TextView) paren.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42,seatViews,tv42);
        TextView tv43 = (TextView) paren.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43,seatViews,tv43);
        TextView tv44 = (TextView) paren.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44,seatViews,tv44);
        TextView tv45 = (TextView) paren.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45,seatViews,tv45);
        TextView tv46 = (TextView) paren.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46,seatViews,tv46);
        TextView tv47 = (TextView) paren.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47,seatViews,tv47);
        TextView tv48 = (TextView) paren.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48,seatViews,tv48);
        TextView tv49 = (TextView) paren.findViewById(ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49,seatViews,tv49);
        TextView tv50 = (TextView) paren.findViewById(ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50,seatViews,tv50);
        TextView tv51 = (TextView) paren.findViewById(ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51,seatViews,tv51);
        TextView tv52 = (TextView) paren.findViewById(ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52,seatViews,tv52);
        TextView tv53 = (TextView) paren.findViewById(ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53,seatViews,tv53);
        TextView tv54 = (TextView) paren.findViewById(ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54,seatViews,tv54);
        TextView tv55 = (TextView) paren.findViewById(ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55,seatViews,tv55);
        TextView tv56 = (TextView) paren.findViewById(ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56,seatViews,tv56);
        TextView tv57 = (TextView) paren.findViewById(ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57,seatViews,tv57);
        TextView tv58 = (TextView) paren.findViewById(ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58,seatViews,tv58);
        TextView tv59 = (TextView) paren.findViewById(ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59,seatViews,tv59);
        TextView tv60 = (TextView) paren.findViewById(ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60,seatViews,tv60);
        TextView tv61 = (TextView) paren.findViewById(ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61,seatViews,tv61);
        TextView tv62 = (TextView) paren.findViewById(ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62,seatViews,tv62);
        TextView tv63 = (TextView) paren.findViewById(ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63,seatViews,tv63);
        TextView tv64 = (TextView) paren.findViewById(ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64,seatViews,tv64);
        TextView tv65 = (TextView) paren.findViewById(ViewIds.tv65);
        AppHelper.putTextViewByKey(tv65,seatViews,tv65);
        TextView tv66 = (TextView) paren.findViewById(ViewIds.tv66);
        AppHelper.putTextViewByKey(tv66,seatViews,tv66);
        TextView tv67 = (TextView) paren.findViewById(ViewIds.tv67);
        AppHelper.putTextViewByKey(tv67,seatViews,tv67);
        TextView tv68 = (TextView) paren.findViewById(ViewIds.tv68);
        AppHelper.putTextViewByKey(tv68,seatViews,tv68);
        TextView tv69 = (TextView) paren.findViewById(ViewIds.tv69);
        AppHelper.putTextViewByKey(tv69,seatViews,tv69);
        TextView tv70 = (TextView) paren.findViewById(ViewIds.tv70);
        AppHelper.putTextViewByKey(tv70,seatViews,tv70);
        TextView tv71 = (TextView) paren.findViewById(ViewIds.tv71);
        AppHelper.putTextViewByKey(tv71,seatViews,tv71);
        TextView tv72 = (TextView) paren.findViewById(ViewIds.tv72);
        AppHelper.putTextViewByKey(tv72,seatViews,tv72);
        TextView tv73 = (TextView) paren.findViewById(ViewIds.tv73);
        AppHelper.putTextViewByKey(tv73,seatViews,tv73);
        TextView tv74 = (TextView) paren.findViewById(ViewIds.tv74);
        AppHelper.putTextViewByKey(tv74,seatViews,tv74);
        TextView tv75 = (TextView) paren.findViewById(ViewIds.tv75);
        AppHelper.putTextViewByKey(tv75,seatViews,tv75);
        TextView tv76 = (TextView) paren.findViewById(ViewIds.tv76);
        AppHelper.putTextViewByKey(tv76,seatViews,tv76);
        TextView tv77 = (TextView) paren.findViewById(ViewIds.tv77);
        AppHelper.putTextViewByKey(tv77,seatViews,tv77);
        TextView tv78 = (TextView) paren.findViewById(ViewIds.tv78);
        AppHelper.putTextViewByKey(tv78,seatViews,tv78);
        TextView tv79 = (TextView) paren.findViewById(ViewIds.tv79);
        AppHelper.putTextViewByKey(tv79,seatViews,tv79);
        TextView tv80 = (TextView) paren.findViewById(ViewIds.tv80);
        AppHelper.putTextViewByKey(tv80,seatViews,tv80);
        TextView tv81 = (TextView) paren.findViewById(ViewIds.tv81);
        AppHelper.putTextViewByKey(tv81,seatViews,tv81);
        TextView tv82 = (TextView) paren.findViewById(ViewIds.tv82);
        AppHelper.putTextViewByKey(tv82,seatViews,tv82);
        TextView tv83 = (TextView) paren.findViewById(ViewIds.tv83);
        AppHelper.putTextViewByKey(tv83,seatViews,tv83);
        TextView tv84 = (TextView) paren.findViewById(ViewIds.tv84);
        AppHelper.putTextViewByKey(tv84,seatViews,tv84);
        TextView tv85 = (TextView) paren.findViewById(ViewIds.tv85);
        AppHelper.putTextViewByKey(tv85,seatViews,tv85);
        TextView tv86 = (TextView) paren.findViewById(ViewIds.tv86);
        AppHelper.putTextViewByKey(tv86,seatViews,tv86);
        TextView tv87 = (TextView) paren.findViewById(ViewIds.tv87);
        AppHelper.putTextViewByKey(tv87,seatViews,tv87);
        TextView tv88 = (TextView) paren.findViewById(ViewIds.tv88);
        AppHelper.putTextViewByKey(tv88,seatViews,tv88);
        TextView tv89 = (TextView) paren.findViewById(ViewIds.tv89);
        AppHelper.putTextViewByKey(tv89,seatViews,tv89);
        TextView tv90 = (TextView) paren.findViewById(ViewIds.tv90);
        AppHelper.putTextViewByKey(tv90,seatViews,tv90);
        TextView tv91 = (TextView) paren.findViewById(ViewIds.tv91);
        AppHelper.putTextViewByKey(tv91,seatViews,tv91);
        TextView tv92 = (TextView) paren.findViewById(ViewIds.tv92);
        AppHelper.putTextViewByKey(tv92,seatViews,tv92);
        TextView tv93 = (TextView) paren.findViewById(ViewIds.tv93);
        AppHelper.putTextViewByKey(tv93,seatViews,tv93);
        TextView tv94 = (TextView) paren.findViewById(ViewIds.tv94);
        AppHelper.putTextViewByKey(tv94,seatViews,tv94);
        TextView tv95 = (TextView) paren.findViewById(ViewIds.tv95);
        AppHelper.putTextViewByKey(tv95,seatViews,tv95);
        TextView tv96 = (TextView) paren.findViewById(ViewIds.tv96);
        AppHelper.putTextViewByKey(tv96,seatViews,tv96);
        TextView tv97 = (TextView) paren.findViewById(ViewIds.tv97);
        AppHelper.putTextViewByKey(tv97,seatViews,tv97);
        TextView tv98 = (TextView) paren.findViewById(ViewIds.tv98);
        AppHelper.putTextViewByKey(tv98,seatViews,tv98);
        TextView tv99 = (TextView) paren.findViewById(ViewIds.tv99);
        AppHelper.putTextViewByKey(tv99,seatViews,tv99);
        TextView tv100 = (TextView) paren.findViewById(ViewIds.tv100);
        AppHelper.putTextViewByKey(tv100,seatViews,tv100);
        TextView tv101 = (TextView) paren.findViewById(ViewIds.tv101);
        AppHelper.putTextViewByKey(tv101,seatViews,tv101);
        TextView tv102 = (TextView) paren.findViewById(ViewIds.tv102);
        AppHelper.putTextViewByKey(tv102,seatViews,tv102);
        TextView tv103 = (TextView) paren.findViewById(ViewIds.tv103);
        AppHelper.putTextViewByKey(tv103,seatViews,tv103);
        TextView tv104 = (TextView) paren.findViewById(ViewIds.tv104);
        AppHelper.putTextViewByKey(tv104,seatViews,tv104);

        // Runs once for every registered view, so all 104 seats start unavailable and each gets
        // its own click handler, even seats that bindSeats never receives data for.
        for (TextView seat : seatViews.values()) {
            // The default is false, and bindSeats sets the entry to true only for seats present in
            // the bound data. A view with no Seat record therefore stays unavailable and only ever
            // shows the already-sold warning.
            availability.put(AppHelper.parseIntText(seat), false);
            // The handler reads seats, availability and listener when the tap happens, not when it
            // is attached. It therefore sees whatever the latest bindSeats call stored.
            seat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView seat = (TextView) view;
                    Seat seatChoosed = new Seat();
                    // Finds the Seat whose ChoSo equals the number parsed from the tapped view's
                    // text. If several match, the last one wins. If none match, the freshly built
                    // Seat is used, and the tap then ends in the already-sold warning unless that
                    // Seat reports a non-null status.
                    for (Seat st : seats){
                        if(st.getChoSo() == AppHelper.parseIntTextAlt(seat)){
                            seatChoosed = st;
                        }
                    }
                    // Status 3 is the only case that can lead to a selection. Example: seat 12
                    // bound with Status 3 and a nonzero price notifies the listener and repaints.
                    // The same seat with a price of 0 only shows the first warning. Every other
                    // available status with a non-null value falls to the next branch.
                    if ((Boolean) AppHelper.lookupByTextKey(seat,availability) && seatChoosed.getStatus() != null && seatChoosed.getStatus().Status == 3) {
                        // A status-3 seat with a zero price is rejected with a warning instead of
                        // being selected.
                        if(seatChoosed.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                        }else {
                            // Forwards the tapped view and the listener, with the flag set to
                            // true. What counts as selecting or deselecting is left to the helper
                            // and the listener.
                            AppHelper.notifySeatSelected(seat, listener, true, seat);
                            // Repaints the whole wagon after the callback, so any change the
                            // listener made to the selected-ticket list shows up as green.
                            refreshSeatColors();
                        }

                    }else if ((Boolean) AppHelper.lookupByTextKey(seat,availability) && seatChoosed.getStatus() != null && seatChoosed.getStatus().Status != 1 && seatChoosed.getStatus().Status !=4){
                        // This branch is reached only for available seats whose status is not 1, 3
                        // or 4. Status 2 and status 5 each get their own warning, and any other
                        // value, for example 6, falls through with no message at all.
                        if(seatChoosed.getStatus().Status == 2){
                            showWarning( "Chỗ đang được giao dịch");
                        }else if(seatChoosed.getStatus().Status == 5){
                            showWarning( "Chỗ chặng dài hơn");
                        }
                    }
                    else {
                        // Catches status 1, status 4, a null status and any seat still marked
                        // unavailable. Example: seat 40 bound with Status 1 shows this
                        // already-sold warning.
                        showWarning( "Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void bindSeats(List<Seat> seats,  OnSeatSeclected listener) {
        // Both fields are replaced on every call, so an earlier seat list or listener is dropped
        // rather than merged.
        this.listener = listener;
        this.seats = seats;
        // Only seats present in the data are touched. Views without a matching Seat keep the
        // availability of false set in setupSeats and keep their layout background.
        for (Seat dto : seats) {
            // Each ChoSo is expected to have a registered view, because the lines below use the
            // result directly.
            TextView seat = seatViews.get(dto.ChoSo);
            // Marks the seat available before its status is checked, so even status 1, 2, 4 and 5
            // seats count as available here. The status checks in the click handler are what
            // actually decide the outcome.
            availability.put(AppHelper.parseIntegerText(seat), true);
            // Clears any earlier selection mark for this seat number, so rebinding starts with
            // nothing selected.
            selection.put(dto.ChoSo, false);
            // A seat with no status is still marked available but keeps its layout background. A
            // click on it then gets the already-sold warning.
            if (dto.Status != null){
                // Status 3 paints white, 1 red, 2 orange and 5 violet. Status 4 and any other
                // value leave the background from the layout.
                if (dto.Status.Status == 3) {
                    // Sets the same availability entry to true a second time, this time through
                    // the text-keyed helper.
                    AppHelper.putBooleanByTextKey(seat,availability,true);
                    // The row rule used in every repaint is this: seats 1 to 26 and 47 to 68 use
                    // the bottom drawable, and seats 27 to 46 and from 69 upward use the top one.
                    // Example: seat 30 gets the top image, seat 50 the bottom one, and seat 70 the
                    // top one again.
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_white : DrawableResources.src_assets_images_ic_train_seat_top_white);
                } else if (dto.Status.Status == 1) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_red: DrawableResources.src_assets_images_ic_train_seat_top_red);
                } else if (dto.Status.Status == 2) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_orange: DrawableResources.src_assets_images_ic_train_seat_top_orange);
                }else if (dto.Status.Status == 5) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_violet: DrawableResources.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }



    @Override
    public void refreshSeatColors() {
        // Repaints every bound seat from its status and then applies the green overlay. It reads
        // seats and selectedTickets, so bindSeats and setSelectList need to have supplied them
        // first.
        for (Seat dto : seats) {
            TextView seat = seatViews.get(dto.ChoSo);
            // Clears the selection mark for every bound seat on each repaint. Selection is then
            // shown only through the green overlay drawn from selectedTickets.
            selection.put(dto.ChoSo, false);
            // Uses the same status-to-colour mapping as bindSeats, so a seat's base colour is the
            // same after a repaint. Status 4 and unknown statuses are not repainted and keep their
            // current background.
            if (dto.Status != null){
                if (dto.Status.Status == 1) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_red: DrawableResources.src_assets_images_ic_train_seat_top_red);
                } else if (dto.Status.Status == 2) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_orange: DrawableResources.src_assets_images_ic_train_seat_top_orange);
                }else if (dto.Status.Status == 3) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_white: DrawableResources.src_assets_images_ic_train_seat_top_white);
                }else if (dto.Status.Status == 5) {
                    seat.setBackgroundResource(dto.ChoSo <= 26 || (dto.ChoSo > 46 && dto.ChoSo <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_violet: DrawableResources.src_assets_images_ic_train_seat_top_violet);
                }
            }
            // Runs after the status colour has been set, so a seat whose ticket id matches any
            // selected ticket ends up green whatever its status. A seat matching more than one
            // ticket is simply painted green again.
            for (VimoTicket ticket:selectedTickets
            ) {
                if(dto.getTicketId() == ticket.getTicketId()){
                    // Uses the same row rule as above to pick the bottom or top green drawable.
                    seat.setBackgroundResource(dto.getChoSo() <= 26 || (dto.getChoSo() > 46 && dto.getChoSo() <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_green: DrawableResources.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }
    @Override
    public void setSeatState(int seatId){
        // Repaints a single seat by number. The seat is green if its ticket is in selectedTickets
        // and white otherwise, whatever its bound status.
        TextView seatTmp = seatViews.get(seatId);
        Seat st = new Seat();
        // The last Seat with this ChoSo wins. If none matches, the freshly built Seat is used for
        // the ticket comparison below.
        for (Seat s : seats){
            if(s.getChoSo()==seatId){
                st = s;
            }
        }
        // The first matching ticket paints the seat green and ends the method, so the white
        // repaint below runs only when no selected ticket matches.
        for (VimoTicket ticket:selectedTickets
        ) {
            if(st.getTicketId() == ticket.getTicketId()){
                seatTmp.setBackgroundResource(seatId <= 26 || (seatId > 46 && seatId <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_green: DrawableResources.src_assets_images_ic_train_seat_top_green);
                // Returning here keeps the white repaint below from overwriting the green.
                return;
            }
        }
        // This is also reached when selectedTickets is empty. Any red, orange or violet status
        // colour on this seat is replaced by white. Example: seat 20 with no selected ticket gets
        // the bottom white drawable.
        seatTmp.setBackgroundResource(seatId <= 26 || (seatId > 46 && seatId <= 68) ? DrawableResources.src_assets_images_ic_train_seat_bottom_white: DrawableResources.src_assets_images_ic_train_seat_top_white);
    }
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets){
        // Keeps a reference to the caller's list itself, so later changes to that list show up at
        // the next refreshSeatColors or setSeatState call without calling this method again.
        this.selectedTickets = selectedTickets;
    }



}
