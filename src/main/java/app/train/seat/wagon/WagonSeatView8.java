/*
 * Draws a wagon seat map of sixty seat views, paints each seat by its booking status, and turns
 * taps on seats into selection events or warnings. setupSeats inflates the layout and registers
 * the views. bindSeats then stores the seat list and listener and does the first painting.
 * refreshSeatColors repaints after a pick and marks seats whose ticket is in the selected-ticket
 * list. The seats list, the listener and the maps seatViews, availability and selection are shared
 * by these methods, so setupSeats must run before bindSeats, and bindSeats before any tap or
 * repaint, because each of those iterates seats.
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
 * Seat numbers (ChoSo) link a Seat to its view: every lookup in seatViews, availability and
 * selection is keyed by that number.
 */
public class WagonSeatView8 extends BaseSeatView {
    /**
     * Set by bindSeats; taps on a status-3 seat with a nonzero price are reported to it.
     */
    public OnSeatSeclected seatListener;
    /**
     * Stays null until bindSeats runs; the tap handler, refreshSeatColors and setSeatState all
     * iterate it.
     */
    public List<Seat> seats ;

    public WagonSeatView8(Context context) {
        super(context);
    }

    /**
     * Must run once before bindSeats, since bindSeats looks up the views registered here.
     */
    @Override
    public void setupSeats() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Because this is passed as root, the layout is attached to this view and the returned
        // view is this view itself, so the lookups below search the wagon layout's children.
        View view =  mInflater.inflate(R.layout.view_wagon_nineteenth,this);
        // Each view is handed with seatViews to AppHelper.putTextViewByKey, and later code fetches
        // views from seatViews by seat number, so the layout ids tv1 to tv60 must carry those seat
        // numbers.
        final TextView tv1 = view.findViewById(R.id.tv1);
        AppHelper.putTextViewByKey(tv1,seatViews,tv1);
        final TextView tv2 = view.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(tv2,seatViews,tv2);
        final TextView tv3 = view.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(tv3,seatViews,tv3);
        final TextView tv4 = view.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(tv4,seatViews,tv4);
        final TextView tv5 = view.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(tv5,seatViews,tv5);
        final TextView tv6 = view.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(tv6,seatViews,tv6);
        final TextView tv7 = view.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(tv7,seatViews,tv7);
        final TextView tv8 = view.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(tv8,seatViews,tv8);
        final TextView tv9 = view.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(tv9,seatViews,tv9);
        final TextView tv10 = view.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(tv10,seatViews,tv10);
        final TextView tv11 = view.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(tv11,seatViews,tv11);
        final TextView tv12 = view.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(tv12,seatViews,tv12);
        final TextView tv13 = view.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(tv13,seatViews,tv13);
        final TextView tv14 = view.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(tv14,seatViews,tv14);
        final TextView tv15 = view.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(tv15,seatViews,tv15);
        final TextView tv16 = view.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(tv16,seatViews,tv16);
        final TextView tv17 = view.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(tv17,seatViews,tv17);
        final TextView tv18 = view.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(tv18,seatViews,tv18);
        final TextView tv19 = view.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(tv19,seatViews,tv19);
        final TextView tv20 = view.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(tv20,seatViews,tv20);
        final TextView tv21 = view.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(tv21,seatViews,tv21);
        final TextView tv22 = view.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(tv22,seatViews,tv22);
        final TextView tv23 = view.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(tv23,seatViews,tv23);
        final TextView tv24 = view.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(tv24,seatViews,tv24);
        final TextView tv25 = view.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(tv25,seatViews,tv25);
        final TextView tv26 = view.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(tv26,seatViews,tv26);
        final TextView tv27 = view.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(tv27,seatViews,tv27);
        final TextView tv28 = view.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(tv28,seatViews,tv28);
        final TextView tv29 = view.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(tv29,seatViews,tv29);
        final TextView tv30 = view.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(tv30,seatViews,tv30);
        final TextView tv31 = view.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(tv31,seatViews,tv31);
        final TextView tv32 = view.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(tv32,seatViews,tv32);
        final TextView tv33 = view.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(tv33,seatViews,tv33);
        final TextView tv34 = view.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(tv34,seatViews,tv34);
        final TextView tv35 = view.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(tv35,seatViews,tv35);
        final TextView tv36 = view.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(tv36,seatViews,tv36);
        final TextView tv37 = view.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(tv37,seatViews,tv37);
        final TextView tv38 = view.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(tv38,seatViews,tv38);
        final TextView tv39 = view.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(tv39,seatViews,tv39);
        final TextView tv40 = view.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(tv40,seatViews,tv40);
        final TextView tv41 = view.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(tv41,seatViews,tv41);
        final TextView tv42 = view.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(tv42,seatViews,tv42);
        final TextView tv43 = view.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(tv43,seatViews,tv43);
        final TextView tv44 = view.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(tv44,seatViews,tv44);
        final TextView tv45 = view.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(tv45,seatViews,tv45);
        final TextView tv46 = view.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(tv46,seatViews,tv46);
        final TextView tv47 = view.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(tv47,seatViews,tv47);
        final TextView tv48 = view.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(tv48,seatViews,tv48);
        final TextView tv49 = view.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(tv49,seatViews,tv49);
        final TextView tv50 = view.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(tv50,seatViews,tv50);
        final TextView tv51 = view.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(tv51,seatViews,tv51);
        final TextView tv52 = view.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(tv52,seatViews,tv52);
        final TextView tv53 = view.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(tv53,seatViews,tv53);
        final TextView tv54 = view.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(tv54,seatViews,tv54);
        final TextView tv55 = view.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(tv55,seatViews,tv55);
        final TextView tv56 = view.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(tv56,seatViews,tv56);
        final TextView tv57 = view.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(tv57,seatViews,tv57);
        final TextView tv58 = view.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(tv58,seatViews,tv58);
        final TextView tv59 = view.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(tv59,seatViews,tv59);
        final TextView tv60 = view.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(tv60,seatViews,tv60);
        // Every registered view starts out unavailable and gets a click handler; bindSeats later
        // marks the views that have a Seat as available.
        for(TextView textView : seatViews.values()){
            // A view whose number has no Seat in the bound list stays false, so tapping it shows
            // the sold warning.
            availability.put(AppHelper.parseIntText(textView),false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    // Finds the Seat whose number matches the tapped view; if several match, the
                    // last one wins, and if none match the fresh empty Seat is used.
                    for(Seat se : seats){
                        if (se.getChoSo() == AppHelper.parseIntTextAlt(tv)){
                            seat = se;
                        }
                    }
                    // This branch chain is checked in order. For example, a status-3 seat still
                    // marked unavailable falls to the sold warning, while a seat with another
                    // status, such as 0, that is marked available matches no branch and the tap
                    // does nothing.
                    final Seat finalSeat = seat;

                    // Status codes: 3 free, 1 and 4 sold, 2 in a transaction, 5 longer leg
                    if ((Boolean) AppHelper.lookupByTextKey(tv,availability) && finalSeat.getStatus() != null && finalSeat.getStatus().Status == 3){
                        // A free seat with a price of zero is refused with a warning, and the
                        // listener is not called.
                        if (finalSeat.getGiaVe() == 0){
                            WagonSeatView8.this.showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Reports the pick before repainting, so the listener can update the
                        // selected-ticket list that refreshSeatColors reads.
                        AppHelper.notifySeatSelected(tv,seatListener,true,tv);
                        refreshSeatColors();
                    }else if (!(Boolean) AppHelper.lookupByTextKey(tv,availability) || finalSeat.getStatus() == null || finalSeat.getStatus().Status == 1 || finalSeat.getStatus().Status == 4){
                        WagonSeatView8.this.showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }else if (finalSeat.getStatus().Status == 2){
                        WagonSeatView8.this.showWarning("Chỗ đang được giao dịch");
                    }else if (finalSeat.getStatus().Status == 5){
                        WagonSeatView8.this.showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }

    }

    /**
     * Replaces the listener and seat list, then paints each seat by status; status 4 or any code
     * without a case keeps the layout's own background.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        
        this.seatListener = seatListener;
        this.seats = seats;
        for (Seat seat : seats){
            // Assumes every ChoSo in the list has a view registered by setupSeats.
            TextView textView = seatViews.get(seat.ChoSo);
            
            // Every bound seat becomes available here regardless of status, so for non-free seats
            // it is the status checks in the tap handler that block selection.
            availability.put(AppHelper.parseIntegerText(textView),true);
            // Clears any earlier selection flag for this seat number.
            selection.put(seat.ChoSo,false);
            if (seat.Status != null){
                switch (seat.Status.Status){
                    case 2:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 1:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 3:
                        // Marks the free seat as available again through the text-keyed helper.
                        AppHelper.putBooleanByTextKey(textView,availability,true);
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
        }
    }

    /**
     * Repaints every bound seat by status and then turns seats green when their ticket id matches
     * any ticket in selectedTickets. Because green is applied last, it overrides the status
     * colour: a status-3 seat whose ticket was picked is painted white, then green. Needs seats
     * and selectedTickets set first.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat seat : seats){

            TextView textView = seatViews.get(seat.ChoSo);
            // Resets the selection flag of every seat on each repaint.
            selection.put(seat.ChoSo,false);
            if (seat.Status != null){
                switch (seat.Status.Status){
                    case 2:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 1:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 3:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }

            // Each selected ticket is compared with the seat's ticket id; a match can only set
            // green, never undo it.
            for (VimoTicket ticket : selectedTickets){
                if (seat.getTicketId() == ticket.getTicketId()){
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Paints one seat as selected (green) or not (white) from selectedTickets alone, ignoring its
     * status: a sold seat at index 7 whose ticket is not selected is painted white.
     */
    @Override
    public void setSeatState(int index) {
        TextView textView = seatViews.get(index);
        // If no Seat has this number, the empty Seat is used for the ticket comparison below.
        Seat seat = new Seat();
        for (Seat seatItem : seats){
            if(seatItem.getChoSo() == index){
                seat = seatItem;
            }
        }

        // Becomes true on the first selected ticket with the same ticket id, and the loop stops
        // there.
        boolean flag = false; // Kiểm tra vé được chọn
        for (VimoTicket ticket : selectedTickets){
            if(seat.getTicketId() == ticket.getTicketId()){
                flag = true;
                break;
            }
        }
        textView.setBackgroundResource(flag ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up in
     * the next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        this.selectedTickets = selectList;

    }
}
