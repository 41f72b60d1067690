/*
 * Draws a 56-seat coach map and lets the user pick seats from it. setupSeats inflates the layout,
 * registers each seat text view in the inherited seatViews map, marks every view unavailable and
 * attaches one shared click behaviour. bindSeats then supplies the Seat list and listener, flags
 * the listed seats available and colours them by status. The click handler, refreshSeatColors and
 * setSeatState all read the seats list, and the two repaint methods also read the inherited
 * selectedTickets list, so bindSeats and setSelectList must run before them. Seat numbers above 28
 * use the top drawables and the rest use the bottom ones.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

import static app.res2.AppResources.Drawables.ic_train_seat_bottom_green;
import static app.res2.AppResources.Drawables.ic_train_seat_bottom_orange;
import static app.res2.AppResources.Drawables.ic_train_seat_bottom_red;
import static app.res2.AppResources.Drawables.ic_train_seat_bottom_violet;
import static app.res2.AppResources.Drawables.ic_train_seat_bottom_white;
import static app.res2.AppResources.Drawables.ic_train_seat_top_green;
import static app.res2.AppResources.Drawables.ic_train_seat_top_orange;
import static app.res2.AppResources.Drawables.ic_train_seat_top_red;
import static app.res2.AppResources.Drawables.ic_train_seat_top_violet;
import static app.res2.AppResources.Drawables.ic_train_seat_top_white;
import static app.res2.AppResources.Layouts.view_wagon_twentysix;

public class WagonSeatView extends BaseSeatView {
    /**
     * Set by bindSeats; the click handler and both repaint methods search it by seat number, so it
     * must be non-null before any seat is clicked or repainted.
     */
    public List<Seat> seats;
    /**
     * Receives the selection through AppHelper.notifySeatSelected when a status-3 seat with a
     * non-zero fare is clicked.
     */
    public OnSeatSeclected seatListener;

    public WagonSeatView(Context context) {
        super(context);
    }

    @Override
    public void setupSeats(){
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so v and this share one tree.
        View v = LayoutInflater.from(getContext()).inflate(view_wagon_twentysix, this);

        // Each of the 56 views is registered through AppHelper.putTextViewByKey. bindSeats later
        // fetches them from seatViews by seat number, so every seat number it binds must have a
        // view registered here.
        TextView tv1 = (TextView) v.findViewById(ViewIds.tv1);
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) v.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) v.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) v.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) v.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) v.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) v.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = (TextView) v.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) v.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = (TextView) v.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) v.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) v.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) v.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) v.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) v.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) v.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) v.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) v.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) v.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) v.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) v.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) v.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) v.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) v.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) v.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) v.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) v.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) v.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = (TextView) v.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) v.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) v.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) v.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = (TextView) v.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = (TextView) v.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = (TextView) v.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = (TextView) v.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = (TextView) v.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = (TextView) v.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = (TextView) v.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = (TextView) v.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = (TextView) v.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = (TextView) v.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = (TextView) v.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = (TextView) v.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        TextView tv45 = (TextView) v.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = (TextView) v.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = (TextView) v.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = (TextView) v.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = (TextView) v.findViewById(ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = (TextView) v.findViewById(ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);
        TextView tv51 = (TextView) v.findViewById(ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);
        TextView tv52 = (TextView) v.findViewById(ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);
        TextView tv53 = (TextView) v.findViewById(ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);
        TextView tv54 = (TextView) v.findViewById(ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);
        TextView tv55 = (TextView) v.findViewById(ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);
        TextView tv56 = (TextView) v.findViewById(ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);

        // Every registered view starts unavailable, and only bindSeats flips the ones that appear
        // in the seat list, so clicking a view with no Seat leads to the already-sold warning.
        for (TextView tempTv : seatViews.values()) {
            // The key comes from AppHelper.parseIntText on the view's text, while bindSeats uses
            // parseIntegerText, so both must yield the same seat number for a view to become
            // available.
            availability.put(AppHelper.parseIntText(tempTv), false);
            tempTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // The tapped view's number is matched against every Seat, and the last match
                    // wins. With no match, the default Seat built here is used instead.
                    Seat selectedSeat = new Seat();
                    for (Seat currSeat : seats) {
                        if (currSeat.getChoSo() == AppHelper.parseIntTextAlt(tv)) {
                            selectedSeat = currSeat;
                        }
                    }
                    // Status 3 is the only selectable case. The view must be available and the
                    // fare non-zero; then the listener is notified and refreshSeatColors repaints
                    // every seat from its status and selectedTickets.
                    if ((boolean) AppHelper.lookupByTextKey(tv, availability) && selectedSeat.getStatus() != null
                            && selectedSeat.getStatus().Status == 3) {
                        // A zero fare blocks selection even for status 3, showing a warning
                        // instead of notifying the listener.
                        if (selectedSeat.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                        refreshSeatColors();
                        return;
                    }
                    // Status 3 already returned above, so this branch handles available seats with
                    // status 2 or 5, each with its own warning, and shows nothing for any other
                    // status outside 1 and 4.
                    if ((boolean) AppHelper.lookupByTextKey(tv, availability) && selectedSeat.getStatus() != null
                            && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {
                        if (selectedSeat.getStatus().Status == 2){
                            showWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5){
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for unavailable views, a missing status and statuses 1 and 4,
                        // which all get the already-sold warning.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener){
        // Each listed seat is marked available and unselected whatever its status, so availability
        // alone does not make a seat clickable; the click handler still requires status 3.
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat seat: seats){
            TextView tempTv = seatViews.get(seat.ChoSo);
            availability.put(AppHelper.parseIntegerText(tempTv), true);
            selection.put(seat.ChoSo, false);
            // Seats with no status keep the background the layout gave them, and status 4 or any
            // unlisted value also leaves the background unchanged. For example, a status-2 seat
            // numbered 29 gets the top orange icon, while number 28 gets the bottom one.
            if(seat.Status != null){
                switch (seat.Status.Status){
                    case 1:
                        tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_red : ic_train_seat_bottom_red);
                        break;
                    case 2:
                        tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_orange : ic_train_seat_bottom_orange);
                        break;
                    case 3:
                        // This repeats the availability flag already set above for every listed
                        // seat.
                        AppHelper.putBooleanByTextKey(tempTv, availability, true);
                        tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_white : ic_train_seat_bottom_white);
                        break;
                    case 5:
                        tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_violet : ic_train_seat_bottom_violet);
                        break;
                }
            }
        }
    }

    @Override
    public void refreshSeatColors(){
        // Repaints every bound seat: it clears the seat's selection flag and reapplies the status
        // colour as bindSeats does, without touching availability. It then overrides that colour
        // with green when the seat's ticket id matches any ticket in selectedTickets.
        for (Seat seat: seats){
            TextView tempTv = seatViews.get(seat.ChoSo);
            // Selection flags are reset on each repaint, so afterwards only selectedTickets
            // decides which seats show as chosen.
            selection.put(seat.ChoSo, false);
            if(seat.Status != null){
                if(seat.Status.Status == 1){
                    tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_red : ic_train_seat_bottom_red);
                }
                else if(seat.Status.Status == 2) {
                    tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_orange : ic_train_seat_bottom_orange);
                }else if(seat.Status.Status == 3) {
                    tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_white : ic_train_seat_bottom_white);
                }else if(seat.Status.Status == 5) {
                    tempTv.setBackgroundResource(seat.ChoSo > 28 ? ic_train_seat_top_violet : ic_train_seat_bottom_violet);
                }
            }
            // This check runs after the status colour so a selected seat shows green whatever its
            // status. selectedTickets must have been set through setSelectList first.
            for (VimoTicket selectedTicket : selectedTickets){
                if(seat.getTicketId() == selectedTicket.getTicketId()){
                    tempTv.setBackgroundResource(seat.getChoSo() > 28 ? ic_train_seat_top_green : ic_train_seat_bottom_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber){
        // Unlike refreshSeatColors, this ignores the seat's status: a seat whose ticket id is in
        // selectedTickets turns green, and any other turns white. For example, seatNumber 30 with
        // a matching ticket gets the top green icon, while seatNumber 5 without one gets the
        // bottom white icon.
        TextView tempTv = seatViews.get(seatNumber);
        // If no Seat in the list has this number, the default Seat built here is compared against
        // the selected tickets instead.
        Seat currSeat = new Seat();
        for (Seat cSeat: seats){
            if(cSeat.getChoSo() == seatNumber){
                currSeat = cSeat;
            }
        }
        for (VimoTicket vimoTicket : selectedTickets) {
            if(currSeat.getTicketId() == vimoTicket.getTicketId()){
                tempTv.setBackgroundResource(seatNumber > 28 ? ic_train_seat_top_green : ic_train_seat_bottom_green);
                // Returning here keeps the white fallback below from overwriting the green icon.
                return;
            }
        }
        tempTv.setBackgroundResource(seatNumber > 28 ? ic_train_seat_top_white : ic_train_seat_bottom_white);

    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets){
        // Stores the caller's list itself, so later changes to it are seen by refreshSeatColors
        // and setSeatState.
        this.selectedTickets = selectedTickets;
    }
}
